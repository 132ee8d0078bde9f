/*
 * Serializable record of one transaction: hash, fee, gas limit, gas price, success flag, block
 * height and state, with plain accessors. Every value except block_height is a string, and no
 * field is parsed or checked here.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

public class AcceleratorData implements Serializable {
    private String tx_hash;
    private String fee;
    private String gasLimit;
    private String gasPrice;
    /**
     * Kept as text, so callers compare string values rather than test a boolean.
     */
    private String is_success;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int block_height;
    private String tx_state;

    public int getBlock_height() {
        return block_height;
    }

    public String getFee() {
        return fee;
    }

    public String getGasLimit() {
        return gasLimit;
    }

    public String getGasPrice() {
        return gasPrice;
    }

    public String getIs_success() {
        return is_success;
    }

    public String getTx_hash() {
        return tx_hash;
    }

    public String getTx_state() {
        return tx_state;
    }

    public void setBlock_height(int block_height) {
        this.block_height = block_height;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setGasLimit(String gasLimit) {
        this.gasLimit = gasLimit;
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }

    public void setIs_success(String is_success) {
        this.is_success = is_success;
    }

    public void setTx_hash(String tx_hash) {
        this.tx_hash = tx_hash;
    }

    public void setTx_state(String tx_state) {
        this.tx_state = tx_state;
    }
}
