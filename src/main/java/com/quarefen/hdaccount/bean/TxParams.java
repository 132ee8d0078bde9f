/*
 * Mutable carrier of one transaction's inputs to signing, filled through setters. It checks
 * nothing and has no defaults beyond Java's: 0 for the numbers, false for the flag and null for
 * the rest.
 */
package com.quarefen.hdaccount.bean;

import com.quarefen.hdaccount.core.AccountCoin;
import com.quarefen.hdaccount.core.Out;

import java.util.List;

/**
 * What HDAccount.signTransaction signs: the outputs being spent, the fee (smallest unit, the whole
 * transaction's), the amount paid to toAddress, the address the change goes to, and the coin; a
 * private-key wallet also gives its key. opReturn, when given, is data an unspendable output carries
 * (an Omni transfer).
 */
public class TxParams {

    /**
     * The list is stored as given, not copied.
     */
    private List<Out> outs;
    private long fee;
    private AccountCoin accountCoin;
    /**
     * coinType and coinName are set separately, and nothing here keeps them consistent; coinType 0
     * alone cannot tell BTC from USDT.
     */
    private int coinType;
    private int version;
    private String coinName;
    private boolean privateKeyWallet;
    private String privateKey;
    private String toAddress;
    private long amount;
    private String changeAddress;
    /**
     * The setter keeps the caller's array without copying, so later changes to that array show
     * here.
     */
    private byte[] opReturn;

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

    public boolean isPrivateKeyWallet() {
        return privateKeyWallet;
    }

    public void setPrivateKeyWallet(boolean privateKeyWallet) {
        this.privateKeyWallet = privateKeyWallet;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getChangeAddress() {
        return changeAddress;
    }

    public void setChangeAddress(String changeAddress) {
        this.changeAddress = changeAddress;
    }

    public byte[] getOpReturn() {
        return opReturn;
    }

    public void setOpReturn(byte[] opReturn) {
        this.opReturn = opReturn;
    }
}
