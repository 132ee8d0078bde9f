package com.quarefen.hdaccount.utils;

import java.nio.charset.StandardCharsets;

/**
 * SHA-256 in the forms the callers use. A password's key (hashPassword / deriveKey / digest) is
 * the SHA-256 of its UTF-8 bytes; hash(String) and encrypt(String) give the same key as hex.
 * CryptoUtils takes the key in either form.
 */
public class HashUtils {

    /**
     * The context-free-data digest EOS signs when a transaction has none: 32 zero bytes.
     */
    public static final Sha256Hash mnemonicLanguage = new Sha256Hash(new byte[32]);

    public static byte[] hash(byte[] data) {
        return Sha256Hash.create(data).getBytes();
    }

    public static Sha256Hash hash(byte[] data, int offset, int length) {
        return Sha256Hash.create(data, offset, length);
    }

    public static String hash(String text) {
        return HexUtils.toHex(digest(text));
    }

    public static String encrypt(String password) {
        return hash(password);
    }

    public static byte[] digest(String text) {
        return hash(text.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] hashPassword(String password) {
        return digest(password);
    }

    public static byte[] deriveKey(String password) {
        return digest(password);
    }
}
