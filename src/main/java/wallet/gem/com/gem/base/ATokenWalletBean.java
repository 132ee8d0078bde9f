package wallet.gem.com.gem.base;

/**
 * One wallet as getWalletList hands it to a page: its id, its name and its deposit balance.
 */
public class ATokenWalletBean {
    private String walletId;
    private String walletName;
    private String amount;

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
