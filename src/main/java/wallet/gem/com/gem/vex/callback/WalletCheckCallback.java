package wallet.gem.com.gem.vex.callback;

/**
 * Result of WalletCheckUtils' check that the current wallet fits a coin. Only isSuccess must be
 * given; the others are optional.
 */
public abstract class WalletCheckCallback {

    public abstract void isSuccess();

    public void isFail() {
    }

    /** The user went off to create or pick another wallet. */
    public void creatingWallet() {
    }
}
