/*
 * Derives BIP-32 child keys from a private parent. Each step runs HMAC-SHA512, keyed with the
 * chain code, over either the parent's private key or its public key plus the child index. The
 * left half is added to the parent key modulo n, and the right half becomes the child's chain
 * code. Derivation reads priv, so it needs the private key still present.
 */
package com.quarefen.hdaccount.crypto.hd;

import com.quarefen.hdaccount.crypto.ECKey;

import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * A BIP-32 extended private key: the key and its chain code.
 */
public class DeterministicKey extends ECKey {

    /**
     * Bit 31 of the child index; as an int this value is negative, and setting it marks a hardened
     * child.
     */
    private static final int HARDENED_BIT = 0x80000000;

    private byte[] chainCode;

    public DeterministicKey(byte[] chainCode, BigInteger priv) {
        super(priv, null);
        this.chainCode = chainCode;
    }

    public byte[] getChainCode() {
        return chainCode;
    }

    public DeterministicKey deriveSoftened(int child) {
        return derive(child & ~HARDENED_BIT);
    }

    public DeterministicKey deriveHardened(int child) {
        return derive(child | HARDENED_BIT);
    }

    private DeterministicKey derive(int childNumber) {
        // 37 bytes fit both forms: 0x00, 32 key bytes and 4 index bytes, or the 33-byte compressed
        // public key and 4 index bytes.
        ByteBuffer data = ByteBuffer.allocate(37);
        if ((childNumber & HARDENED_BIT) != 0) {
            data.put((byte) 0);
            data.put(getPrivKeyBytes());
        } else {
            data.put(getPubKey());
        }
        // putInt writes big-endian, as BIP-32's ser32 requires.
        data.putInt(childNumber);
        byte[] i = hmacSha512(chainCode, data.array());
        BigInteger il = new BigInteger(1, Arrays.copyOfRange(i, 0, 32));
        BigInteger childPriv = il.add(priv).mod(CURVE.getN());
        return new DeterministicKey(Arrays.copyOfRange(i, 32, 64), childPriv);
    }

    static byte[] hmacSha512(byte[] key, byte[] data) {
        HMac mac = new HMac(new SHA512Digest());
        mac.init(new KeyParameter(key));
        mac.update(data, 0, data.length);
        byte[] out = new byte[64];
        mac.doFinal(out, 0);
        return out;
    }

    /**
     * Drops the private key; the public key and chain code stay.
     */
    public void clearPrivateKey() {
        priv = null;
    }

    /**
     * Drops the private key and zeroes the chain code.
     */
    public void wipe() {
        priv = null;
        // Zeroes the array in place; getChainCode hands out this same array, so any holder of it
        // sees zeros too.
        if (chainCode != null) {
            Arrays.fill(chainCode, (byte) 0);
        }
    }
}
