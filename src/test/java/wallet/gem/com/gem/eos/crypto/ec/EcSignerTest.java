/*
 * Signs a SHA-256 digest with an EOS key through EcSigner and checks the SIG_K1_ text it returns.
 * It checks the decoded length, that r and s are canonical, and that the public key recovered from
 * the signature equals the signer's.
 */
package wallet.gem.com.gem.eos.crypto.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarefen.hdaccount.utils.AddressDecoder;
import com.quarefen.hdaccount.utils.Sha256Hash;

import java.math.BigInteger;
import java.util.Arrays;

import org.junit.Test;
import org.web3j.crypto.ECDSASignature;
import org.web3j.crypto.Sign;

public class EcSignerTest {

    @Test
    public void signatureIsCanonicalSigK1AndRecoversTheKey() throws Exception {
        EcPrivateKey key = new EcPrivateKey("5KVfyNngiW6IyNibhN93JFOIL4PstvFW2drAuOdxNcR60egvLV7");
        Sha256Hash hash = Sha256Hash.create("hello".getBytes());
        String sig = EcSigner.sign(hash, key).toString();
        assertTrue(sig.startsWith("SIG_K1_"));
        // The seven characters of "SIG_K1_" are dropped before the rest is decoded.
        byte[] raw = AddressDecoder.decode(sig.substring(7));
        // Byte 0 is the header, bytes 1 to 32 hold r and bytes 33 to 64 hold s; the four bytes
        // after s are not read here.
        assertEquals(69, raw.length);
        // Canonical here means the top bit of the first byte of r and of s is clear.
        assertTrue((raw[1] & 0x80) == 0 && (raw[33] & 0x80) == 0);
        BigInteger r = new BigInteger(1, Arrays.copyOfRange(raw, 1, 33));
        BigInteger s = new BigInteger(1, Arrays.copyOfRange(raw, 33, 65));
        // Subtracting 31 turns the header into web3j's recovery id; for example, a header of 32
        // gives id 1.
        BigInteger pub = Sign.recoverFromSignature(raw[0] - 31, new ECDSASignature(r, s), hash.getBytes());
        assertEquals(Sign.publicKeyFromPrivate(key.getPrivateKey()), pub);
    }
}
