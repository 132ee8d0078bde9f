package com.quarefen.hdaccount.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A UTXO transaction as built and signed: the coin it is for and the input scripts.
 */
public class Tx {

    private List scripts;
    private ArrayList inputScripts;
    private int coinType;
    private int bifId;
    private String coinName;
    private String signCoinName;
    private String blockHash;

    public List getScripts() {
        return scripts;
    }

    public void setScripts(List scripts) {
        this.scripts = scripts;
    }

    public ArrayList getInputScripts() {
        return inputScripts;
    }

    public void setInputScripts(ArrayList inputScripts) {
        this.inputScripts = inputScripts;
    }

    public int getCoinType() {
        return coinType;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }

    public int getBifId() {
        return bifId;
    }

    public void setBifId(int bifId) {
        this.bifId = bifId;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getSignCoinName() {
        return signCoinName;
    }

    public void setSignCoinName(String signCoinName) {
        this.signCoinName = signCoinName;
    }

    public String getBlockHash() {
        return blockHash;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }
}
