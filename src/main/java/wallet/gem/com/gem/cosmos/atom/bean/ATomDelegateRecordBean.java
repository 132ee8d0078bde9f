package wallet.gem.com.gem.cosmos.atom.bean;

/**
 * One delegation record of a validator; createTime is in milliseconds.
 */
public class ATomDelegateRecordBean {
    private String type;
    private long createTime;
    private String amount;
    private String status;

    public String getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
