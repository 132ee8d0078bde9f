/*
 * Holds one history row with getters only, so its fields are filled only by reflective JSON
 * mapping. LnHomeActivity titles a row by desc, or by address when desc is empty.
 */
package wallet.gem.com.gem.ln.bean;

/**
 * One row of the Lightning wallet's history, passed to the detail screens as JSON.
 */
public class LnHomeListEntity {
    private String transStatus;
    private String paymentRequest;
    private String desc;
    /**
     * Kept as text and shown through BtcUnitUtils.toDisplayAmount in the current unit.
     */
    private String amount;
    private String fee;
    private long id;
    /**
     * Exactly "onchain" opens the on-chain detail. Any other value, null included, opens the
     * Lightning detail.
     */
    private String txRecordType;
    private long createTime;
    private String errMsg;
    private String address;

    public String getTransStatus() {
        return transStatus;
    }

    public String getPaymentRequest() {
        return paymentRequest;
    }

    public String getDesc() {
        return desc;
    }

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }

    public long getId() {
        return id;
    }

    public String getTxRecordType() {
        return txRecordType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getAddress() {
        return address;
    }
}
