package com.quarefen.hdaccount.crypto.mnemonic;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Opens the word lists for MnemonicCode; the app gives one that reads its raw resources.
 */
public abstract class WordListStreamProvider {

    public WordListStreamProvider() {
    }

    public abstract HashMap<MnemonicWordList, InputStream> getWordListStreams() throws IOException, IllegalArgumentException;
}
