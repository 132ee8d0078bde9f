/*
 * Bean for one hd_address_version row, with no logic beyond getters and setters.
 */
package com.quarefen.hdaccount.bean;

import java.io.Serializable;

/**
 * A row of hd_address_version.
 */
public class EtcAddressInfo implements Serializable {

    private String walletId;
    private String coinType;
    /**
     * Read only through isAddressVersion; isActive and isNewCoinType ignore it.
     */
    private boolean addressVersion;
    private boolean newAddress;

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public String getCoinType() {
        return coinType;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public boolean isAddressVersion() {
        return addressVersion;
    }

    public void setAddressVersion(boolean addressVersion) {
        this.addressVersion = addressVersion;
    }

    public boolean isNewAddress() {
        return newAddress;
    }

    public void setNewAddress(boolean newAddress) {
        this.newAddress = newAddress;
    }

    /** True when the coin's addresses use the new derivation (coinType, not oldType). */
    public boolean isActive() {
        return newAddress;
    }

    /**
     * Returns the same newAddress value as isActive.
     */
    public boolean isNewCoinType() {
        return newAddress;
    }
}
