/*
 * Holds one String, tx_hash, through a plain getter and setter.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

public class PushTxBean implements Serializable {

    private String tx_hash;

    public String getTx_hash() {
        return tx_hash;
    }

    public void setTx_hash(String tx_hash) {
        this.tx_hash = tx_hash;
    }
}
