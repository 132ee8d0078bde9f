package com.quarefen.hdaccount.crypto.hd;

import java.util.List;

public class MnemonicFormatter {

    /**
     * The words as one phrase, separated by single spaces.
     */
    public static String format(List<String> words) {
        StringBuilder sb = new StringBuilder();
        for (String word : words) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(word);
        }
        return sb.toString();
    }
}
