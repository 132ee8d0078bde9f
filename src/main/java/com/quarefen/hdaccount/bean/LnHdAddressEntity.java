/*
 * Bean for one hd_ln_address row. Every column, flags and index included, is kept as a String and
 * returned as stored.
 */
package com.quarefen.hdaccount.bean;

import java.io.Serializable;

/**
 * A row of hd_ln_address.
 */
public class LnHdAddressEntity implements Serializable {

    private String walletId;
    private String coinType;
    private String path;
    /**
     * Text, so numeric use needs parsing; compared as strings, "10" sorts before "9".
     */
    private String idx;
    private String address;
    private String publicKey;
    private String remarks;
    private String hostAddr;
    /**
     * issued and synced are text flags like isSegWit, so reading them as true or false is left to
     * the caller.
     */
    private String issued;
    private String synced;
    private String isSegWit;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The getter and setter are named getPublic and setPublic although the field is publicKey.
     */
    public String getPublic() {
        return publicKey;
    }

    public void setPublic(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getHostAddr() {
        return hostAddr;
    }

    public void setHostAddr(String hostAddr) {
        this.hostAddr = hostAddr;
    }

    public String getIssued() {
        return issued;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    public String getSynced() {
        return synced;
    }

    public void setSynced(String synced) {
        this.synced = synced;
    }

    /** The is_segwit column. */
    public String isSegWit() {
        // Returns the raw text, not a boolean, despite the is prefix; null when unset.
        return isSegWit;
    }

    public void setSegWit(String isSegWit) {
        this.isSegWit = isSegWit;
    }
}
