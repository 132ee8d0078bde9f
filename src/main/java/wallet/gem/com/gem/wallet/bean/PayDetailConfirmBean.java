/*
 * A serializable summary of a payment awaiting confirmation. It is filled through fluent setters
 * that each assign one field and return the same instance, so a caller can build it in one
 * expression, for example new
 * PayDetailConfirmBean().from(a).to(b).outputAmount("1.5").fee("0.01"). Values are read back
 * through getters. Nothing is validated, and every value keeps whatever was last set.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

public class PayDetailConfirmBean implements Serializable {
    private String from;
    private String to;
    private String outputAmount;
    /**
     * type and typeInt are set separately, and nothing keeps the text and the number consistent
     * with each other.
     */
    private String type;
    private int typeInt;
    private String fee;
    private String conment;
    private String daddy;

    /**
     * This flag defaults to false, so a bean built without calling freeFee(true) reports
     * isFreeFee() as false.
     */
    private boolean isFreeFee;

    public boolean isFreeFee() {
        return isFreeFee;
    }

    /**
     * Each fluent setter returns this rather than a copy, so every link in a chain changes the
     * same object.
     */
    public PayDetailConfirmBean freeFee(boolean freeFee) {
        isFreeFee = freeFee;
        return this;
    }

    public String getFrom() {
        return from;
    }

    public PayDetailConfirmBean from(String from) {
        this.from = from;
        return this;
    }

    public String getTo() {
        return to;
    }

    public PayDetailConfirmBean to(String to) {
        this.to = to;
        return this;
    }

    public String getOutputAmount() {
        return outputAmount;
    }

    /**
     * The amount is stored as text exactly as given. Formatting and parsing are left to the
     * producer and the consumer.
     */
    public PayDetailConfirmBean outputAmount(String outputAmount) {
        this.outputAmount = outputAmount;
        return this;
    }

    public String getType() {
        return type;
    }

    public PayDetailConfirmBean type(String type) {
        this.type = type;
        return this;
    }

    public int getTypeInt() {
        return typeInt;
    }

    public PayDetailConfirmBean typeInt(int typeInt) {
        this.typeInt = typeInt;
        return this;
    }

    public String getFee() {
        return fee;
    }

    public PayDetailConfirmBean fee(String fee) {
        this.fee = fee;
        return this;
    }

    public String getConment() {
        return conment;
    }

    public PayDetailConfirmBean conment(String conment) {
        this.conment = conment;
        return this;
    }

    public String getDaddy() {
        return daddy;
    }

    public PayDetailConfirmBean daddy(String daddy) {
        this.daddy = daddy;
        return this;
    }
}
