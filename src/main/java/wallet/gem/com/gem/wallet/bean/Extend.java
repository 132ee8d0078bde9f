/*
 * Extra transaction data: propose and standard strings, a token contract address with its
 * decimals, amount and name, raw input, gas limit, a timestamp, BTC price and rate values, block
 * height and confirmation count, a type, a dust value and nested AccelerateExtend data. It has
 * only accessors and a clone that also copies the nested accelerator, so changing a copy's
 * accelerator does not affect the original.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

public class Extend implements Cloneable, Serializable {

    /**
     * Doubles default to 0.0 and the ints below default to 0 when never set.
     */
    private double btcSmall;
    private String propose;
    private String standard;
    private String contract_addr;
    private String decimals;
    private String input_raw;
    private double btcPrice;
    private String gasLimit;
    private String currentTimestamp;
    /**
     * Null unless set; clone copies it as a separate object.
     */
    private AccelerateExtend accelerator;
    private String token_amount;
    private String token_name;
    private int the_current_height;
    private int to_confirm_the_number;
    private int type;
    /**
     * Read and written through getBtcRate and setBtcRate rather than names that match the field.
     */
    private String btc_rate;
    private String dust;

    public AccelerateExtend getAccelerator() {
        return accelerator;
    }

    public double getBtcPrice() {
        return btcPrice;
    }

    public String getBtcRate() {
        return btc_rate;
    }

    public double getBtcSmall() {
        return btcSmall;
    }

    public String getContract_addr() {
        return contract_addr;
    }

    public String getCurrentTimestamp() {
        return currentTimestamp;
    }

    public String getDecimals() {
        return decimals;
    }

    public String getDust() {
        return dust;
    }

    public String getGasLimit() {
        return gasLimit;
    }

    public String getInput_raw() {
        return input_raw;
    }

    public String getPropose() {
        return propose;
    }

    public String getStandard() {
        return standard;
    }

    public int getThe_current_height() {
        return the_current_height;
    }

    public int getTo_confirm_the_number() {
        return to_confirm_the_number;
    }

    public String getToken_amount() {
        return token_amount;
    }

    public String getToken_name() {
        return token_name;
    }

    public int getType() {
        return type;
    }

    public void setAccelerator(AccelerateExtend accelerator) {
        this.accelerator = accelerator;
    }

    public void setBtcPrice(double btcPrice) {
        this.btcPrice = btcPrice;
    }

    public void setBtcRate(String btc_rate) {
        this.btc_rate = btc_rate;
    }

    public void setBtcSmall(double btcSmall) {
        this.btcSmall = btcSmall;
    }

    public void setContract_addr(String contract_addr) {
        this.contract_addr = contract_addr;
    }

    public void setCurrentTimestamp(String currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    public void setDecimals(String decimals) {
        this.decimals = decimals;
    }

    public void setDust(String dust) {
        this.dust = dust;
    }

    public void setGasLimit(String gasLimit) {
        this.gasLimit = gasLimit;
    }

    public void setInput_raw(String input_raw) {
        this.input_raw = input_raw;
    }

    public void setPropose(String propose) {
        this.propose = propose;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setThe_current_height(int the_current_height) {
        this.the_current_height = the_current_height;
    }

    public void setTo_confirm_the_number(int to_confirm_the_number) {
        this.to_confirm_the_number = to_confirm_the_number;
    }

    public void setToken_amount(String token_amount) {
        this.token_amount = token_amount;
    }

    public void setToken_name(String token_name) {
        this.token_name = token_name;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Object.clone copies every field. Primitives and Strings need nothing more, but accelerator
     * is an object, so it is cloned too; otherwise both copies would share and change one
     * AccelerateExtend. A null accelerator stays null. Because the class is Cloneable, the catch
     * branch that would return null is not reached.
     */
    @Override
    public Extend clone() {
        Extend extend = null;
        try {
            extend = (Extend) super.clone();
            if(extend.accelerator!=null){
                extend.accelerator = extend.accelerator.clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return extend;
    }
}
