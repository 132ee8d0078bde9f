/*
 * Serializable holder for an exchange transaction request: from and to values, a refund address
 * with its extra id, a destination address with its extra id, and an amount. Every field is a
 * string with a plain getter and setter, so nothing is parsed and nothing requires any field to be
 * set.
 */
package wallet.gem.com.gem.changelly.bean;

import java.io.Serializable;

public class ChangellyTxParams implements Serializable {
    private String from;
    private String to;
    private String refundAddress;
    /**
     * The refund pair and the destination pair are set independently, and neither extra id is tied
     * to its address here.
     */
    private String refundExtraId;
    private String address;
    private String extraId;
    /**
     * The amount is kept as text, so its precision is whatever the caller supplies.
     */
    private String amount;

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getExtraId() {
        return extraId;
    }

    public String getFrom() {
        return from;
    }

    public String getRefundAddress() {
        return refundAddress;
    }

    public String getRefundExtraId() {
        return refundExtraId;
    }

    public String getTo() {
        return to;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setRefundAddress(String refundAddress) {
        this.refundAddress = refundAddress;
    }

    public void setRefundExtraId(String refundExtraId) {
        this.refundExtraId = refundExtraId;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
