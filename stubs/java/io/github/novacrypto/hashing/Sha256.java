package io.github.novacrypto.hashing;

import org.bouncycastle.crypto.digests.SHA256Digest;

/**
 * Stands in for NovaCrypto's Sha256 (not served; ontology-sdk-java's HdKey checksums with it).
 */
public class Sha256 {

    /**
     * SHA-256 of SHA-256 of length bytes of bytes from offset.
     */
    public static byte[] sha256Twice(byte[] bytes, int offset, int length) {
        SHA256Digest digest = new SHA256Digest();
        byte[] once = new byte[32];
        digest.update(bytes, offset, length);
        digest.doFinal(once, 0);
        byte[] twice = new byte[32];
        digest.update(once, 0, 32);
        digest.doFinal(twice, 0);
        return twice;
    }
}
