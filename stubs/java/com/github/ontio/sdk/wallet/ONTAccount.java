package com.github.ontio.sdk.wallet;

/**
 * Stands in for the Ontology wallet SDK's ONTAccount (the app's fork of ontology-sdk-java, not
 * served): one account of an ONT wallet, the fields of a wallet file entry.
 */
public class ONTAccount {

    public String walletId;
    public String address;
    public String key;
    public String encAlg;
    public String salt;
    public String hash;
    public String publicKey;
    public String signatureScheme;

    public ONTAccount() {
    }

    public ONTAccount(String walletId, String address, String key, String encAlg, String salt, String hash,
                      String publicKey, String signatureScheme) {
        this.walletId = walletId;
        this.address = address;
        this.key = key;
        this.encAlg = encAlg;
        this.salt = salt;
        this.hash = hash;
        this.publicKey = publicKey;
        this.signatureScheme = signatureScheme;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
