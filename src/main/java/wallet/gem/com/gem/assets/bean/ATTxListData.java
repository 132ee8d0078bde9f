/*
 * Models one transaction-history row, filled by Gson and shown as a list item whose item type is
 * viewType. Several getters merge fields that may arrive under different keys: from and from_addr,
 * to and to_addr, and a timestamp taken from txTime, then timestamp, then pushTime. Direction
 * comes from inOut when it is present, else from the isEqualTo flag. txState starts as "1" and is
 * set back to "1" whenever it is read while empty. clone also copies the nested coinBean and
 * extend objects.
 */
package wallet.gem.com.gem.assets.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import wallet.gem.com.gem.wallet.bean.Extend;

public class ATTxListData implements Serializable,MultiItemEntity, Cloneable {

    @SerializedName("block_height")
    private int blockHeight;
    @SerializedName("tx_hash")
    private String txHash;
    @SerializedName("contract_addr")
    private String contractAddr;

    /**
     * The nested coin; clone replaces it with its own clone, so a null coinBean changes how clone
     * behaves.
     */
    private ATCoinBean coinBean;

    private String from_addr;
    private String to_addr;
    private String amount;
    private int id;
    private String timestamp;
    @SerializedName("create_time")
    @Deprecated
    private String createTime;
    private String memo;
    @SerializedName("block_state")
    private int blockState;
    @SerializedName("tx_state")
    private String txState = "1";
    private String gas_limit;
    private String gas_price;
    private String fee;
    private String from;
    private String to;
    private String title;
    private String code;
    private String comment;

    private String month;
    @SerializedName("in_out")
    private String inOut;
    /**
     * Read by isEqualTo() only when inOut is empty.
     */
    @SerializedName("is_equal_to")
    private boolean isEqualTo;
    @Deprecated
    private String mark;//废弃

    @SerializedName("mark_state")
    @Deprecated
    private int markState;//废弃
    @Deprecated
    private int f;//废弃
    @Deprecated
    private int logindex;//废弃
    private String rate;
    @Deprecated
    private String quantity;
    @Deprecated
    private int s;
    @Deprecated
    private int decimals;
    @Deprecated
    private int t;
    @Deprecated
    private String producers;
    @SerializedName("is_token")
    @Deprecated
    private String isToken;
    @Deprecated
    private String proxy;

    @SerializedName("block_num")
    private String blockNum;
    @SerializedName("tx_time")
    private String txTime;
    @SerializedName("is_success")
    private String isSuccess;
    @SerializedName("ram_bytes")
    private String ramBytes;
    @SerializedName("cpu_quantity")
    private String cpuQuantity;
    @SerializedName("net_quantity")
    private String netQuantity;
    @SerializedName("push_time")
    private String pushTime;
    @SerializedName("action_name")
    private String actionName;
    private String symbol;

    public String getActionName() {
        return actionName;
    }

    /**
     * Null becomes "", so callers get a non-null string; an empty value is returned unchanged.
     */
    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public int getBlockHeight() {
        return blockHeight;
    }

    public String getBlockNum() {
        return blockNum;
    }

    public int getBlockState() {
        return blockState;
    }

    public String getCode() {
        return code;
    }


    public ATCoinBean getCoinBean() {
        return coinBean;
    }

    public String getComment() {
        return comment;
    }

    public String getContractAddr() {
        return contractAddr;
    }

    public String getCpuQuantity() {
        return cpuQuantity;
    }

    public Extend getExtend() {
        return extend;
    }

    public String getFee() {
        return fee;
    }

    /**
     * Prefers from and falls back to from_addr; getFrom_addr does the reverse, so both agree when
     * only one field is set but can differ when both are.
     */
    public String getFrom() {
        return !TextUtils.isEmpty(from)?from:from_addr;
    }

    public String getFrom_addr() {
        return !TextUtils.isEmpty(from_addr)?from_addr:from;
    }

    public String getGas_limit() {
        return gas_limit;
    }

    public String getGas_price() {
        return gas_price;
    }

    public int getId() {
        return id;
    }

    public String getInOut() {
        return inOut;
    }

    /**
     * Never returns null: a null or empty value becomes "".
     */
    public String getIsSuccess() {
        return TextUtils.isEmpty(isSuccess) ? "" : isSuccess;
    }

