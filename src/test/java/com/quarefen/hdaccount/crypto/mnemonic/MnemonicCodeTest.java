/*
 * Checks that MnemonicCode.toEntropy refuses a bad twelve-word phrase in two ways. A word that is
 * not in its word list raises MnemonicWordException, which carries that word. Twelve listed words
 * whose checksum does not hold raise MnemonicChecksumException.
 */
package com.quarefen.hdaccount.crypto.mnemonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MnemonicCodeTest {

    /**
     * Splits on a single space, so the phrases here must have exactly one space between words.
     */
    private static List<String> words(String phrase) {
        return Arrays.asList(phrase.split(" "));
    }

    @Test
    public void wordOutsideListIsRefused() throws Exception {
        try {
            MnemonicCode.getInstance().toEntropy(words(
                    "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abouty"));
            // Reached only if toEntropy returns normally, so accepting the unlisted word fails the
            // test.
            fail();
        } catch (MnemonicException.MnemonicWordException e) {
            assertEquals("abouty", e.badWord);
        }
    }

    @Test(expected = MnemonicException.MnemonicChecksumException.class)
    public void badChecksumIsRefused() throws Exception {
        MnemonicCode.getInstance().toEntropy(words(
                "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon"));
    }
}
