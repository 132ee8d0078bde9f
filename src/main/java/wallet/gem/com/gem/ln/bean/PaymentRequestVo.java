package wallet.gem.com.gem.ln.bean;

/**
 * A decoded Lightning invoice: its memo, its amount in BTC and the fee of paying it.
 */
public class PaymentRequestVo {
    private String memo;
    private String amount;
    private String fee;

    public String getMemo() {
        return memo;
    }

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }
}
