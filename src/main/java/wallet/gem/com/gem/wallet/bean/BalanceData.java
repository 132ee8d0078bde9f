/*
 * Balance record for one coin or token: amount and balance, the coin type under two names, token
 * name, decimals, contract address, eth balance, totals, price, fee and a limit. Gson reads the
 * annotated fields from snake_case keys. Two pairs of fields back each other up, amount with
 * balance and coinType with coin_type: each getter returns its own field when nonempty and the
 * other field otherwise. All values are strings, so callers parse numbers themselves.
 */
package wallet.gem.com.gem.wallet.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BalanceData implements Serializable {
    private String amount;
    private String coin_type;
    private String coinType;
    private String balance;
    /**
     * Read from the JSON key token_name; contractAddr and ethBalance likewise come from
     * contract_addr and eth_balance.
     */
    @SerializedName("token_name")
    private String tokenName;
    private String decimals;
    @SerializedName("contract_addr")
    private String contractAddr;
    @SerializedName("eth_balance")
    private String ethBalance;
    private String availableBalance;
    private String total;
    /**
     * Starts true; only setCorrection changes it here.
     */
    private boolean correction = true;
    private String price;
    private String fee;
    private String balanceLimit;

    /**
     * Sets only amount and price, so every other field stays null and correction stays true.
     */
    public BalanceData(String amount, String price) {
        this.amount = amount;
        this.price = price;
    }

    public String getAmount() {
        // TextUtils.isEmpty treats null and "" alike. With amount "" and balance "3" the result is
        // "3", while amount "2" gives "2" whatever balance holds. If both are empty it returns
        // balance, which may be null.
        if (!TextUtils.isEmpty(amount)) {
            return amount;
        }
        return balance;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBalance() {

        // Works like getAmount but prefers balance: balance "5" and amount "2" give "5".
        if(!TextUtils.isEmpty(balance)) {
            return balance;
        }
        return amount;
    }

    public String getBalanceLimit() {
        return balanceLimit;
    }

    public String getCoinType() {
        // Prefers coinType and falls back to coin_type; getCoin_type uses the reverse order, so
        // the two agree when only one field is set.
        if(!TextUtils.isEmpty(coinType))
            return coinType;
        else
            return coin_type;
    }

    public String getCoin_type() {
        if (TextUtils.isEmpty(coin_type)) {
            return coinType;
        }
        return coin_type;
    }

    public String getContractAddr() {
        return contractAddr;
    }

    public String getDecimals() {
        return decimals;
    }

    public String getEthBalance() {
        return ethBalance;
    }

    public String getFee() {
        return fee;
    }

    public String getPrice() {
        return price;
    }

    public String getTokenName() {
        return tokenName;
    }

    public String getTotal() {
        return total;
    }

    public boolean isCorrection() {
        return correction;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalanceLimit(String balanceLimit) {
        this.balanceLimit = balanceLimit;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public void setCoin_type(String coin_type) {
        this.coin_type = coin_type;
    }

    public void setContractAddr(String contractAddr) {
        this.contractAddr = contractAddr;
    }

    public void setCorrection(boolean correction) {
        this.correction = correction;
    }

    public void setDecimals(String decimals) {
        this.decimals = decimals;
    }

    public void setEthBalance(String ethBalance) {
        this.ethBalance = ethBalance;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Prints the raw fields, not the fallback values that the getters return.
        return "BalanceData{" +
                "price='" + price + '\'' +
                ", fee='" + fee + '\'' +
                ", balanceLimit='" + balanceLimit + '\'' +
                ", amount='" + amount + '\'' +
                ", coin_type='" + coin_type + '\'' +
                ", coinType='" + coinType + '\'' +
                ", correction=" + correction +
                ", balance='" + balance + '\'' +
                ", tokenName='" + tokenName + '\'' +
                ", decimals='" + decimals + '\'' +
                ", contractAddr='" + contractAddr + '\'' +
                ", ethBalance='" + ethBalance + '\'' +
                ", availableBalance='" + availableBalance + '\'' +
                ", total='" + total + '\'' +
                '}';
    }
}
