package wallet.gem.com.gem.ln.bean;

/**
 * The Lightning wallet's balance, the fee of a payment and the BTC rate in the chosen fiat currency.
 */
public class LnTxConfigEntity {
    private String amount;
    private String fee;
    private String rate;

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }

    public String getRate() {
        return rate;
    }
}
