package wallet.gem.com.gem.tomo.bean;

/**
 * The staking status of an account: 1 staking, 0 not.
 */
public class StakingStatusBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
