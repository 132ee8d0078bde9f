package org.polkadot.utils.crypto;

/**
 * Stands in for polkadot-java's crypto types (not served).
 */
public class Types {

    /**
     * An ed25519 key pair.
     */
    public static class Keypair {
        private final byte[] publicKey;
        private final byte[] secretKey;

        public Keypair(byte[] publicKey, byte[] secretKey) {
            this.publicKey = publicKey;
            this.secretKey = secretKey;
        }

        public byte[] getPublicKey() {
            return publicKey;
        }

        public byte[] getSecretKey() {
            return secretKey;
        }
    }
}
