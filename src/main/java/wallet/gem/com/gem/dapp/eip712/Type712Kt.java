/*
 * Combines a domain and a message Struct712 into the single keccak-256 digest that is signed; the
 * domain hash always comes first in the bytes, whatever the argument order.
 */
package wallet.gem.com.gem.dapp.eip712;

import org.web3j.crypto.Hash;

/**
 * The EIP-712 digest that is signed: keccak256(0x19 0x01 ‖ hashStruct(domain) ‖ hashStruct(message)).
 */
public final class Type712Kt {
    private Type712Kt() {
    }

    public static byte[] typedDataHash(Struct712 message, Struct712 domain) {
        byte[] domainHash = domain.hashStruct();
        byte[] messageHash = message.hashStruct();
        // With two 32-byte struct hashes the buffer is 2 + 32 + 32 = 66 bytes.
        byte[] data = new byte[2 + domainHash.length + messageHash.length];
        data[0] = 0x19;
        data[1] = 0x01;
        System.arraycopy(domainHash, 0, data, 2, domainHash.length);
        System.arraycopy(messageHash, 0, data, 2 + domainHash.length, messageHash.length);
        return Hash.sha3(data);
    }
}
