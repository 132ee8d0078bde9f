/*
 * One entry of the backend's deposit wallet list: a wallet id and its balance as a decimal string.
 */
package wallet.gem.com.gem.deposit.bean;

/**
 * A wallet's deposit balance.
 */
public class DepositWalletInfo {
    private String walletId;
    private String balance;

    public String getWalletId() {
        return walletId;
    }

    public String getBalance() {
        return balance;
    }
}
