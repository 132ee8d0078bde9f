/*
 * Encrypts a seed string with the key that HashUtils.deriveKey makes from a password. It then
 * checks that PasswordUtils.hash and HashUtils.hashPassword of the same password both decrypt it
 * back, while a hash of another password does not.
 */
package com.quarefen.hdaccount.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class CryptoUtilsTest {

    @Test
    public void seedEncryptedWithPasswordKeyDecryptsThroughBoth() {
        String seed = "GEM00000000000000000000000000000000";
        String encrypted = CryptoUtils.encrypt(HashUtils.deriveKey("pass123"), seed);
        assertEquals(seed, CryptoUtils.decrypt(PasswordUtils.hash("pass123"), encrypted));
        assertEquals(seed, CryptoUtils.decrypt(HashUtils.hashPassword("pass123"), encrypted));
        // Only requires that a wrong key does not give back the seed; the test asks nothing about
        // what decrypt returns in that case.
        assertNotEquals(seed, CryptoUtils.decrypt(HashUtils.hash("wrong1"), encrypted));
    }
}
