/*
 * Serializable data holder, filled by Gson, for an address with its amount, block hash, block
 * height, confirm time, fee and timestamp. Every value is kept as the string it arrived as, with
 * plain getters and setters, and nothing is parsed or checked.
 */
package wallet.gem.com.gem.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VinOut implements Serializable {
    private String addr;
    private String amount;
    /**
     * The JSON keys block_hash, block_height and confirm_time map to these camelCase fields
     * through SerializedName. The other fields are read from keys that match their own names
     * exactly.
     */
    @SerializedName("block_hash") private String blockHash;
    @SerializedName("block_height") private String blockHeight;
    @SerializedName("confirm_time") private String confirmTime;
    private String fee;
    private String timestamp;

    public String getAddr() {
        return addr;
    }

    public String getAmount() {
        return amount;
    }

    public String getBlockHash() {
        return blockHash;
    }

    public String getBlockHeight() {
        return blockHeight;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public String getFee() {
        return fee;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }

    public void setBlockHeight(String blockHeight) {
        this.blockHeight = blockHeight;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
