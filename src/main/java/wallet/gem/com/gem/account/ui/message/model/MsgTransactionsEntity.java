/*
 * Holds one transaction notification as MsgTransactionsAdapter reads it. Every value except the
 * read flag is a string, and numbers are parsed where they are used. The adapter treats type "1"
 * as incoming and "2" as outgoing, tx_state "-1" and "0" as timed out and confirming, and
 * is_success "0" as failure. The class is Serializable, so it can travel in an Intent or Bundle.
 */
package wallet.gem.com.gem.account.ui.message.model;

import java.io.Serializable;

public class MsgTransactionsEntity implements Serializable {


    /**
     * May carry its own leading + or - sign. The adapter checks for one before adding its own and
     * calls startsWith on it, so it needs to be non-null.
     */
    private String amount;
    private String block_height;
    private String block_state;
    private String coinType;
    private String coinTypeInt;
    private String contract_addr;
    /**
     * The adapter parses both confirmation counts to int. The progress bar shows only when
     * officialConfirmNum is positive and currentConfirmNum is below it.
     */
    private String currentConfirmNum;
    private String from_addr;
    private String is_success;
    private String officialConfirmNum;
    /**
     * Passed to the wallet check before the details screen opens. It is also looked up with
     * CoinTypeUtils.getByName to set the parent and numeric coin type.
     */
    private String parent_coin_type;
    /**
     * Parsed to int and used as the id of the details record.
     */
    private String ref_id;
    /**
     * Formatted in the device time zone as yyyy-MM-dd HH:mm:ss for the row, and passed unchanged
     * to the details record.
     */
    private String timestamp;
    private String token;
    private String txHash;
    private String tx_state;
    private String type;
    private String wallet_id;

    /**
     * Drives the unread dot. It defaults to false, so an entry shows as unread unless it is set.
     */
    private boolean read;

    public String getAmount() {
        return amount;
    }

    public String getBlock_height() {
        return block_height;
    }

    public String getBlock_state() {
        return block_state;
    }

    public String getCoinType() {
        return coinType;
    }

    public String getCoinTypeInt() {
        return coinTypeInt;
    }

    public String getContract_addr() {
        return contract_addr;
    }

    public String getCurrentConfirmNum() {
        return currentConfirmNum;
    }

    public String getFrom_addr() {
        return from_addr;
    }

    public String getIs_success() {
        return is_success;
    }

    public String getOfficialConfirmNum() {
        return officialConfirmNum;
    }

    public String getParent_coin_type() {
        return parent_coin_type;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getTxHash() {
        return txHash;
    }

    public String getTx_state() {
        return tx_state;
    }

    public String getType() {
        return type;
    }

    public String getWallet_id() {
        return wallet_id;
    }

    public boolean isRead() {
        return read;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBlock_height(String block_height) {
        this.block_height = block_height;
    }

    public void setBlock_state(String block_state) {
        this.block_state = block_state;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public void setCoinTypeInt(String coinTypeInt) {
        this.coinTypeInt = coinTypeInt;
    }

    public void setContract_addr(String contract_addr) {
        this.contract_addr = contract_addr;
    }

    public void setCurrentConfirmNum(String currentConfirmNum) {
        this.currentConfirmNum = currentConfirmNum;
    }

    public void setFrom_addr(String from_addr) {
        this.from_addr = from_addr;
    }

    public void setIs_success(String is_success) {
        this.is_success = is_success;
    }

    public void setOfficialConfirmNum(String officialConfirmNum) {
        this.officialConfirmNum = officialConfirmNum;
    }

    public void setParent_coin_type(String parent_coin_type) {
        this.parent_coin_type = parent_coin_type;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public void setTx_state(String tx_state) {
        this.tx_state = tx_state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWallet_id(String wallet_id) {
        this.wallet_id = wallet_id;
    }
}
