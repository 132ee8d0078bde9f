package com.quarefen.hdaccount.utils;

public class PasswordUtils {

    /**
     * The password's key as hex, the form CryptoUtils / CryptoUtils2 take as a String key.
     */
    public static String hash(String password) {
        return HashUtils.hash(password);
    }
}
