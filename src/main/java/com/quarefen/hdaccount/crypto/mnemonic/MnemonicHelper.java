package com.quarefen.hdaccount.crypto.mnemonic;

import java.util.List;

/**
 * The wallet's "seed" of a mnemonic is its entropy (the random bytes the words encode).
 */
public class MnemonicHelper {

    private static final MnemonicHelper instance = new MnemonicHelper();

    public static MnemonicHelper getInstance() {
        return instance;
    }

    public byte[] toSeed(List<String> words) throws MnemonicException {
        return MnemonicCode.getInstance().toEntropy(words);
    }
}
