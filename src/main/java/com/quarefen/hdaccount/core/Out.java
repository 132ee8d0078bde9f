package com.quarefen.hdaccount.core;

import java.io.Serializable;

/**
 * A transaction output: its address and value (smallest unit).
 */
public class Out implements Serializable {

    private String outAddress;
    private long value;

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
}
