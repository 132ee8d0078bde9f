/*
 * A serializable record of a transfer: coin name and numeric type, from and to addresses, contract
 * address, amount, a time value and a wallet id. Each field can be set in two ways, through a void
 * setter or through a fluent method of the same name that returns this for chaining. Both ways
 * write the same field, so they can be mixed freely.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

public class ReTransactions implements Serializable {
    /**
     * coinName and coinTypeInt are set independently, and no code ties one to the other.
     */
    private String coinName;
    private int coinTypeInt;
    private String fromAddress;
    private String toAddress;
    /**
     * contract_addr keeps the underscore name, and its accessors follow it as getContract_addr and
     * setContract_addr.
     */
    private String contract_addr;
    private String outPutAmount;
    /**
     * realtime is a long that defaults to 0. Its unit is whatever the caller supplies.
     */
    private long realtime;
    private String  walletId;

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }
    /**
     * Assigns the field just as setCoinName does and returns the same instance. For example, new
     * ReTransactions().coinName("X").coinTypeInt(1).walletId("w") sets three fields on one object.
     */
    public ReTransactions coinName(String coinName) {
        this.coinName = coinName;
        return this;
    }

    public int getCoinTypeInt() {
        return coinTypeInt;
    }

    public void setCoinTypeInt(int coinTypeInt) {
        this.coinTypeInt = coinTypeInt;
    }
    public ReTransactions coinTypeInt(int coinTypeInt) {
        this.coinTypeInt = coinTypeInt;
        return this;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }
    public ReTransactions fromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
        return this;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }
    public ReTransactions toAddress(String toAddress) {
        this.toAddress = toAddress;
        return this;
    }
    public String getContract_addr() {
        return contract_addr;
    }

    public void setContract_addr(String contract_addr) {
        this.contract_addr = contract_addr;
    }
    public ReTransactions contract_addr(String contract_addr) {
        this.contract_addr = contract_addr;
        return this;
    }


    public String getOutPutAmount() {
        return outPutAmount;
    }

    public void setOutPutAmount(String outPutAmount) {
        this.outPutAmount = outPutAmount;
    }

    /**
     * The amount is text and is stored unchanged. A null or empty value is accepted.
     */
    public ReTransactions outPutAmount(String outPutAmount) {
        this.outPutAmount = outPutAmount;
        return this;
    }
    public long getRealtime() {
        return realtime;
    }

    public void setRealtime(long realtime) {
        this.realtime = realtime;
    }

    /**
     * Accepts any long, including 0 and negative values, without checking.
     */
    public ReTransactions realtime(long realtime) {
        this.realtime = realtime;
        return this;
    }
    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
    /**
     * Usually the last call in a fluent chain. It returns this so that the finished object can be
     * assigned directly.
     */
    public ReTransactions walletId(String walletId) {
        this.walletId = walletId;
        return this;
    }
}
