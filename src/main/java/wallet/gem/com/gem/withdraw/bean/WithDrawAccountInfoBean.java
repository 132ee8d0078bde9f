/*
 * Holds the withdrawal figures for one account as plain strings: total amount, daily limit and
 * remaining daily allowance, fee, per-withdrawal minimum and maximum, a coin limit, a region and
 * an account number. Each field is written and read only through its own setter and getter, with
 * no parsing or checks. Callers must turn the strings into numbers themselves and must handle null
 * for any field that was never set.
 */
package wallet.gem.com.gem.withdraw.bean;

import java.io.Serializable;

public class WithDrawAccountInfoBean implements Serializable {

    private String allAmount;
    private String dayLimit;
    private String fee;
    private String coinDrawLimit;
    private String region;
    /**
     * Both per-withdrawal limits are stored as given, and nothing here checks that the minimum is
     * below the maximum.
     */
    private String onceLimitMin;
    private String onceLimitMax;
    /**
     * dayRemaining is not derived from dayLimit here; each value is stored exactly as set.
     */
    private String dayRemaining;
    private String accountNo;

    public String getAllAmount() {
        return allAmount;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public String getFee() {
        return fee;
    }

    public String getCoinDrawLimit() {
        return coinDrawLimit;
    }

    public String getRegion() {
        return region;
    }

    public String getOnceLimitMin() {
        return onceLimitMin;
    }

    public String getOnceLimitMax() {
        return onceLimitMax;
    }

    public String getDayRemaining() {
        return dayRemaining;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAllAmount(String allAmount) {
        this.allAmount = allAmount;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setCoinDrawLimit(String coinDrawLimit) {
        this.coinDrawLimit = coinDrawLimit;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setOnceLimitMin(String onceLimitMin) {
        this.onceLimitMin = onceLimitMin;
    }

    public void setOnceLimitMax(String onceLimitMax) {
        this.onceLimitMax = onceLimitMax;
    }

    public void setDayRemaining(String dayRemaining) {
        this.dayRemaining = dayRemaining;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
}
