package wallet.gem.com.gem.eos.crypto.ec;

import com.quarefen.hdaccount.crypto.ECKey;
import com.quarefen.hdaccount.utils.Sha256Hash;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.signers.DSAKCalculator;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.crypto.signers.HMacDSAKCalculator;
import org.web3j.crypto.ECDSASignature;
import org.web3j.crypto.Sign;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Signs a 32-byte digest the way EOS nodes accept it: RFC 6979 ECDSA on secp256k1 with low S,
 * retried with a nonce mixed into k until r and s are both canonical (32 bytes whose first byte
 * is below 0x80, and not a needless leading zero), and with the recovery id of the key.
 */
public class EcSigner {

    public static EcSignature sign(Sha256Hash hash, EcPrivateKey key) {
        byte[] digest = hash.getBytes();
        BigInteger d = key.getPrivateKey();
        BigInteger publicKey = Sign.publicKeyFromPrivate(d);
        BigInteger n = ECKey.CURVE.getN();
        for (int nonce = 0; ; nonce++) {
            ECDSASigner signer = new ECDSASigner(new NonceKCalculator(nonce));
            signer.init(true, new ECPrivateKeyParameters(d, ECKey.CURVE));
            BigInteger[] rs = signer.generateSignature(digest);
            BigInteger r = rs[0];
            BigInteger s = rs[1];
            if (s.compareTo(n.shiftRight(1)) > 0) {
                s = n.subtract(s);
            }
            if (!isCanonical(to32Bytes(r)) || !isCanonical(to32Bytes(s))) {
                continue;
            }
            for (int recId = 0; recId < 4; recId++) {
                BigInteger recovered = Sign.recoverFromSignature(recId, new ECDSASignature(r, s), digest);
                if (publicKey.equals(recovered)) {
                    return new EcSignature(recId, r, s);
                }
            }
        }
    }

    private static boolean isCanonical(byte[] v) {
        return (v[0] & 0x80) == 0 && !(v[0] == 0 && (v[1] & 0x80) == 0);
    }

    static byte[] to32Bytes(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[32];
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, out, 32 - length, length);
        return out;
    }

    /**
     * RFC 6979 k; from the second try on, over SHA-256(digest + nonce byte) so each try gets
     * another k while the signed digest stays the same.
     */
    private static class NonceKCalculator implements DSAKCalculator {
        private final int nonce;
        private final HMacDSAKCalculator inner = new HMacDSAKCalculator(new SHA256Digest());

        NonceKCalculator(int nonce) {
            this.nonce = nonce;
        }

        @Override
        public boolean isDeterministic() {
            return true;
        }

        @Override
        public void init(BigInteger n, SecureRandom random) {
            throw new IllegalStateException("deterministic only");
        }

        @Override
        public void init(BigInteger n, BigInteger d, byte[] message) {
            if (nonce > 0) {
                SHA256Digest sha = new SHA256Digest();
                sha.update(message, 0, message.length);
                sha.update((byte) nonce);
                message = new byte[32];
                sha.doFinal(message, 0);
            }
            inner.init(n, d, message);
        }

        @Override
        public BigInteger nextK() {
            return inner.nextK();
        }
    }
}
