/*
 * Bean for one hd_ln_wallet row: fourteen String columns, each with a getter and setter, and no
 * logic or checks of its own.
 */
package com.quarefen.hdaccount.bean;

import java.io.Serializable;

/**
 * A row of hd_ln_wallet (the Lightning wallet).
 */
public class LnHdWalletEntity implements Serializable {

    private String walletId;
    private String walletName;
    /**
     * entropy, seed and mnemonicSeed are stored and returned exactly as set; the class applies no
     * encoding or conversion to them.
     */
    private String entropy;
    private String seed;
    private String mnemonicSeed;
    /**
     * current, backup and biometrics are String columns, so a caller testing them compares text
     * rather than booleans.
     */
    private String current;
    private String backup;
    /**
     * encryptWalletId and encryptedPassword are held as given; nothing here derives them from
     * walletId or from any password.
     */
    private String encryptWalletId;
    private String wordsType;
    private String remarks;
    /**
     * Text here, unlike the int coinType of CoinTypeUtils.
     */
    private String coinType;
    private String encryptedPassword;
    private String biometrics;
    private String isNew;

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getWalletName() {
        return walletName;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }

    public String getEntropy() {
        return entropy;
    }

    public void setEntropy(String entropy) {
        this.entropy = entropy;
    }

    public String getSeed() {
        return seed;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public String getMnemonicSeed() {
        return mnemonicSeed;
    }

    public void setMnemonicSeed(String mnemonicSeed) {
        this.mnemonicSeed = mnemonicSeed;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getBackup() {
        return backup;
    }

    public void setBackup(String backup) {
        this.backup = backup;
    }

    public String getEncryptWalletId() {
        return encryptWalletId;
    }

    public void setEncryptWalletId(String encryptWalletId) {
        this.encryptWalletId = encryptWalletId;
    }

    public String getWordsType() {
        return wordsType;
    }

    public void setWordsType(String wordsType) {
        this.wordsType = wordsType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCoinType() {
        return coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public String getEncryptedPassword() {
        return encryptedPassword;
    }

    public void setEncryptedPassword(String encryptedPassword) {
        this.encryptedPassword = encryptedPassword;
    }

    public String getBiometrics() {
        return biometrics;
    }

    public void setBiometrics(String biometrics) {
        this.biometrics = biometrics;
    }

    /** The is_new column ("1" for a new wallet). */
    public String isNew() {
        // Returns the raw column text, so a test reads as "1".equals(isNew()), which also handles
        // null.
        return isNew;
    }

    public void setNew(String isNew) {
        this.isNew = isNew;
    }
}
