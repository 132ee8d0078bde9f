package wallet.gem.com.gem.tomo.bean;

/**
 * A TOMO account: its spendable and delegated amounts.
 */
public class TomoAccountInfo {
    private String amount;
    private String delegateAmount;

    public String getAmount() {
        return amount;
    }

    public String getDelegateAmount() {
        return delegateAmount;
    }
}
