package wallet.gem.com.gem.tomo.bean;

/**
 * A staking record of the wallet (api/staking/{coin}/mandator/txs): its type (VOTE, UNVOTE,
 * WITHDRAW), the validator, the amount, the hash and the time in seconds.
 */
public class StakingTxsBean {
    private String txType;
    private String candidate;
    private String amount;
    private String txHash;
    private long timestamp;

    public String getTxType() {
        return txType;
    }

    public String getCandidate() {
        return candidate;
    }

    public String getAmount() {
        return amount;
    }

    public String getTxHash() {
        return txHash;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
