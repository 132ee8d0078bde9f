/*
 * Holds one validator's details, mostly as strings, and decides equality by the numeric id alone.
 * Three constructors fill different subsets of fields, and the other fields are set through
 * setters. The addr field can be reached both as addr and as address.
 */
package wallet.gem.com.gem.cosmos.atom.bean;

import java.io.Serializable;

public class ValidatorBean implements Serializable {

    /**
     * Stays 0 unless set, like id and unboundingTxNum, because no constructor assigns these int
     * fields.
     */
    private int allAmountUnbounding;
    private String details;
    private int id;
    private String keyBaseUrl;
    private String moniker;
    private String website;
    private String yearYield;
    private String proceeds;  // 佣金
    private String shares;
    private String allDelegatorNum;  // 委托数量
    private String addr;
    private String tokens;
    private String inRedemption;  // 赎回token
    private int unboundingTxNum; //  n days解绑交易数
    /**
     * Stays false except when the five-argument constructor or setDelegate sets it.
     */
    private boolean isDelegate;

    /**
     * Compares only id and ignores the address and every other field; beans made by the
     * constructors without setId all have id 0 and count as equal, so two different validators
     * would match each other in List.contains or indexOf.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof ValidatorBean) {
            ValidatorBean bean = (ValidatorBean) obj;
            return this.getId() == bean.getId();
        }
        return false;
    }

    /**
     * Fills the display fields; isDelegate stays false, and id, details, keyBaseUrl, website and
     * the two int counters keep their defaults.
     */
    public ValidatorBean(String moniker, String yearYield, String tokens, String allDelegatorNum, String shares, String inRedemption, String proceeds, String addr) {
        this.moniker = moniker;
        this.yearYield = yearYield;
        this.tokens = tokens;
        this.allDelegatorNum = allDelegatorNum;
        this.shares = shares;
        this.inRedemption = inRedemption;
        this.proceeds = proceeds;
        this.addr = addr;
    }

    /**
     * Leaves moniker, tokens, allDelegatorNum and inRedemption null, and isDelegate false.
     */
    public ValidatorBean(String addr, String yearYield, String proceeds, String shares) {
        this.addr = addr;
        this.yearYield = yearYield;
        this.proceeds = proceeds;
        this.shares = shares;
    }

    /**
     * Fills the same subset as the four-argument constructor and also sets the isDelegate flag.
     */
    public ValidatorBean(String addr, String yearYield, String proceeds, String shares, boolean isDelegate) {
        this.addr = addr;
        this.yearYield = yearYield;
        this.proceeds = proceeds;
        this.shares = shares;
        this.isDelegate = isDelegate;
    }

    public String getAddr() {
        return addr;
    }

    /**
     * Alias of getAddr that reads the same addr field.
     */
    public String getAddress() {
        return addr;
    }

    public int getAllAmountUnbounding() {
        return allAmountUnbounding;
    }

    public String getAllDelegatorNum() {
        return allDelegatorNum;
    }

    public String getDetails() {
        return details;
    }

    public int getId() {
        return id;
    }

    public String getInRedemption() {
        return inRedemption;
    }

    public String getKeyBaseUrl() {
        return keyBaseUrl;
    }

    public String getMoniker() {
        return moniker;
    }

    public String getProceeds() {
        return proceeds;
    }

    public String getShares() {
        return shares;
    }

    public String getTokens() {
        return tokens;
    }

    public int getUnboundingTxNum() {
        return unboundingTxNum;
    }

    public String getWebsite() {
        return website;
    }

    public String getYearYield() {
        return yearYield;
    }

    public boolean isDelegate() {
        return isDelegate;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * Writes the same addr field as setAddr, so whichever of the two is called last wins.
     */
    public void setAddress(String address) {
        this.addr = address;
    }

    public void setAllAmountUnbounding(int allAmountUnbounding) {
        this.allAmountUnbounding = allAmountUnbounding;
    }

    public void setAllDelegatorNum(String allDelegatorNum) {
        this.allDelegatorNum = allDelegatorNum;
    }

    public void setDelegate(boolean delegate) {
        isDelegate = delegate;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInRedemption(String inRedemption) {
        this.inRedemption = inRedemption;
    }

    public void setKeyBaseUrl(String keyBaseUrl) {
        this.keyBaseUrl = keyBaseUrl;
    }

    public void setMoniker(String moniker) {
        this.moniker = moniker;
    }

    public void setProceeds(String proceeds) {
        this.proceeds = proceeds;
    }

    public void setShares(String shares) {
        this.shares = shares;
    }

    public void setTokens(String tokens) {
        this.tokens = tokens;
    }

    public void setUnboundingTxNum(int unboundingTxNum) {
        this.unboundingTxNum = unboundingTxNum;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setYearYield(String yearYield) {
        this.yearYield = yearYield;
    }
}
