/*
 * Describes one wallet that can be offered as a withdrawal or verification source: its id, coin
 * type, balance, creation time, backup and validity flags, and display name. Equality depends only
 * on the wallet id, so two beans with the same id compare equal whatever their balance or flags.
 * Being Serializable lets the whole bean travel in an Intent extra, as the switch screen does with
 * its "markWallet" and "multiWallets" extras.
 */
package wallet.gem.com.gem.withdraw.bean;

import java.io.Serializable;

public class WithDrawWalletBean implements Serializable {

    /**
     * This field is public and is also reached through isDefaultWallet and setDefaultWallet, so
     * both paths read and write the same value.
     */
    public boolean isDefaultWallet;

    private boolean backup;
    /**
     * The switch screen accepts a wallet for verification or EOS creation only when this equals 1.
     * Any other value shows the under-72h error instead.
     */
    private int validFlag;
    private boolean single;
    private String walletId;
    private long createTime;
    private String coinType;
    private String balance;
    public String btcValue;
    public String walletName;
    /**
     * This field is package-private and is read and written through isLn and setLn.
     */
    boolean isLn;

    /**
     * Compares by walletId alone, and any object that is not a WithDrawWalletBean gives false. A
     * null walletId on this bean makes the comparison throw.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof WithDrawWalletBean) {
            WithDrawWalletBean e = (WithDrawWalletBean) object;
            return this.getWalletId().equals(e.getWalletId());
        }
        return false;
    }

    public boolean isBackup() {
        return backup;
    }

    public void setBackup(boolean backup) {
        this.backup = backup;
    }

    public int getValidFlag() {
        return validFlag;
    }

    public void setValidFlag(int validFlag) {
        this.validFlag = validFlag;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCoinType() {
        return coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public boolean isDefaultWallet() {
        return isDefaultWallet;
    }

    public void setDefaultWallet(boolean defaultWallet) {
        isDefaultWallet = defaultWallet;
    }

    public String getWalletName() {
        return walletName;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setBtcValue(String btcValue) {
        this.btcValue = btcValue;
    }

    public String getBtcValue() {
        return btcValue;
    }

    public boolean isLn() {
        return isLn;
    }

    public void setLn(boolean ln) {
        isLn = ln;
    }
}
