/*
 * Decoding here differs from polkadot-js's codec: a hex public key is not passed back as it
 * stands, and every address is read as a one-byte prefix and a two-byte checksum, so addresses
 * with a two-byte prefix or another checksum length fail.
 */
package org.polkadot.common.keyring.address;

import org.bouncycastle.crypto.digests.Blake2bDigest;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stands in for polkadot-java's AddressCodec (not served): SS58 addresses.
 */
public class AddressCodec {

    /** The generic Substrate network, polkadot-js's default. */
    private static final int DEFAULT_PREFIX = 42;

    private static final String ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

    /**
     * prefix ‖ key ‖ the first two bytes of blake2b-512("SS58PRE" ‖ prefix ‖ key), in Base58.
     */
    public static String encodeAddress(byte[] key) {
        byte[] body = new byte[key.length + 1];
        body[0] = (byte) DEFAULT_PREFIX;
        System.arraycopy(key, 0, body, 1, key.length);
        byte[] hash = checksum(body);
        byte[] data = Arrays.copyOf(body, body.length + 2);
        data[body.length] = hash[0];
        data[body.length + 1] = hash[1];
        StringBuilder sb = new StringBuilder();
        for (BigInteger value = new BigInteger(1, data); value.signum() > 0; value = value.divide(BigInteger.valueOf(58))) {
            sb.append(ALPHABET.charAt(value.mod(BigInteger.valueOf(58)).intValue()));
        }
        for (int i = 0; i < data.length && data[i] == 0; i++) {
            sb.append('1');
        }
        return sb.reverse().toString();
    }

    /**
     * The key of an SS58 address (one-byte prefix, two-byte checksum), of any network.
     *
     * @throws IllegalArgumentException when it isn't Base58 or its checksum doesn't match
     */
    public static byte[] decodeAddress(String address) {
        BigInteger value = BigInteger.ZERO;
        int zeros = 0;
        for (int i = 0; i < address.length(); i++) {
            int digit = ALPHABET.indexOf(address.charAt(i));
            if (digit < 0) {
                throw new IllegalArgumentException("Invalid Base58 address " + address);
            }
            value = value.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(digit));
            if (value.signum() == 0) {
                zeros++;
            }
        }
        byte[] bytes = value.toByteArray();
        int sign = bytes.length > 1 && bytes[0] == 0 ? 1 : 0;
        byte[] data = new byte[zeros + bytes.length - sign];
        System.arraycopy(bytes, sign, data, zeros, bytes.length - sign);
        if (data.length < 4) {
            throw new IllegalArgumentException("Invalid decoded address length");
        }
        byte[] body = Arrays.copyOf(data, data.length - 2);
        byte[] hash = checksum(body);
        if (hash[0] != data[data.length - 2] || hash[1] != data[data.length - 1]) {
            throw new IllegalArgumentException("Invalid decoded address checksum");
        }
        return Arrays.copyOfRange(body, 1, body.length);
    }

    private static byte[] checksum(byte[] body) {
        byte[] pre = "SS58PRE".getBytes(StandardCharsets.US_ASCII);
        Blake2bDigest digest = new Blake2bDigest(512);
        digest.update(pre, 0, pre.length);
        digest.update(body, 0, body.length);
        byte[] hash = new byte[64];
        digest.doFinal(hash, 0);
        return hash;
    }
}
