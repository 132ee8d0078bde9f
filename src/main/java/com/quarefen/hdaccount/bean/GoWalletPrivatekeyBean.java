/*
 * Bean with no logic: four fields set from the parsed JSON and read back unchanged.
 */
package com.quarefen.hdaccount.bean;

import java.io.Serializable;

/**
 * One address the Go library made (JSON).
 */
public class GoWalletPrivatekeyBean implements Serializable {

    private String address;
    private String publickey;
    private String privatekey;
    /**
     * A primitive int, so an unset index reads 0 and cannot be told apart from index 0.
     */
    private int addressindex;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPublickey() {
        return publickey;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public String getPrivatekey() {
        return privatekey;
    }

    public void setPrivatekey(String privatekey) {
        this.privatekey = privatekey;
    }

    public int getAddressindex() {
        return addressindex;
    }

    public void setAddressindex(int addressindex) {
        this.addressindex = addressindex;
    }
}
