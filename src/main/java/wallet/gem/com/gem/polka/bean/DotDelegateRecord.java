package wallet.gem.com.gem.polka.bean;

/**
 * A reply of the backend (WalletApi); no caller reads any of its fields yet.
 */
public class DotDelegateRecord {
}
