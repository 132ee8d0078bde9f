package wallet.gem.com.gem.tomo.bean;

/**
 * A reply of the backend (WalletApi); no caller reads any of its fields yet.
 */
public class StakingTxsBean {
}
