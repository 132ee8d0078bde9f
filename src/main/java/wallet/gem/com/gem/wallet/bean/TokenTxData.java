/*
 * A serializable holder for transaction inputs with a plain getter and setter per field. gasLimit
 * and gasprice are longs, while fee, input_raw, nonce, from and gas are Strings.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

public class TokenTxData implements Serializable {
    /**
     * fee is stored separately and is not computed from gasLimit and gasprice. Changing either of
     * those leaves fee as it was.
     */
    private String fee;
    private String input_raw;
    private long gasLimit;
    /**
     * A long caps at Long.MAX_VALUE, so a price larger than that must be carried in some other
     * way, not here.
     */
    private long gasprice;
    /**
     * nonce is text, so a caller that needs to count or compare nonces must parse it first.
     */
    private String nonce;
    private String from;
    private String gas;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getInput_raw() {
        return input_raw;
    }

    public void setInput_raw(String input_raw) {
        this.input_raw = input_raw;
    }

    public long getGasLimit() {
        return gasLimit;
    }

    public void setGasLimit(long gasLimit) {
        this.gasLimit = gasLimit;
    }

    public long getGasprice() {
        return gasprice;
    }

    public void setGasprice(long gasprice) {
        this.gasprice = gasprice;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getGas() {
        return gas;
    }

    public void setGas(String gas) {
        this.gas = gas;
    }
}
