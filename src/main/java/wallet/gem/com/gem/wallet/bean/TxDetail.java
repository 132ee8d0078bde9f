/*
 * Maps one transaction-detail JSON object onto fields through Gson, keeping every scalar value as
 * a String and the vin and vout entries as lists of VinOut. Where @SerializedName is present, Gson
 * reads and writes that key instead of the field name, so the key tx_hash fills blockHash and
 * gas_price fills gas. Unannotated fields use keys spelled exactly as the field, such as
 * is_success or tx_type. Getters and setters pass values through untouched, and any key absent
 * from the JSON leaves its field null.
 */
package wallet.gem.com.gem.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the non-null vin and vout lists and their
 * VinOut elements are serializable as well.
 */
public class TxDetail implements Serializable {
    /**
     * The field name and the JSON key differ: this field holds the value under tx_hash, and
     * getBlockHash returns it.
     */
    @SerializedName("tx_hash")
    private String blockHash;
    @SerializedName("block_height")
    private String blockHeight;
    /**
     * block_height and block_num land in separate fields, and nothing in this class reconciles
     * them.
     */
    @SerializedName("block_num")
    private String blockNum;
    @SerializedName("build_value")
    private String buildValue;
    @SerializedName("confirm_time")
    private String confirmTime;
    /**
     * The keys from and to are read into fromAddress and toAddress, the names used by the getters
     * and setters.
     */
    @SerializedName("from")
    private String fromAddress;
    @SerializedName("to")
    private String toAddress;
    /**
     * Holds the gas_price value, so getGas returns a price; gas_limit and gas_used go to gasLimit
     * and gasUsed.
     */
    @SerializedName("gas_price")
    private String gas;
    @SerializedName("gas_limit")
    private String gasLimit;
    @SerializedName("gas_used")
    private String gasUsed;
    @SerializedName("build_coin_type")
    private String buildCoinType;

    /**
     * Fields without annotations take the JSON key equal to their own name. Values stay as text,
     * and any parsing is left to callers.
     */
    private String is_success;
    private String amount;
    private String nonce;
    private String fee;
    private String comment;
    private String action_name;
    private String memo;
    private String tran_rate;
    private String tx_type;

    private String pending_tx_count;//未确认交易数量
    private String minimum_tx_hash;
    private String unconfirmed_minimum_nonce;
    private String tx_status;
    private String size;
    /**
     * Null when the key is missing; the setters store the given list reference itself.
     */
    private List<VinOut> vin;
    private List<VinOut> vout;

    /**
     * type, tx_type, tx_state and tx_status come from four distinct keys and are kept separately.
     */
    private String type;
    private String timestamp;
    private String tx_state;


    public String getAction_name() {
        return action_name;
    }

    public String getFee() {
        return fee;
    }

    public String getIs_success() {
        return is_success;
    }

    public String getAmount() {
        return amount;
    }

    public String getNonce() {
        return nonce;
    }

    public String getComment() {
        return comment;
    }

    public String getMemo() {
        return memo;
    }

    public String getTran_rate() {
        return tran_rate;
    }

    public String getTx_type() {
        return tx_type;
    }

    public List<VinOut> getVin() {
        return vin;
    }

    public List<VinOut> getVout() {
        return vout;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public String getTx_state() {
        return tx_state;
    }

    public String getMinimum_tx_hash() {
        return minimum_tx_hash;
    }

    public String getPending_tx_count() {
        return pending_tx_count;
    }

    public String getUnconfirmed_minimum_nonce() {
        return unconfirmed_minimum_nonce;
    }

    public String getTx_status() {
        return tx_status;
    }

    public String getSize() {
        return size;
    }

    /**
     * Returns the tx_hash value, not a separately named block hash.
     */
    public String getBlockHash() {
        return blockHash;
    }

    public String getBlockHeight() {
        return blockHeight;
    }

    public String getBlockNum() {
        return blockNum;
    }

    public String getBuildValue() {
        return buildValue;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getGas() {
        return gas;
    }

    public String getGasLimit() {
        return gasLimit;
    }

    public String getGasUsed() {
        return gasUsed;
    }

    public String getBuildCoinType() {
        return buildCoinType;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Writing here changes what Gson emits under tx_hash if this object is serialized back to
     * JSON.
     */
    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }

    public void setBlockHeight(String blockHeight) {
        this.blockHeight = blockHeight;
    }

    public void setBlockNum(String blockNum) {
        this.blockNum = blockNum;
    }

    public void setBuildValue(String buildValue) {
        this.buildValue = buildValue;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    /**
     * Stores into the field mapped to gas_price, not gas_limit.
     */
    public void setGas(String gas) {
        this.gas = gas;
    }

    public void setGasLimit(String gasLimit) {
        this.gasLimit = gasLimit;
    }

    public void setGasUsed(String gasUsed) {
        this.gasUsed = gasUsed;
    }

    public void setIs_success(String is_success) {
        this.is_success = is_success;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMinimum_tx_hash(String minimum_tx_hash) {
        this.minimum_tx_hash = minimum_tx_hash;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPending_tx_count(String pending_tx_count) {
        this.pending_tx_count = pending_tx_count;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public void setTran_rate(String tran_rate) {
        this.tran_rate = tran_rate;
    }

    public void setTx_state(String tx_state) {
        this.tx_state = tx_state;
    }

    public void setTx_status(String tx_status) {
        this.tx_status = tx_status;
    }

    public void setTx_type(String tx_type) {
        this.tx_type = tx_type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnconfirmed_minimum_nonce(String unconfirmed_minimum_nonce) {
        this.unconfirmed_minimum_nonce = unconfirmed_minimum_nonce;
    }

    /**
     * setVin and setVout keep the caller's list, not a copy.
     */
    public void setVin(List<VinOut> vin) {
        this.vin = vin;
    }

    public void setVout(List<VinOut> vout) {
        this.vout = vout;
    }
}
