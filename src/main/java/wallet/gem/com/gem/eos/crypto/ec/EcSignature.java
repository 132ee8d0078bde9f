package wallet.gem.com.gem.eos.crypto.ec;

import com.quarefen.hdaccount.utils.AddressDecoder;

import org.bouncycastle.crypto.digests.RIPEMD160Digest;

import java.math.BigInteger;

/**
 * A secp256k1 signature in EOS's form: toString gives "SIG_K1_" and the Base58 of the 65 bytes
 * (recovery id + 31, r, s) followed by the first 4 bytes of RIPEMD-160 over them and "K1".
 */
public class EcSignature {

    private final int recId;
    private final BigInteger r;
    private final BigInteger s;

    EcSignature(int recId, BigInteger r, BigInteger s) {
        this.recId = recId;
        this.r = r;
        this.s = s;
    }

    @Override
    public String toString() {
        byte[] data = new byte[65];
        data[0] = (byte) (recId + 27 + 4);
        System.arraycopy(EcSigner.to32Bytes(r), 0, data, 1, 32);
        System.arraycopy(EcSigner.to32Bytes(s), 0, data, 33, 32);

        RIPEMD160Digest digest = new RIPEMD160Digest();
        digest.update(data, 0, data.length);
        digest.update("K1".getBytes(), 0, 2);
        byte[] checksum = new byte[20];
        digest.doFinal(checksum, 0);

        byte[] all = new byte[69];
        System.arraycopy(data, 0, all, 0, 65);
        System.arraycopy(checksum, 0, all, 65, 4);
        return "SIG_K1_" + AddressDecoder.encode(all);
    }
}
