package org.polkadot.utils.crypto;

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;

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

    /**
     * The 64-byte ed25519 signature of message by the pair's secret.
     */
    public static byte[] naclSign(byte[] message, Types.Keypair keypair) {
        Ed25519Signer signer = new Ed25519Signer();
        signer.init(true, new Ed25519PrivateKeyParameters(keypair.getSecretKey(), 0));
        signer.update(message, 0, message.length);
        return signer.generateSignature();
    }
}
