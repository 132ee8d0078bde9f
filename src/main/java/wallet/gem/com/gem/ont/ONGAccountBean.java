package wallet.gem.com.gem.ont;

/**
 * A reply of the backend (WalletApi); no caller reads any of its fields yet.
 */
public class ONGAccountBean {
}
