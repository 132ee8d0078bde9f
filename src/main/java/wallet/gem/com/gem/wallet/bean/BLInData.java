/*
 * Pairs an address with an amount written as a decimal string, plus a coin type and either an
 * isBtc int or an AccountCoin. getAmount turns the amount string into a long count of 1e-8 units.
 */
package wallet.gem.com.gem.wallet.bean;

import com.quarefen.hdaccount.core.AccountCoin;

import java.io.Serializable;
import java.math.BigDecimal;

public class BLInData implements Serializable{
    private String address;
    private String amount;
    private int isBtc;

    private int coinType;

    private AccountCoin accountCoin;

    public AccountCoin getAccountCoin() {
        return accountCoin;
    }

    /**
     * Leaves accountCoin null, while the other constructor leaves isBtc at 0.
     */
    public BLInData(String address, String amount, int isBtc, int coinType) {
        this.address = address;
        this.amount = amount;
        this.isBtc = isBtc;
        this.coinType = coinType;
    }

    public void setAccountCoin(AccountCoin accountCoin) {
        this.accountCoin = accountCoin;
    }

    public BLInData(String address, String amount, AccountCoin accountCoin, int coinType) {
        this.address = address;
        this.amount = amount;
        this.accountCoin = accountCoin;
        this.coinType = coinType;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Multiplies by 100000000 and truncates: "0.5" gives 50000000, and "0.000000015" gives 1 with
     * the half unit dropped. A null amount throws NullPointerException and non-numeric text throws
     * NumberFormatException. A result beyond the long range wraps, because longValue keeps only
     * the low 64 bits.
     */
    public long getAmount() {
        int unitsPerCoin = 100000000;
        BigDecimal balance = new BigDecimal(amount).multiply(BigDecimal.valueOf(unitsPerCoin));
        return balance.longValue();
    }

    public int isBtc() {
        return isBtc;
    }

    public int getCoinType() {
        return coinType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBtc(int btc) {
        this.isBtc = btc;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }
}
