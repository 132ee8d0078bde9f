package wallet.gem.com.gem.account.ui;

/**
 * The types a screen hands to the account screens to hear back from them.
 */
public final class AccountUiCallbacks {
    private AccountUiCallbacks() {
    }

    /** Handed to LoginHelper.login by the screen that asks for a login. */
    public interface Callback {
    }
}
