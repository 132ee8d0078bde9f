package com.quarefen.hdaccount.bean;

import java.io.Serializable;

/**
 * The login key of a wallet, cached under "LOGIN_SIGN_" + walletId: the master public key, the
 * login key (m/66') and the master's signature over the SHA-256 of the login public key's hex.
 */
public class LoginSignBody implements Serializable {

    private String masterPubKey;
    private String kPubKey;
    private String kPriKey;
    private String kPubSign;
    private String coinType;

    public LoginSignBody(String masterPubKey, String kPubKey, String kPriKey, String kPubSign) {
        this(masterPubKey, kPubKey, kPriKey, kPubSign, null);
    }

    public LoginSignBody(String masterPubKey, String kPubKey, String kPriKey, String kPubSign, String coinType) {
        this.masterPubKey = masterPubKey;
        this.kPubKey = kPubKey;
        this.kPriKey = kPriKey;
        this.kPubSign = kPubSign;
        this.coinType = coinType;
    }

    public String getMasterPubKey() {
        return masterPubKey;
    }

    public String getkPubKey() {
        return kPubKey;
    }

    public String getkPriKey() {
        return kPriKey;
    }

    public String getkPubSign() {
        return kPubSign;
    }

    public String getCoinType() {
        return coinType;
    }
}
