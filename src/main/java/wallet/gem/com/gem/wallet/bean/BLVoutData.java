/*
 * Serializable record of one output: transaction hash, vout_hex string, output index, address and
 * amount, with the amount kept as text. BLHashVoutData keeps lists of these in its utxos field.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

public class BLVoutData implements Serializable {
    private String tx_hash;
    private String vout_hex;
    /**
     * A primitive int, so it is 0 when never set, which is also a valid index.
     */
    private int vout_index;
    private String addr;
    private String amount;

    public String getAddr() {
        return addr;
    }

    public String getAmount() {
        return amount;
    }

    public String getTx_hash() {
        return tx_hash;
    }

    public String getVout_hex() {
        return vout_hex;
    }

    public int getVout_index() {
        return vout_index;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTx_hash(String tx_hash) {
        this.tx_hash = tx_hash;
    }

    public void setVout_hex(String vout_hex) {
        this.vout_hex = vout_hex;
    }

    public void setVout_index(int vout_index) {
        this.vout_index = vout_index;
    }
}
