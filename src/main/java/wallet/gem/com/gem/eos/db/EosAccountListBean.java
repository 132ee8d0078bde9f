/*
 * One entry of the JSON array that EosAccountDBHelper stores per wallet and coin type, holding an
 * account's keys, weights and flags. Gson reads and writes these fields by name, so renaming a
 * field changes the stored JSON key, and existing rows would then load it as null or 0.
 */
package wallet.gem.com.gem.eos.db;

import java.io.Serializable;

public class EosAccountListBean implements Serializable {
    private String eosAccountName;// eos 账号名称
    private String balance;// 余额
    private String  owrPublicKey;//ower公钥
    private String  owrPrivateKey;//ower私钥
    private String  activePublicKey;//active公钥
    private String  activePrivate;//active 私钥
    private int  owerWeight;//ower 权重
    private int  activeWeight;//active 权重
    /**
     * The helper's main-account lookups compare names with the separately stored main account
     * column and do not read this flag.
     */
    private int  isMainAccount;//是否是主帐号
    private int  isRegistered_Wallet;//是否是通过钱包创建  0 不是  1 是
    /**
     * Set and read through the helper's permission-type methods. The value 0 means never set,
     * because queryEosAccountPermissionstype uses -1 only for a missing entry.
     */
    private int  permissionsType;

    public int getPermissionsType() {
        return permissionsType;
    }

    public void setPermissionsType(int permissionsType) {
        this.permissionsType = permissionsType;
    }
    public int getIsMainAccount() {
        return isMainAccount;
    }

    public void setIsMainAccount(int isMainAccount) {
        this.isMainAccount = isMainAccount;
    }

    public int getActiveWeight() {
        return activeWeight;
    }

    public void setActiveWeight(int activeWeight) {
        this.activeWeight = activeWeight;
    }


    public int getOwerWeight() {
        return owerWeight;
    }

    public void setOwerWeight(int owerWeight) {
        this.owerWeight = owerWeight;
    }

    public String getEosAccountName() {
        return eosAccountName;
    }

    public void setEosAccountName(String eosAccountName) {
        this.eosAccountName = eosAccountName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getOwrPublicKey() {
        return owrPublicKey;
    }

    public void setOwrPublicKey(String owrPublicKey) {
        this.owrPublicKey = owrPublicKey;
    }

    public String getOwrPrivateKey() {
        return owrPrivateKey;
    }

    public void setOwrPrivateKey(String owrPrivateKey) {
        this.owrPrivateKey = owrPrivateKey;
    }

    public String getActivePublicKey() {
        return activePublicKey;
    }

    public void setActivePublicKey(String activePublicKey) {
        this.activePublicKey = activePublicKey;
    }

    public String getActivePrivate() {
        return activePrivate;
    }

    public void setActivePrivate(String activePrivate) {
        this.activePrivate = activePrivate;
    }

    public int getIsRegistered_Wallet() {
        return isRegistered_Wallet;
    }

    public void setIsRegistered_Wallet(int isRegistered_Wallet) {
        this.isRegistered_Wallet = isRegistered_Wallet;
    }

}
