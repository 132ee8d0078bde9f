/*
 * Serializable holder for exchange quote data: the deposit limits, fees, rate, platform and
 * receive-coin fee. Each value is a string with a plain getter and setter. Nothing here parses the
 * values or compares depositMin with depositMax, so callers convert and validate before doing any
 * arithmetic or limit checks.
 */
package wallet.gem.com.gem.changelly.bean;

import java.io.Serializable;

public class ShiftBaseInfo implements Serializable {
    /**
     * 最大兑换数量
     */
    private String depositMax;
    /**
     * 最小兑换数量
     */
    private String depositMin;

    /**
     * 矿工费
     */
    private String minerFee;

    /**
     * 实时汇率
     */
    private String instantRate;

    /**
     * 平台手续费
     * */
    private String platformPoundage;

    /**
     * 平台
     * */
    private String platform;

    /**
     * 币种手续费
     * */
    private String receiveCoinFee;

    public String getDepositMax() {
        return depositMax;
    }

    public String getDepositMin() {
        return depositMin;
    }

    /**
     * Returns the raw string as set, so a caller turning it into a number handles null or
     * non-numeric text itself.
     */
    public String getInstantRate() {
        return instantRate;
    }

    public String getMinerFee() {
        return minerFee;
    }

    /**
     * A plain string; this class defines no set of allowed values for it.
     */
    public String getPlatform() {
        return platform;
    }

    public String getPlatformPoundage() {
        return platformPoundage;
    }

    public String getReceiveCoinFee() {
        return receiveCoinFee;
    }

    public void setDepositMax(String depositMax) {
        this.depositMax = depositMax;
    }

    public void setDepositMin(String depositMin) {
        this.depositMin = depositMin;
    }

    public void setInstantRate(String instantRate) {
        this.instantRate = instantRate;
    }

    public void setMinerFee(String minerFee) {
        this.minerFee = minerFee;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatformPoundage(String platformPoundage) {
        this.platformPoundage = platformPoundage;
    }

    public void setReceiveCoinFee(String receiveCoinFee) {
        this.receiveCoinFee = receiveCoinFee;
    }
}
