package wallet.gem.com.gem.eos.crypto.ec;

import com.quarefen.hdaccount.utils.AddressDecoder;

import org.bouncycastle.crypto.digests.RIPEMD160Digest;

/**
 * An EOS public key: the compressed secp256k1 point. toString gives its text form, "EOS" and the
 * Base58 of the point followed by the first four bytes of its RIPEMD-160.
 */
public class EcPublicKey {
    private final byte[] compressed;

    public EcPublicKey(byte[] compressed) {
        this.compressed = compressed;
    }

    @Override
    public String toString() {
        RIPEMD160Digest digest = new RIPEMD160Digest();
        digest.update(compressed, 0, compressed.length);
        byte[] hash = new byte[20];
        digest.doFinal(hash, 0);
        byte[] data = new byte[compressed.length + 4];
        System.arraycopy(compressed, 0, data, 0, compressed.length);
        System.arraycopy(hash, 0, data, compressed.length, 4);
        return "EOS" + AddressDecoder.encode(data);
    }
}
