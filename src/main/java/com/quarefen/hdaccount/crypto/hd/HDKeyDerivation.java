/*
 * Turns a seed into the BIP-32 master key using HMAC-SHA512 keyed with "Bitcoin seed": the left 32
 * bytes become the private key and the right 32 the chain code. createMasterPrivateKey does the
 * same thing.
 */
package com.quarefen.hdaccount.crypto.hd;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class HDKeyDerivation {

    private static final byte[] MASTER_KEY = "Bitcoin seed".getBytes(StandardCharsets.US_ASCII);

    /**
     * The BIP-32 master key m of a seed.
     */
    public static DeterministicKey createMasterKey(byte[] seed) {
        byte[] i = DeterministicKey.hmacSha512(MASTER_KEY, seed);
        return new DeterministicKey(Arrays.copyOfRange(i, 32, 64), new BigInteger(1, Arrays.copyOfRange(i, 0, 32)));
    }

    public static DeterministicKey createMasterPrivateKey(byte[] seed) {
        return createMasterKey(seed);
    }
}
