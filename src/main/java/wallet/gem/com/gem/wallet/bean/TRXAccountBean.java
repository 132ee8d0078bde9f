/*
 * A serializable snapshot of account resource figures, stored as a mix of Strings, longs and
 * doubles. A few derived getters combine those figures. getAvailableEnergy and getFrozenTRXTotal
 * parse Strings with BigDecimal and swallow any failure, returning "0" and "" respectively.
 * getAvailableNet and getNetLimit use long arithmetic on the numeric fields. None of the derived
 * values are cached, so each call reflects the setters called before it.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class TRXAccountBean implements Serializable {
    private String balance;
    private String activation;
    /**
     * freeNetLimit, frozenNet and freeNetUsed are the longs that the net getters add and subtract.
     */
    private long freeNetLimit;
    private String consumptionBandwidth;
    /**
     * energyLimit and energyUsed are text and must parse as decimal numbers for getAvailableEnergy
     * to give a real result.
     */
    private String energyLimit;
    private String energyUsed;
    /**
     * frozenEnergyBalance is text, while frozenBalance is a double, and getFrozenTRXTotal adds the
     * two.
     */
    private String frozenEnergyBalance;
    private double consumptionEnergyTrx;
    private long serverTime;
    private long frozenNet;
    private String frozenNetRate;
    private String frozenEnergyRate;
    private long energyExpireTime;
    private long bandwidthExpireTime;
    private long freeNetUsed;
    /**
     * As a double, frozenBalance may not hold decimal fractions exactly. It passes through
     * BigDecimal.valueOf, which uses Double.toString of the value.
     */
    private double frozenBalance;
    private String feeLimit;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getActivation() {
        return activation;
    }

    public void setActivation(String activation) {
        this.activation = activation;
    }

    public long getFreeNetLimit() {
        return freeNetLimit;
    }

    public void setFreeNetLimit(long freeNetLimit) {
        this.freeNetLimit = freeNetLimit;
    }

    public String getConsumptionBandwidth() {
        return consumptionBandwidth;
    }

    public void setConsumptionBandwidth(String consumptionBandwidth) {
        this.consumptionBandwidth = consumptionBandwidth;
    }

    public String getEnergyLimit() {
        return energyLimit;
    }

    public void setEnergyLimit(String energyLimit) {
        this.energyLimit = energyLimit;
    }

    public String getEnergyUsed() {
        return energyUsed;
    }

    public void setEnergyUsed(String energyUsed) {
        this.energyUsed = energyUsed;
    }

    public String getFrozenEnergyBalance() {
        return frozenEnergyBalance;
    }

    public void setFrozenEnergyBalance(String frozenEnergyBalance) {
        this.frozenEnergyBalance = frozenEnergyBalance;
    }

    public double getConsumptionEnergyTrx() {
        return consumptionEnergyTrx;
    }

    public void setConsumptionEnergyTrx(double consumptionEnergyTrx) {
        this.consumptionEnergyTrx = consumptionEnergyTrx;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getFrozenNet() {
        return frozenNet;
    }

    public void setFrozenNet(long frozenNet) {
        this.frozenNet = frozenNet;
    }

    public String getFrozenNetRate() {
        return frozenNetRate;
    }

    public void setFrozenNetRate(String frozenNetRate) {
        this.frozenNetRate = frozenNetRate;
    }

    public String getFrozenEnergyRate() {
        return frozenEnergyRate;
    }

    public void setFrozenEnergyRate(String frozenEnergyRate) {
        this.frozenEnergyRate = frozenEnergyRate;
    }

    public long getEnergyExpireTime() {
        return energyExpireTime;
    }

    public void setEnergyExpireTime(long energyExpireTime) {
        this.energyExpireTime = energyExpireTime;
    }

    public long getBandwidthExpireTime() {
        return bandwidthExpireTime;
    }

    public void setBandwidthExpireTime(long bandwidthExpireTime) {
        this.bandwidthExpireTime = bandwidthExpireTime;
    }

    public long getFreeNetUsed() {
        return freeNetUsed;
    }

    public void setFreeNetUsed(long freeNetUsed) {
        this.freeNetUsed = freeNetUsed;
    }

    public double getFrozenBalance() {
        return frozenBalance;
    }

    public void setFrozenBalance(double frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    public String getFeeLimit() {
        return feeLimit;
    }

    public void setFeeLimit(String feeLimit) {
        this.feeLimit = feeLimit;
    }

    // energyLimit - energyUsed, or "0" when either value is missing or not a number
    public String getAvailableEnergy() {
        // This is the fallback result. It stays "0" if either constructor throws, for example
        // NullPointerException on null or NumberFormatException on "abc". With "100" and "30" the
        // result is "70". With "30" and "100" it is "-70", because nothing clamps the result at
        // zero.
        String d="0";
        try {
            BigDecimal cd=new BigDecimal(energyLimit);
            BigDecimal ud=new BigDecimal(energyUsed);
            // BigDecimal.toString may use exponent form, so an input such as "1E+3" minus "0"
            // returns "1E+3", not "1000".
            d=cd.subtract(ud).toString();
        }catch (Exception e){

        }
        return d;
    }


    public String getAvailableNet() {
        // Computed as freeNetLimit plus frozenNet minus freeNetUsed in long arithmetic. For
        // example, 600 + 1000 - 200 gives "1400". The result can be negative, and it is not
        // clamped.
        return String.valueOf(freeNetLimit+frozenNet-freeNetUsed);
    }

    public String getNetLimit() {
        // The same sum without the usage term. With the numbers above it gives "1600".
        return String.valueOf(freeNetLimit+frozenNet);
    }

    public String getFrozenTRXTotal(){
        try {
            // valueOf keeps the scale of the double's text form, so 0.0 becomes 0.0 with one
            // decimal place. Adding "5" then gives "5.0", not "5".
            BigDecimal a=BigDecimal.valueOf(frozenBalance);
            BigDecimal b=new BigDecimal(frozenEnergyBalance);
            return a.add(b).toString();
        }catch (Exception e){

        }
        // Reached only when an exception is caught, such as a null or non-numeric
        // frozenEnergyBalance. This empty-string fallback differs from the "0" used by
        // getAvailableEnergy.
        return "";
    }
}
