package wallet.gem.com.gem.eossource.bean;

/**
 * A reply of the backend (WalletApi); no caller reads any of its fields yet.
 */
public class EosFreeCpuPermission {
}
