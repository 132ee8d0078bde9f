package wallet.gem.com.gem.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The JSON key tx_url maps to txUrl.
 */
public  class BlockUrlData implements Serializable {

    @SerializedName("tx_url")
    private String txUrl;

    public BlockUrlData() {
    }

    public String getTxUrl() {
        return txUrl;
    }

    public void setTxUrl(String txUrl) {
        this.txUrl = txUrl;
    }
}
