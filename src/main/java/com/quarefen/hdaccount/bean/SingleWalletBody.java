/*
 * Pairs a coin name with its encrypted key, both given to the constructor, and has room for the
 * decrypted key.
 */
package com.quarefen.hdaccount.bean;

import java.io.Serializable;

/**
 * A private-key wallet: its coin and its encrypted key (privateKey: the key once decrypted).
 */
public class SingleWalletBody implements Serializable {

    private String coin;
    private String key;
    /**
     * Not set by the constructor, so null until setPrivateKey is called.
     */
    private String privateKey;

    public SingleWalletBody(String coin, String key) {
        this.coin = coin;
        this.key = key;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }
}
