package com.quarefen.hdaccount.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A SHA-256 hash (one round).
 */
public class Sha256Hash {

    private final byte[] bytes;

    public Sha256Hash(byte[] rawHashBytes) {
        this.bytes = rawHashBytes;
    }

    public static Sha256Hash create(byte[] contents) {
        return create(contents, 0, contents.length);
    }

    public static Sha256Hash create(byte[] contents, int offset, int length) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(contents, offset, length);
            return new Sha256Hash(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public byte[] getBytes() {
        return bytes;
    }
}
