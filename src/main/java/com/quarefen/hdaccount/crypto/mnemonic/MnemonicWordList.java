/*
 * Mnemonic word-list languages; only English has a class-path fallback in MnemonicCode.
 */
package com.quarefen.hdaccount.crypto.mnemonic;

import java.util.Arrays;
import java.util.List;

public enum MnemonicWordList {
    English, ZhCN;

    public static List<MnemonicWordList> getAllMnemonicWordLists() {
        return Arrays.asList(values());
    }
}
