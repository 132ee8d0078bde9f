package com.quarefen.hdaccount.core;

import java.util.List;

/**
 * A UTXO coin for signing: its name, coin type and sub-chain (bifId; 3 counts values in tenths).
 * Building the sighashes of a transaction is not in this library yet.
 */
public class AccountCoin {

    private final String name;
    private final int coinType;
    private final int bifID;

    public AccountCoin(String name, int coinType, int bifID) {
        this.name = name;
        this.coinType = coinType;
        this.bifID = bifID;
    }

    public String getName() {
        return name;
    }

    public int getCoinType() {
        return coinType;
    }

    public int getBifID() {
        return bifID;
    }

    public List<byte[]> getUnsignedInHashes(Tx tx, List<Out> outs, String coinName) {
        throw new UnsupportedOperationException("UTXO transaction signing is not built yet");
    }

    public List<byte[]> getBc1UnsignedInHashes(Tx tx, List<Out> outs, String pwd) {
        throw new UnsupportedOperationException("UTXO transaction signing is not built yet");
    }

    public void handleVersion(Tx tx, int version) {
        throw new UnsupportedOperationException("UTXO transaction signing is not built yet");
    }
}
