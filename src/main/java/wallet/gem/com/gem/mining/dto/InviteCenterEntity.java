package wallet.gem.com.gem.mining.dto;

/**
 * A reply of the backend (WalletApi); no caller reads any of its fields yet.
 */
public class InviteCenterEntity {
}
