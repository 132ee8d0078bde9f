/*
 * Holds one freeze or unfreeze record for the records list; it is Serializable and has only plain
 * getters and setters.
 */
package wallet.gem.com.gem.trx.bean;

import java.io.Serializable;

public class TRXResourceBean implements Serializable {

    private long timestamp;
    /**
     * TRXRecordsAdapter shows 1 as done, 2 as confirming and any other value as failed.
     */
    private int state;
    /**
     * The adapter labels 11 as a freeze with a minus amount and 12 as an unfreeze.
     */
    private int type;
    private String txHash;
    /**
     * Kept as text and passed to a number formatter for display.
     */
    private String amount;
    private int resource;

    public String getAmount() {
        return amount;
    }

    public int getResource() {
        return resource;
    }

    public int getState() {
        return state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTxHash() {
        return txHash;
    }

    public int getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public void setType(int type) {
        this.type = type;
    }
}
