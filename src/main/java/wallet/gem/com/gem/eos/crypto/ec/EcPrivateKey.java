/*
 * Holds a secp256k1 private key as a positive BigInteger. The key is read from checked Base58
 * whose payload starts with version byte 0x80, and written back the same way. getPublicKey derives
 * the matching EcPublicKey, and the package-private getter feeds EcSigner.
 */
package wallet.gem.com.gem.eos.crypto.ec;

import com.quarefen.hdaccount.crypto.ECKey;
import com.quarefen.hdaccount.exception.AddressFormatException;
import com.quarefen.hdaccount.utils.AddressDecoder;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * An EOS private key, read from its WIF text (Base58Check of 0x80 and the 32 key bytes).
 * toString gives the WIF text back.
 */
public class EcPrivateKey {
    private static final int WIF_VERSION = 0x80;
    private final BigInteger privateKey;

    public EcPrivateKey(String wif) throws AddressFormatException {
        byte[] payload = AddressDecoder.decodeChecked(wif);
        // Only a 33-byte payload passes, so a payload with any extra trailing byte is rejected as
        // well as a wrong version byte.
        if (payload.length != 33 || (payload[0] & 0xff) != WIF_VERSION) {
            throw new AddressFormatException("Not an EOS private key");
        }
        // Signum 1 keeps the key positive even when its first byte is 0x80 or higher.
        privateKey = new BigInteger(1, Arrays.copyOfRange(payload, 1, 33));
    }

    BigInteger getPrivateKey() {
        return privateKey;
    }

    public EcPublicKey getPublicKey() {
        return new EcPublicKey(ECKey.publicKeyFromPrivate(privateKey));
    }

    @Override
    public String toString() {
        byte[] payload = new byte[33];
        payload[0] = (byte) WIF_VERSION;
        // toByteArray can give 33 bytes (a leading sign zero) or fewer than 32. Copying the last
        // up to 32 bytes right-aligned drops the sign byte and zero-pads short keys; for example,
        // 31 bytes land at payload positions 2 to 32.
        byte[] key = privateKey.toByteArray();
        int length = Math.min(key.length, 32);
        System.arraycopy(key, key.length - length, payload, 33 - length, length);
        return AddressDecoder.encodeChecked(payload);
    }
}
