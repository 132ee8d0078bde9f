package wallet.gem.com.gem.deposit.bean;

/**
 * A reply of the backend (WalletApi); no caller reads any of its fields yet.
 */
public class ReceiveProfitCardInfo {
}
