/*
 * Read-only fields with no setters, filled by reflective JSON mapping.
 */
package wallet.gem.com.gem.ln.bean;

/**
 * The log of one Lightning transfer: amounts in BTC, times in milliseconds.
 */
public class TxInfoDetailResp {
    private String amount;
    private String fee;
    /**
     * createTime and transTime are boxed Long values, so either can be null when the response
     * omits it. Check for null before unboxing.
     */
    private Long createTime;
    private Long transTime;
    private String txHash;
    private String paymentRequest;
    private String desc;
    private String preimage;

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getTransTime() {
        return transTime;
    }

    public String getTxHash() {
        return txHash;
    }

    public String getPaymentRequest() {
        return paymentRequest;
    }

    public String getDesc() {
        return desc;
    }

    public String getPreimage() {
        return preimage;
    }
}
