package org.polkadot.utils.crypto;

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;

import java.util.Arrays;

/**
 * Stands in for polkadot-java's Nacl (not served), with BouncyCastle's ed25519.
 */
public class Nacl {

    /**
     * The pair of an ed25519 secret: its first 32 bytes are the seed (a 64-byte secret carries the
     * public key after it).
     */
    public static Types.Keypair fromSecretKey(byte[] secretKey) {
        byte[] seed = Arrays.copyOf(secretKey, 32);
        byte[] publicKey = new Ed25519PrivateKeyParameters(seed, 0).generatePublicKey().getEncoded();
        byte[] secret = Arrays.copyOf(seed, 64);
        System.arraycopy(publicKey, 0, secret, 32, 32);
        return new Types.Keypair(publicKey, secret);
    }
}
