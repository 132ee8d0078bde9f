package wallet.gem.com.gem.trx;

import com.quarefen.hdaccount.crypto.hd.DeterministicKey;

import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.nio.charset.StandardCharsets;

/**
 * Signatures for the TRON DApp bridge (TronWeb's trx.sign): a transaction's txID, or a message.
 * Both are secp256k1 signatures written as hex r ‖ s ‖ v, with v = 27 + recovery id.
 */
public final class TRXDappBuilder {
    private static final String MESSAGE_HEADER = "\u0019TRON Signed Message:\n32";

    private TRXDappBuilder() {
    }

    /** Signs a transaction's txID (the SHA-256 of its raw data) as it is. */
    public static String signatures(byte[] txId, DeterministicKey key) {
        return ByteArray.toHexString(sign(txId, key));
    }

    /**
     * Signs a message as TronWeb does: keccak256 of the TRON header followed by the message bytes
     * (a hex message is taken as its bytes, any other as UTF-8 text). Returns "0x" + hex.
     */
    public static String signaturesMsg(String message, DeterministicKey key) {
        String hex = message.startsWith("0x") ? message.substring(2) : message;
        byte[] bytes = hex.matches("([0-9a-fA-F]{2})*") ? Numeric.hexStringToByteArray(hex) : message.getBytes(StandardCharsets.UTF_8);
        byte[] header = MESSAGE_HEADER.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[header.length + bytes.length];
        System.arraycopy(header, 0, data, 0, header.length);
        System.arraycopy(bytes, 0, data, header.length, bytes.length);
        return "0x" + ByteArray.toHexString(sign(Hash.sha3(data), key));
    }

    private static byte[] sign(byte[] digest, DeterministicKey key) {
        Sign.SignatureData data = Sign.signMessage(digest, ECKeyPair.create(key.getPrivKey()), false);
        byte[] result = new byte[65];
        System.arraycopy(data.getR(), 0, result, 0, 32);
        System.arraycopy(data.getS(), 0, result, 32, 32);
        result[64] = data.getV()[0];
        return result;
    }
}
