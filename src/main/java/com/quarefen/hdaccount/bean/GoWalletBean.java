/*
 * Holds the createWallets result as a list of tables; each is a GoWalletTableBean whose
 * addresslist carries the generated addresses.
 */
package com.quarefen.hdaccount.bean;

import java.io.Serializable;

import java.util.List;

/**
 * The Go library's createWallets result (JSON).
 */
public class GoWalletBean implements Serializable {

    private List<GoWalletTableBean> table;

    public List<GoWalletTableBean> getTable() {
        return table;
    }

    public void setTable(List<GoWalletTableBean> table) {
        this.table = table;
    }
}
