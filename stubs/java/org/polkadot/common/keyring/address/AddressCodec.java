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
        byte[] pre = "SS58PRE".getBytes(StandardCharsets.US_ASCII);
        Blake2bDigest digest = new Blake2bDigest(512);
        digest.update(pre, 0, pre.length);
        digest.update(body, 0, body.length);
        byte[] hash = new byte[64];
        digest.doFinal(hash, 0);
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
}
