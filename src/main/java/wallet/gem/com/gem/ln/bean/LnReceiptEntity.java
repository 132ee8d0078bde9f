package wallet.gem.com.gem.ln.bean;

/**
 * The invoice the server made for a receipt request.
 */
public class LnReceiptEntity {
    private String paymentRequest;

    public String getPaymentRequest() {
        return paymentRequest;
    }
}
