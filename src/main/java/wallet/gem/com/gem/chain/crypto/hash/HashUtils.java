package wallet.gem.com.gem.chain.crypto.hash;

import com.quarefen.hdaccount.utils.Sha256Hash;

/**
 * The checksum hash of EOS keys: SHA-256 twice, as Base58Check takes its 4 checksum bytes from.
 */
public class HashUtils {

    public static Sha256Hash hash(byte[] data, int offset, int length) {
        return Sha256Hash.create(Sha256Hash.create(data, offset, length).getBytes());
    }
}
