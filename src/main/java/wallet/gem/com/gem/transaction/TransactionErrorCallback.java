package wallet.gem.com.gem.transaction;

/**
 * What a fee-estimating build (DotTransactionHelper, KsmTransactionHelper) reports: the estimated
 * fee, or a failure.
 */
public interface TransactionErrorCallback {

    void error(String msg);

    void onFeeEstimated(String fee);
}
