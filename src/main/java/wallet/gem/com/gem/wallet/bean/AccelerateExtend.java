/*
 * Holds a transaction hash, a nonce, a last timestamp and raw contract input, all as strings, with
 * accessors and a clone. Extend keeps one in its accelerator field and clones it when Extend
 * itself is cloned.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

public class AccelerateExtend implements Cloneable, Serializable {

    private String tx_hash;
    private String nonce;
    private String lastTimestamp;
    private String contractInputRaw;

    public String getContractInputRaw() {
        return contractInputRaw;
    }

    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public String getNonce() {
        return nonce;
    }

    public String getTx_hash() {
        return tx_hash;
    }

    public void setContractInputRaw(String contractInputRaw) {
        this.contractInputRaw = contractInputRaw;
    }

    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setTx_hash(String tx_hash) {
        this.tx_hash = tx_hash;
    }


    /**
     * Makes a shallow copy through Object.clone; every field is an immutable String, so the copy
     * can be changed independently. The class implements Cloneable, so the catch branch, which
     * would return null, is not reached.
     */
    @Override
    public AccelerateExtend clone() {
        AccelerateExtend extend = null;
        try {
            extend = (AccelerateExtend) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return extend;
    }
}
