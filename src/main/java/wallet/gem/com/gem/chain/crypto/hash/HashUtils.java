package wallet.gem.com.gem.chain.crypto.hash;

import com.quarefen.hdaccount.utils.Sha256Hash;

/**
 * EOS hashes: hash(data, offset, length) is the checksum hash of EOS keys, SHA-256 twice, as
 * Base58Check takes its 4 checksum bytes from; hash(data) is the single SHA-256 that EOS signs.
 */
public class HashUtils {

    /**
     * The trailer of a transaction's signing digest when it has no context-free data: the 32 zero
     * bytes that stand for that data's hash.
     */
    public static final String mnemonicLanguage = new String(new char[32]);

    public static Sha256Hash hash(byte[] data, int offset, int length) {
        return Sha256Hash.create(Sha256Hash.create(data, offset, length).getBytes());
    }

    public static Sha256Hash hash(byte[] data) {
        return Sha256Hash.create(data);
    }
}
