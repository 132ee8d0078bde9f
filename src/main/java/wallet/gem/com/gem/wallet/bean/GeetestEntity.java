package wallet.gem.com.gem.wallet.bean;

/**
 * A reply of the backend (WalletApi); no caller reads any of its fields yet.
 */
public class GeetestEntity {
}
