package com.quarefen.hdaccount.core;

import java.io.Serializable;

/**
 * A transaction output: its address and value (smallest unit); an unspent output to be spent also
 * names the transaction that made it (txHash, hex as explorers show it) and its index there (outSn).
 */
public class Out implements Serializable {

    private String outAddress;
    private long value;
    private String txHash;
    private int outSn;

    public String getOutAddress() {
        return outAddress;
    }

    public void setOutAddress(String outAddress) {
        this.outAddress = outAddress;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public String getTxHash() {
        return txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public int getOutSn() {
        return outSn;
    }

    public void setOutSn(int outSn) {
        this.outSn = outSn;
    }
}
