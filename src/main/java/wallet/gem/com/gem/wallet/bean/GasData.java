/*
 * A serializable record of fee and gas figures with one plain getter and setter per field. It
 * holds values set on it and computes nothing from them. Most prices, fees and times are kept as
 * Strings and are never parsed here, so any caller that does arithmetic must convert them and
 * handle null or malformed text. Only gasLimit, contractGasLimit, average_block_time and
 * lowestGasPrice are long, and only gasOffset, block_num, dust and pool_num are int. Unset numeric
 * fields read as 0 and unset String fields read as null.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize.
 */
public class GasData implements Serializable {
    /**
     * The unprefixed fields standard, standard_time and propose, propose_time sit beside the four
     * gasnow_ tiers, and each of those tiers has a matching *_time String. Nothing here keeps a
     * tier and its time in step.
     */
    private String standard;
    private String lowestFee;
    /**
     * The two limits are independent longs, and no setter derives one from the other.
     */
    private long gasLimit;
    private long contractGasLimit;
    private int gasOffset;

    private String status;
    private int block_num;
    private String propose;
    private String gasnow_standard;
    private String gasnow_fast;
    private String gasnow_rapid;
    private String gasnow_slow;
    private int dust;
    private String propose_time;
    private String gasnow_standard_time;
    private String gasnow_fast_time;
    private String gasnow_rapid_time;
    private String gasnow_slow_time;
    private String standard_time;
    /**
     * fee and feeCurrencyRate are both text, and no method multiplies them. A converted fee has to
     * be computed by the caller.
     */
    private String fee;
    private String feeCurrencyRate;
    private int pool_num;
    /**
     * This is a long, while every other time-like field in the class is a String. The unit is not
     * fixed by this class.
     */
    private long average_block_time;
    /**
     * lowestGasPrice is a long, but gasPrice and the tier prices are Strings. Comparing them
     * requires parsing the String side first.
     */
    private long lowestGasPrice;
    private String gasPrice;


    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getLowestFee() {
        return lowestFee;
    }

    public void setLowestFee(String lowestFee) {
        this.lowestFee = lowestFee;
    }

    public long getGasLimit() {
        return gasLimit;
    }

    public void setGasLimit(long gasLimit) {
        this.gasLimit = gasLimit;
    }

    public long getContractGasLimit() {
        return contractGasLimit;
    }

    public void setContractGasLimit(long contractGasLimit) {
        this.contractGasLimit = contractGasLimit;
    }

    public int getGasOffset() {
        return gasOffset;
    }

    public void setGasOffset(int gasOffset) {
        this.gasOffset = gasOffset;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getBlock_num() {
        return block_num;
    }

    public void setBlock_num(int block_num) {
        this.block_num = block_num;
    }

    public String getPropose() {
        return propose;
    }

    public void setPropose(String propose) {
        this.propose = propose;
    }

    public String getGasnow_standard() {
        return gasnow_standard;
    }

    public void setGasnow_standard(String gasnow_standard) {
        this.gasnow_standard = gasnow_standard;
    }

    public String getGasnow_fast() {
        return gasnow_fast;
    }

    public void setGasnow_fast(String gasnow_fast) {
        this.gasnow_fast = gasnow_fast;
    }

    public String getGasnow_rapid() {
        return gasnow_rapid;
    }

    public void setGasnow_rapid(String gasnow_rapid) {
        this.gasnow_rapid = gasnow_rapid;
    }

    public String getGasnow_slow() {
        return gasnow_slow;
    }

    public void setGasnow_slow(String gasnow_slow) {
        this.gasnow_slow = gasnow_slow;
    }

    public int getDust() {
        return dust;
    }

    public void setDust(int dust) {
        this.dust = dust;
    }

    public String getPropose_time() {
        return propose_time;
    }

    public void setPropose_time(String propose_time) {
        this.propose_time = propose_time;
    }

    public String getGasnow_standard_time() {
        return gasnow_standard_time;
    }

    public void setGasnow_standard_time(String gasnow_standard_time) {
        this.gasnow_standard_time = gasnow_standard_time;
    }

    public String getGasnow_fast_time() {
        return gasnow_fast_time;
    }

    public void setGasnow_fast_time(String gasnow_fast_time) {
        this.gasnow_fast_time = gasnow_fast_time;
    }

    public String getGasnow_rapid_time() {
        return gasnow_rapid_time;
    }

    public void setGasnow_rapid_time(String gasnow_rapid_time) {
        this.gasnow_rapid_time = gasnow_rapid_time;
    }

    public String getGasnow_slow_time() {
        return gasnow_slow_time;
    }

    public void setGasnow_slow_time(String gasnow_slow_time) {
        this.gasnow_slow_time = gasnow_slow_time;
    }

    public String getStandard_time() {
        return standard_time;
    }

    public void setStandard_time(String standard_time) {
        this.standard_time = standard_time;
    }

    public int getPool_num() {
        return pool_num;
    }

    public void setPool_num(int pool_num) {
        this.pool_num = pool_num;
    }

    public long getAverage_block_time() {
        return average_block_time;
    }

    public void setAverage_block_time(long average_block_time) {
        this.average_block_time = average_block_time;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public long getLowestGasPrice() {
        return lowestGasPrice;
    }

    public void setLowestGasPrice(long lowestGasPrice) {
        this.lowestGasPrice = lowestGasPrice;
    }

    public String getFeeCurrencyRate() {
        return feeCurrencyRate;
    }

    public void setFeeCurrencyRate(String feeCurrencyRate) {
        this.feeCurrencyRate = feeCurrencyRate;
    }

    public String getGasPrice() {
        return gasPrice;
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }
}
