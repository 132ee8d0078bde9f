package com.quarefen.hdaccount.core;

import com.quarefen.hdaccount.bean.TxParams;

/**
 * Builds unsigned UTXO transactions; not in this library yet.
 */
public class TxBuilder {

    private static final TxBuilder instance = new TxBuilder();

    public static TxBuilder getInstance() {
        return instance;
    }

    public Tx build(TxParams txParams) {
        throw new UnsupportedOperationException("UTXO transaction building is not built yet");
    }
}
