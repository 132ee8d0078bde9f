/*
 * Serializable holder of three strings, a coin type, a fee and an after-fee value, with plain
 * getters and setters and no checks or conversion.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

public class AccelerateTxParams implements Serializable {
    private String coinType;
    private String fee;
    private String afterFee;

    public String getAfterFee() {
        return afterFee;
    }

    public String getCoinType() {
        return coinType;
    }

    public String getFee() {
        return fee;
    }

    public void setAfterFee(String afterFee) {
        this.afterFee = afterFee;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
