/*
 * Wraps an ATomBody as tx together with a mode string, and writes both as JSON with HTML escaping
 * off, so characters such as & and < in the body's strings appear literally.
 */
package wallet.gem.com.gem.cosmos.atom.bean;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class ATomTransactionBean implements Serializable {

    private ATomBody tx;
    private String mode;

    /**
     * Leaves tx and mode null; Gson omits null fields, so a value left unset produces no key.
     */
    public ATomTransactionBean() {
    }

    public String getMode() {
        return mode;
    }

    public ATomBody getTx() {
        return tx;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setTx(ATomBody tx) {
        this.tx = tx;
    }

    public String toJsonString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }

    public ATomTransactionBean(ATomBody tx, String mode) {
        this.tx = tx;
        this.mode = mode;
    }
}
