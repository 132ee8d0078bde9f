package com.quarefen.hdaccount.bchaddrformat;

/**
 * The Bitcoin Cash network a CashAddr belongs to, told by its prefix.
 */
public enum MoneyNetwork {
    MAIN("bitcoincash");

    public final String prefix;

    MoneyNetwork(String prefix) {
        this.prefix = prefix;
    }
}
