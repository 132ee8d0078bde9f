/*
 * Holds one secp256k1 key pair and signs 32-byte hashes with it, in the DER form that UTXO inputs
 * use or the 65-byte form that TRON uses. Signing goes through web3j's ECKeyPair, which is rebuilt
 * from the private key on each call. The public key is either given or derived from the private
 * key. ECDSASignature is the plain r and s pair that TransactionSignature extends with sighash
 * flags.
 */
package com.quarefen.hdaccount.crypto;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERSequenceGenerator;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.spongycastle.crypto.params.KeyParameter;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Sign;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

/**
 * A secp256k1 key: the private key (may be absent) and the compressed public key.
 */
public class ECKey {

    private static final X9ECParameters CURVE_PARAMS = CustomNamedCurves.getByName("secp256k1");

    /**
     * Carries the group order n, which key derivation uses to reduce child keys modulo n.
     */
    public static final ECDomainParameters CURVE = new ECDomainParameters(
            CURVE_PARAMS.getCurve(), CURVE_PARAMS.getG(), CURVE_PARAMS.getN(), CURVE_PARAMS.getH());

    protected BigInteger priv;

    protected byte[] pub;

    public ECKey(byte[] privKeyBytes, byte[] pubKey) {
        this(privKeyBytes == null ? null : new BigInteger(1, privKeyBytes), pubKey);
    }

    protected ECKey(BigInteger priv, byte[] pub) {
        this.priv = priv;
        // With no public key given, it is computed as the 33-byte compressed point.
        this.pub = pub != null ? pub : publicKeyFromPrivate(priv);
    }

    public static byte[] publicKeyFromPrivate(BigInteger privKey) {
        return CURVE.getG().multiply(privKey).getEncoded(true);
    }

    public byte[] getPubKey() {
        return pub;
    }

    public BigInteger getPrivKey() {
        return priv;
    }

    /**
     * The private key as 32 big-endian bytes.
     */
    public byte[] getPrivKeyBytes() {
        // BigInteger.toByteArray is minimal two's complement: a key with its top bit set comes
        // back as 33 bytes with a leading zero, and a small key as fewer than 32 bytes. The last
        // up-to-32 bytes are copied right-aligned, so 33 bytes lose the sign byte and 31 bytes
        // gain one leading zero.
        byte[] bytes = priv.toByteArray();
        if (bytes.length == 32) {
            return bytes;
        }
        byte[] out = new byte[32];
        int len = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - len, out, 32 - len, len);
        return out;
    }

    /**
     * Deterministic (RFC 6979), low-S ECDSA over the 32-byte hash. aesKey is for encrypted keys, which
     * these are not.
     */
    public ECDSASignature sign(byte[] hash, KeyParameter aesKey) {
        org.web3j.crypto.ECDSASignature sig = ECKeyPair.create(priv).sign(hash);
        return new ECDSASignature(sig.r, sig.s);
    }

    /**
     * The TRON form of a signature over the hash: r (32) | s (32) | v (27 + recovery id).
     */
    public byte[] signHashForTRX(byte[] hash, KeyParameter aesKey) {
        // The false flag stops web3j from hashing again, so the given hash is exactly what gets
        // signed.
        Sign.SignatureData data = Sign.signMessage(hash, ECKeyPair.create(priv), false);
        byte[] out = new byte[65];
        System.arraycopy(data.getR(), 0, out, 0, 32);
        System.arraycopy(data.getS(), 0, out, 32, 32);
        out[64] = data.getV()[0];
        return out;
    }

    public static class ECDSASignature {
        public final BigInteger r;
        public final BigInteger s;

        public ECDSASignature(BigInteger r, BigInteger s) {
            this.r = r;
            this.s = s;
        }

        /**
         * Each ASN1Integer is minimal and gains a zero byte when its top bit is set, so the length
         * varies, up to 72 bytes for 32-byte r and s.
         */
        public byte[] encodeToDER() {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream(72);
                DERSequenceGenerator seq = new DERSequenceGenerator(bos);
                seq.addObject(new ASN1Integer(r));
                seq.addObject(new ASN1Integer(s));
                seq.close();
                return bos.toByteArray();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
