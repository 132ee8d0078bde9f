package com.quarefen.hdaccount.bean;

import java.io.Serializable;

import java.util.List;

/**
 * The addresses of one wallet the Go library made (JSON).
 */
public class GoWalletTableBean implements Serializable {

    private List<GoWalletPrivatekeyBean> addresslist;

    public List<GoWalletPrivatekeyBean> getAddresslist() {
        return addresslist;
    }

    public void setAddresslist(List<GoWalletPrivatekeyBean> addresslist) {
        this.addresslist = addresslist;
    }
}
