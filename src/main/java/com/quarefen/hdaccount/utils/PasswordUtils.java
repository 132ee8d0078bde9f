package com.quarefen.hdaccount.utils;

public class PasswordUtils {

    /**
     * The password's key as hex, the form CryptoUtils takes as a String key.
     */
    public static String hash(String password) {
        return HashUtils.hash(password);
    }
}
