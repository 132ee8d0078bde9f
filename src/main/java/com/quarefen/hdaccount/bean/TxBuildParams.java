package com.quarefen.hdaccount.bean;

import com.quarefen.hdaccount.core.AccountCoin;
import com.quarefen.hdaccount.core.Out;

import java.util.List;

/**
 * The Lightning wallet's transaction: as TxParams, with the block hash it is built on.
 */
public class TxBuildParams {

    private List<Out> outs;
    private long fee;
    private AccountCoin accountCoin;
    private int coinType;
    private int version;
    private String coinName;
    private String blockHash;

    public List<Out> getOuts() {
        return outs;
    }

    public void setOuts(List<Out> outs) {
        this.outs = outs;
    }

    public long getFee() {
        return fee;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public AccountCoin getAccountCoin() {
        return accountCoin;
    }

    public void setAccountCoin(AccountCoin accountCoin) {
        this.accountCoin = accountCoin;
    }

    public int getCoinType() {
        return coinType;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getBlockHash() {
        return blockHash;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }
}
