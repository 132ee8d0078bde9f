package wallet.gem.com.gem.tomo.bean;

/**
 * An unvoted TOMO amount free to withdraw (api/staking/{coin}/withdraw/heights): the block number
 * and index the validator contract's withdraw takes, and the amount (0 when nothing is free).
 */
public class StakingWithdrawInfo {
    private String blockNumber;
    private String index;
    private String amount;

    public String getBlockNumber() {
        return blockNumber;
    }

    public String getIndex() {
        return index;
    }

    public String getAmount() {
        return amount;
    }
}
