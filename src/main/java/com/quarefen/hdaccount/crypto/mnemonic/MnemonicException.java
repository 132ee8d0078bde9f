package com.quarefen.hdaccount.crypto.mnemonic;

public class MnemonicException extends Exception {

    public MnemonicException() {
        super();
    }

    public MnemonicException(String msg) {
        super(msg);
    }

    /**
     * The entropy or the word count is not a multiple of 32 bits / 3 words, or is empty.
     */
    public static class MnemonicLengthException extends MnemonicException {
        public MnemonicLengthException(String msg) {
            super(msg);
        }
    }

    /**
     * A word is not in the word list.
     */
    public static class MnemonicWordException extends MnemonicException {
        public final String badWord;

        public MnemonicWordException(String badWord) {
            super(badWord);
            this.badWord = badWord;
        }
    }

    /**
     * The checksum bits do not match the entropy.
     */
    public static class MnemonicChecksumException extends MnemonicException {
        public MnemonicChecksumException() {
            super();
        }
    }
}
