/*
 * Holds the values of an exchange order in a Serializable object, filled through chained fluent
 * setters that each assign one field and return this. Most fields are public, so callers can read
 * them directly or through the getters. realTime and toCoin are private and reachable only through
 * their fluent setter and getter. Amounts, fee and gasPrice are strings, so nothing is parsed or
 * range-checked here.
 */
package wallet.gem.com.gem.changelly.bean;

import java.io.Serializable;

public class ChangellyShowParams implements Serializable {
    public String fromAddress;
    public String fromDaddy;
    public String fromShowName;
    public String fromAmount;
    public String fromCoin;
    public String toShowName;
    public String outAmount;
    public String fee;

    public String gasPrice;
    /**
     * Any int is accepted, and no meaning for its values is defined in this class.
     */
    public int type;
    private long realTime;
    private String toCoin;


    /**
     * gasLimit is a long while gasPrice is a String, so the two setters take different types.
     */
    public long gasLimit;

    /**
     * Leaves every field at its default (null, 0 or 0L) until the fluent setters run.
     */
    public ChangellyShowParams() {

    }


    /**
     * Returns this so calls chain; for example, new
     * ChangellyShowParams().fromCoin(a).toCoin(b).fee(c) sets three fields and leaves the rest at
     * their defaults.
     */
    public ChangellyShowParams fee(String fee) {
        this.fee = fee;
        return this;
    }

    public ChangellyShowParams fromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
        return this;
    }

    public ChangellyShowParams fromAmount(String fromAmount) {
        this.fromAmount = fromAmount;
        return this;
    }

    public ChangellyShowParams fromCoin(String fromCoin) {
        this.fromCoin = fromCoin;
        return this;
    }

    public ChangellyShowParams fromDaddy(String fromDaddy) {
        this.fromDaddy = fromDaddy;
        return this;
    }

    public ChangellyShowParams fromShowName(String fromShowName) {
        this.fromShowName = fromShowName;
        return this;
    }

    public ChangellyShowParams gasLimit(long gasLimit) {
        this.gasLimit = gasLimit;
        return this;
    }

    public ChangellyShowParams gasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
        return this;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getFromAmount() {
        return fromAmount;
    }

    public String getFromCoin() {
        return fromCoin;
    }

    public String getFromDaddy() {
        return fromDaddy;
    }

    public String getFromShowName() {
        return fromShowName;
    }

    /**
     * realTime has no public field, so this getter and realTime(long) are the only access to it.
     */
    public long getRealTime() {
        return realTime;
    }

    public String getToCoin() {
        return toCoin;
    }

    public String getToShowName() {
        return toShowName;
    }

    public ChangellyShowParams outAmount(String outAmount) {
        this.outAmount = outAmount;
        return this;
    }

    public ChangellyShowParams realTime(long realTime) {
        this.realTime = realTime;
        return this;
    }

    /**
     * The only setter returning void; it writes the same field as the fluent fromAddress(String).
     */
    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public ChangellyShowParams toCoin(String toCoin) {
        this.toCoin = toCoin;
        return this;
    }

    public ChangellyShowParams toShowName(String toShowName) {
        this.toShowName = toShowName;
        return this;
    }

    public ChangellyShowParams type(int type) {
        this.type = type;
        return this;
    }

}
