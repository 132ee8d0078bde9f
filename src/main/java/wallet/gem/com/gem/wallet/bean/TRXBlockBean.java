/*
 * A serializable holder for two Strings, refBlockBytes and refBlockHash, and a long timestamp,
 * each with a plain getter and setter. The timestamp defaults to 0, and its unit is not fixed
 * here.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

public class TRXBlockBean implements Serializable {

    private String refBlockBytes;
    private String refBlockHash;
    private long timestamp;

    public String getRefBlockBytes() {
        return refBlockBytes;
    }

    public void setRefBlockBytes(String refBlockBytes) {
        this.refBlockBytes = refBlockBytes;
    }

    public String getRefBlockHash() {
        return refBlockHash;
    }

    public void setRefBlockHash(String refBlockHash) {
        this.refBlockHash = refBlockHash;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
