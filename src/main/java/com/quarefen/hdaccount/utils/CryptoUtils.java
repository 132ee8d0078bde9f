package com.quarefen.hdaccount.utils;

/**
 * The same cipher as CryptoUtils2.
 */
public class CryptoUtils {

    public static String decrypt(String key, String data) {
        return CryptoUtils2.decrypt(key, data);
    }
}
