/*
 * Collects the inputs one EOS operation may need into a single Serializable bundle: accounts,
 * amount, memo text, keys, resource quantities, producer names, a rent list and a password. The
 * bundle is built by chaining the fluent methods, each of which stores its argument and returns
 * this. Nothing here validates or links fields, and callers read back only what their operation
 * uses. The ui and activity references are transient, so Java serialization drops them and they
 * come back null on the receiving side. wipe clears the password and activity once the bundle has
 * been used.
 */
package wallet.gem.com.gem.eos.bean;

import android.app.Activity;

import java.io.Serializable;
import java.util.List;

import wallet.gem.com.gem.mvp.MvpView;

public class EosTransferParams implements Serializable {
    private String contract;
    private String conment;
    private String from;
    private String to;
    private String amount;
    private String cpu_quantity;
    private String net_quantity;
    private String creater;
    private String activePublicKey;
    private String activePrivateKey;
    private String OwerPublicKey;
    private String OwerPrivateKey;
    /**
     * Plain integer carried for the caller; no set of constants or range is enforced here.
     */
    private int actionState;
    private String quantStr;
    /**
     * 币种
     */
    private String coinName;
    /**
     * 代币名称
     */
    private String tokenName;
    /**
     * Rows from EosRentList. rentList(...) stores the caller's list itself, not a copy, so later
     * changes by the caller show through here.
     */
    private List<EosRentList.Rows> rentList;

    private String createrOwerPublicKey;
    private String createrActivePublicKey;

    private List<String> producersList;

    private boolean transfer;

    private String userAccount;
    private int quant;
    /**
     * Transient, so it is excluded from Java serialization; after a round trip it is null and must
     * be set again with ui(...).
     */
    transient private MvpView ui;

    /**
     * Held as a String until wipe replaces it with an empty string.
     */
    private String pwd;
    /**
     * Transient like ui, so it is not written when the bundle is serialized.
     */
    transient private Activity activity;


    public EosTransferParams() {
    }

    /**
     * The fluent setters all follow this pattern of returning this so calls can be chained, e.g.
     * new EosTransferParams().from(a).to(b).amount(x).
     */
    public EosTransferParams OwerPrivateKey(String OwerPrivateKey) {
        this.OwerPrivateKey = OwerPrivateKey;
        return this;
    }

    public EosTransferParams actionState(int actionState) {
        this.actionState = actionState;
        return this;
    }

    public EosTransferParams activePrivateKey(String activePrivateKey) {
        this.activePrivateKey = activePrivateKey;
        return this;
    }

    public EosTransferParams activePublicKey(String activePublicKey) {
        this.activePublicKey = activePublicKey;
        return this;
    }

    public EosTransferParams activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public EosTransferParams amount(String amount) {
        this.amount = amount;
        return this;
    }

    public EosTransferParams coinName(String coinName) {
        this.coinName = coinName;
        return this;
    }

    public EosTransferParams conment(String conment) {
        this.conment = conment;
        return this;
    }

    public EosTransferParams contract(String contract) {
        this.contract = contract;
        return this;
    }

    public EosTransferParams cpu_quantity(String cpu_quantity) {
        this.cpu_quantity = cpu_quantity;
        return this;
    }

    public EosTransferParams creater(String creater) {
        this.creater = creater;
        return this;
    }

    /**
     * Despite its parameter name, this fills createrActivePublicKey, not activePublicKey.
     */
    public EosTransferParams createrActivePublicKey(String activePublicKey) {
        this.createrActivePublicKey = activePublicKey;
        return this;
    }

    public EosTransferParams createrOwerPublicKey(String createrOwerPublicKey) {
        this.createrOwerPublicKey = createrOwerPublicKey;
        return this;
    }

    public EosTransferParams from(String from) {
        this.from = from;
        return this;
    }

    public int getActionState() {
        return actionState;
    }

    public String getActivePrivateKey() {
        return activePrivateKey;
    }

    public String getActivePublicKey() {
        return activePublicKey;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAmount() {
        return amount;
    }

    public String getCoinName() {
        return coinName;
    }

    public String getConment() {
        return conment;
    }

    public String getContract() {
        return contract;
    }

    public String getCpu_quantity() {
        return cpu_quantity;
    }

    public String getCreater() {
        return creater;
    }

    public String getCreaterActivePublicKey() {
        return createrActivePublicKey;
    }

    public String getCreaterOwerPublicKey() {
        return createrOwerPublicKey;
    }

    public String getFrom() {
        return from;
    }

    public String getNet_quantity() {
        return net_quantity;
    }

    public String getOwerPrivateKey() {
        return OwerPrivateKey;
    }

    public String getOwerPublicKey() {
        return OwerPublicKey;
    }

    public List<String> getProducersList() {
        return producersList;
    }

    public String getPwd() {
        return pwd;
    }

    public int getQuant() {
        return quant;
    }

    public String getQuantStr() {
        return quantStr;
    }

    public List<EosRentList.Rows> getRentList() {
        return rentList;
    }

    public String getTo() {
        return to;
    }

    public String getTokenName() {
        return tokenName;
    }

    public MvpView getUi() {
        return ui;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public boolean isTransfer() {
        return transfer;
    }

    public EosTransferParams net_quantity(String net_quantity) {
        this.net_quantity = net_quantity;
        return this;
    }

    public EosTransferParams owerPublicKey(String owerPublicKey) {
        OwerPublicKey = owerPublicKey;
        return this;
    }

    /**
     * Stores the reference as given, like rentList(...), so the caller's later edits to the list
     * show through.
     */
    public EosTransferParams producersList(List<String> producersList) {
        this.producersList = producersList;
        return this;
    }

    public EosTransferParams pwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    public EosTransferParams quant(int quant) {
        this.quant = quant;
        return this;
    }

    public EosTransferParams quantStr(String quantStr) {
        this.quantStr = quantStr;
        return this;
    }

    public EosTransferParams rentList(List<EosRentList.Rows> rentList) {
        this.rentList = rentList;
        return this;
    }

    /**
     * The only void setter: it changes conment without returning this, so it cannot sit in a
     * chain.
     */
    public void setConment(String conment) {
        this.conment = conment;
    }

    public EosTransferParams to(String to) {
        this.to = to;
        return this;
    }

    public EosTransferParams tokenName(String tokenName) {
        this.tokenName = tokenName;
        return this;
    }

    public EosTransferParams transfer(boolean transfer) {
        this.transfer = transfer;
        return this;
    }

    public EosTransferParams ui(MvpView ui) {
        this.ui = ui;
        return this;
    }

    public EosTransferParams userAccount(String userAccount) {
        this.userAccount = userAccount;
        return this;
    }

    /**
     * Sets pwd to "" rather than null, so getPwd afterwards returns an empty string, and drops the
     * activity reference. Every other field keeps its value.
     */
    public void wipe() {
        pwd = "";
        activity = null;
    }
}
