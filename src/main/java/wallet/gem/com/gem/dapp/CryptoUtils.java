package wallet.gem.com.gem.dapp;

import org.web3j.crypto.Hash;

/**
 * Hashes for the DApp bridges' signing.
 */
public class CryptoUtils {

    /** Keccak-256, as Ethereum uses it. */
    public static byte[] sha3(byte[] input) {
        return Hash.sha3(input);
    }
}
