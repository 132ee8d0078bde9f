/*
 * Holds staking figures for display: total income, unbonding, delegated, available and redeem
 * amounts, and a rate, all kept as strings exactly as given with no parsing. The five-argument
 * constructor fills the main amounts. pageName, redeemAmount and firstPledge are set only through
 * their setters.
 */
package wallet.gem.com.gem.assets.bean;

import java.io.Serializable;

public class ATomRewardBean implements Serializable {
    private String pageName;
    private String totalIncome;
    private String unbondingAmount;
    private String delegateAmount;
    private String rate;

    public String getAvailableAmount() {
        return availableAmount;
    }

    /**
     * Filled by the constructor or setAvailableAmount.
     */
    private String availableAmount;

    public String getRedeemAmount() {
        return redeemAmount;
    }

    public void setRedeemAmount(String redeemAmount) {
        this.redeemAmount = redeemAmount;
    }

    private String redeemAmount;


    /**
     * False unless setFirstPledge is called.
     */
    private boolean firstPledge;

    /**
     * Leaves pageName and redeemAmount null and firstPledge false.
     */
    public ATomRewardBean(String totalIncome, String unbondingAmount, String delegateAmount, String availableAmount, String rate) {
        this.totalIncome = totalIncome;
        this.unbondingAmount = unbondingAmount;
        this.delegateAmount = delegateAmount;
        this.availableAmount = availableAmount;
        this.rate = rate;
    }

    public ATomRewardBean() {

    }


    public String getDelegateAmount() {
        return delegateAmount;
    }

    public String getPageName() {
        return pageName;
    }

    public String getRate() {
        return rate;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getUnbondingAmount() {
        return unbondingAmount;
    }

    public boolean isFirstPledge() {
        return firstPledge;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setDelegateAmount(String delegateAmount) {
        this.delegateAmount = delegateAmount;
    }

    public void setFirstPledge(boolean firstPledge) {
        this.firstPledge = firstPledge;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setUnbondingAmount(String unbondingAmount) {
        this.unbondingAmount = unbondingAmount;
    }
}
