package wallet.gem.com.gem.withdraw;

/**
 * Helpers of the withdraw screens.
 */
public class WithDrawUtils {
    /** Why a wallet is being picked: to withdraw into, or to verify a withdraw or an EOS account. */
    public enum VERIFY_TYPE {
        withdraw, withdraw_verify, eos_create
    }
}
