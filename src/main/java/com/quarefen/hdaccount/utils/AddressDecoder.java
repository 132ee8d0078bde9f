/*
 * Converts between bytes and Base58 text, with or without a four-byte double-SHA-256 checksum.
 * encode treats the input as one unsigned number written in base 58, and decode reverses it. Both
 * carry leading zero bytes as leading '1' characters, since the number itself would drop them.
 * encodeChecked and decodeChecked wrap these with the checksum from doubleSha256, which
 * AddressChecker also calls.
 */
package com.quarefen.hdaccount.utils;

import com.quarefen.hdaccount.exception.AddressFormatException;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Base58: encode(byte[]) / decode(String) are plain, with no checksum; encode(String hex) is
 * Base58Check, as TRON addresses ("41" + 20 bytes) are written.
 */
public class AddressDecoder {

    private static final char[] ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray();

    /**
     * Maps each ASCII code to its Base58 digit, or to -1 for characters outside the alphabet.
     */
    private static final int[] INDEXES = new int[128];

    static {
        Arrays.fill(INDEXES, -1);
        for (int i = 0; i < ALPHABET.length; i++) {
            INDEXES[ALPHABET[i]] = i;
        }
    }

    public static String encode(byte[] input) {
        if (input.length == 0) {
            return "";
        }
        // Each leading zero byte becomes one '1' at the front; for example, [0, 0, 1] gives "112".
        int zeros = 0;
        while (zeros < input.length && input[zeros] == 0) {
            ++zeros;
        }
        StringBuilder sb = new StringBuilder();
        // Signum 1 reads the bytes as an unsigned number, so a high first byte is not taken as
        // negative.
        BigInteger value = new BigInteger(1, input);
        BigInteger base = BigInteger.valueOf(58);
        while (value.signum() > 0) {
            // Digits come out least significant first, which is why the builder is reversed at the
            // end, after the '1's are appended, so that they land in front.
            BigInteger[] qr = value.divideAndRemainder(base);
            sb.append(ALPHABET[qr[1].intValue()]);
            value = qr[0];
        }
        for (int i = 0; i < zeros; i++) {
            sb.append(ALPHABET[0]);
        }
        return sb.reverse().toString();
    }

    /**
     * Base58Check of the bytes the hex string gives: payload then the first 4 bytes of its double
     * SHA-256.
     */
    public static String encode(String hex) {
        return encodeChecked(HexUtils.fromHex(hex));
    }

    public static String encodeChecked(byte[] payload) {
        byte[] checksum = doubleSha256(payload, 0, payload.length);
        // The output is the payload followed by the first four checksum bytes; the rest of the
        // 32-byte hash is dropped.
        byte[] out = Arrays.copyOf(payload, payload.length + 4);
        System.arraycopy(checksum, 0, out, payload.length, 4);
        return encode(out);
    }

    public static byte[] decode(String input) throws AddressFormatException {
        // Null or empty input decodes to no bytes, which decodeChecked then rejects as too short.
        if (input == null || input.length() == 0) {
            return new byte[0];
        }
        BigInteger value = BigInteger.ZERO;
        BigInteger base = BigInteger.valueOf(58);
        int zeros = 0;
        boolean leading = true;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            int digit = c < 128 ? INDEXES[c] : -1;
            if (digit < 0) {
                throw new AddressFormatException("Illegal character " + c + " at " + i);
            }
            // Only '1's before the first other digit count as zero bytes; a later '1' is an
            // ordinary digit 0.
            if (leading && digit == 0) {
                zeros++;
            } else {
                leading = false;
            }
            value = value.multiply(base).add(BigInteger.valueOf(digit));
        }
        // toByteArray is two's complement, so it adds a 0 sign byte when the top bit is set, and
        // strip removes that byte. Zero gets no bytes, so an all-'1' string yields just its zero
        // bytes; for example, "11" gives [0, 0].
        byte[] bytes = value.signum() == 0 ? new byte[0] : value.toByteArray();
        int strip = bytes.length > 0 && bytes[0] == 0 ? 1 : 0;
        byte[] out = new byte[zeros + bytes.length - strip];
        System.arraycopy(bytes, strip, out, zeros, bytes.length - strip);
        return out;
    }

    /**
     * Decodes Base58Check and returns the payload without its checksum.
     */
    public static byte[] decodeChecked(String input) throws AddressFormatException {
        byte[] data = decode(input);
        if (data.length < 4) {
            throw new AddressFormatException("Input too short");
        }
        // The last four bytes are the checksum, which is recomputed over the rest and compared
        // byte by byte.
        byte[] payload = Arrays.copyOfRange(data, 0, data.length - 4);
        byte[] checksum = doubleSha256(payload, 0, payload.length);
        for (int i = 0; i < 4; i++) {
            if (checksum[i] != data[payload.length + i]) {
                throw new AddressFormatException("Checksum does not validate");
            }
        }
        return payload;
    }

    static byte[] doubleSha256(byte[] data, int offset, int length) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(data, offset, length);
            // The inner digest() finishes the first SHA-256 and resets the digest, so the outer
            // call hashes that 32-byte result again.
            return digest.digest(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this wrap only satisfies the checked
            // exception.
            throw new RuntimeException(e);
        }
    }
}