    /**
     * Item type for the MultiItemEntity interface used by the list adapter; it is the same value
     * getViewType returns.
     */
    @Override
    public int getItemType() {
        return viewType;
    }

    public String getMemo() {
        return memo;
    }

    public String getMonth() {
        return month;
    }

    public String getNetQuantity() {
        return netQuantity;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getRamBytes() {
        return ramBytes;
    }

    public String getRate() {
        return rate;
    }

    public String getShift() {
        return shift;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Order is txTime, then timestamp, then pushTime; e.g. txTime empty, timestamp empty and
     * pushTime "123" gives "123".
     */
    public String getTimestamp() {
        if (TextUtils.isEmpty(txTime)) {
            return !TextUtils.isEmpty(timestamp) ? timestamp : pushTime;
        }
        return txTime;
    }

    public String getTitle() {
        return title;
    }

    public String getTo() {
        return !TextUtils.isEmpty(to)?to:to_addr;
    }

    public String getTo_addr() {
        return !TextUtils.isEmpty(to_addr)?to_addr:to;
    }

    public String getTxHash() {
        return txHash;
    }

    /**
     * Reading has a side effect: an empty or null value is replaced in the field by "1" before it
     * is returned.
     */
    public String getTxState() {
        if (TextUtils.isEmpty(txState)) {
            txState = "1";
        }
        return txState;
    }

    public String getTxTime() {
        return txTime;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * A non-empty inOut decides alone: "in" in any case gives true and any other value, such as
     * "out", gives false; only an empty inOut falls back to the stored flag.
     */
    public boolean isEqualTo() {
        if (TextUtils.isEmpty(inOut)) {
            return isEqualTo;
        }
        return "in".equalsIgnoreCase(inOut);
    }


    public void setActionName(String actionName) {
        this.actionName = actionName;
    }


    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBlockHeight(int block_height) {
        this.blockHeight = block_height;
    }

    public void setBlockNum(String block_num) {
        this.blockNum = block_num;
    }

    public void setBlockState(int block_state) {
        this.blockState = block_state;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCoinBean(ATCoinBean coinBean) {
        this.coinBean = coinBean;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContractAddr(String contract_addr) {
        this.contractAddr = contract_addr;
    }

    public void setCpuQuantity(String cpu_quantity) {
        this.cpuQuantity = cpu_quantity;
    }

    public void setEqualTo(boolean is_equal_to) {
        this.isEqualTo = is_equal_to;
    }

    public void setExtend(Extend extend) {
        this.extend = extend;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFrom_addr(String from_addr) {
        this.from_addr = from_addr;
    }

    public void setGas_limit(String gas_limit) {
        this.gas_limit = gas_limit;
    }

    public void setGas_price(String gas_price) {
        this.gas_price = gas_price;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInOut(String in_out) {
        this.inOut = in_out;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setNetQuantity(String net_quantity) {
        this.netQuantity = net_quantity;
    }

    public void setPushTime(String push_time) {
        this.pushTime = push_time;
    }

    public void setRamBytes(String ram_bytes) {
        this.ramBytes = ram_bytes;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTo_addr(String to_addr) {
        this.to_addr = to_addr;
    }

    public void setTxHash(String tx_hash) {
        this.txHash = tx_hash;
    }

    public void setTxState(String txState) {
        this.txState = txState;
    }

    public void setTxTime(String str_time) {
        this.txTime = str_time;
    }


    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * super.clone makes a shallow copy; coinBean is then replaced by its clone, and extend by its
     * clone when it is not null.
     */
    @Override
    public ATTxListData clone() {
        ATTxListData txListDatum = null;
        try {
            txListDatum = (ATTxListData) super.clone();
            // A null coinBean throws NullPointerException here; the empty catch below swallows it,
            // so the shallow copy is returned with extend still shared with the original.
            txListDatum.coinBean = txListDatum.coinBean.clone();
            if (txListDatum.extend != null) {
                txListDatum.extend = txListDatum.extend.clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
        }
        return txListDatum;
    }

    private String shift;

    /**
     * Copied through Extend.clone in clone when not null.
     */
    private Extend extend;

    /**
     * Set through setViewType and returned by both getViewType and getItemType.
     */
    private int viewType;
}
