/*
 * Collects the inputs of an exchange order through fluent setters that each assign one field and
 * return this for chaining. The inputs are coins, pair, addresses, amounts, rate, fee, platform,
 * gas values, balance, a password, an int type and an ATCoinBean. The class declares no getters.
 * Because it is Serializable, serializing it also serializes coinBean, which Java requires to be
 * serializable too.
 */
package wallet.gem.com.gem.changelly.model;

import java.io.Serializable;

import wallet.gem.com.gem.assets.bean.ATCoinBean;

public class ChangellyParams implements Serializable {
    private String from;
    private String to;
    private String pair;
    private String coinName;
    private String fromAddress;
    private String fromShowName;
    private String receiveAddress;
    private String toShowName;
    private String inputAmount;
    private String outputAmount;
    private String instantRate;
    private String fee;
    private String platform;
    private String pwd;
    private String gasPrice;
    private String balance;
    /**
     * gasLimit is a String here, while ChangellyShowParams stores gasLimit as a long, so moving
     * the value between them needs a parse.
     */
    private String gasLimit;
    private int typeint;
    private ATCoinBean coinBean;

    /**
     * For example, new ChangellyParams().from(a).to(b).inputAmount("1.5").pwd(p) fills four fields
     * and leaves the rest null or 0.
     */
    public ChangellyParams balance(String balance) {
        this.balance = balance;
        return this;
    }

    public ChangellyParams coinName(String coinName) {
        this.coinName = coinName;
        return this;
    }

    /**
     * The method is spelled coinbean while the field is coinBean, so callers must use this
     * lowercase name.
     */
    public ChangellyParams coinbean(ATCoinBean coinBean) {
        this.coinBean = coinBean;
        return this;
    }

    public ChangellyParams fee(String fee) {
        this.fee = fee;
        return this;
    }

    public ChangellyParams from(String from) {
        this.from = from;
        return this;
    }

    public ChangellyParams fromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
        return this;
    }

    public ChangellyParams fromShowName(String fromShowName) {
        this.fromShowName = fromShowName;
        return this;
    }

    public ChangellyParams gasLimit(String gasLimit) {
        this.gasLimit = gasLimit;
        return this;
    }

    public ChangellyParams gasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
        return this;
    }

    public ChangellyParams inputAmount(String inputAmount) {
        this.inputAmount = inputAmount;
        return this;
    }

    public ChangellyParams instantRate(String instantRate) {
        this.instantRate = instantRate;
        return this;
    }

    public ChangellyParams outputAmount(String outputAmount) {
        this.outputAmount = outputAmount;
        return this;
    }

    public ChangellyParams pair(String pair) {
        this.pair = pair;
        return this;
    }

    public ChangellyParams platform(String platform) {
        this.platform = platform;
        return this;
    }

    public ChangellyParams pwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    public ChangellyParams to(String to) {
        this.to = to;
        return this;
    }

    /**
     * Writes receiveAddress; no method is named receiveAddress, so callers set that field through
     * toAddress.
     */
    public ChangellyParams toAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
        return this;
    }

    public ChangellyParams toShowName(String toShowName) {
        this.toShowName = toShowName;
        return this;
    }

    /**
     * Any int is accepted; nothing here checks its range.
     */
    public ChangellyParams typeint(int typeint) {
        this.typeint = typeint;
        return this;
    }
}
