package wallet.gem.com.gem.pow;

import com.quarefen.hdaccount.crypto.ECKey;
import com.quarefen.hdaccount.crypto.hd.DeterministicKey;
import com.quarefen.hdaccount.crypto.hd.HDKeyDerivation;
import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.Sha256Hash;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import wallet.gem.com.gem.network.params.JsonParams;

/**
 * The proof of work the server asks for (status 310, VerifyBean diff and prefix) before it takes a
 * wallet's addresses or its backup: a nonce whose SHA-256 with the prefix starts with diff zero
 * bits, signed with the wallet's master key so that the server can tell the work came from the
 * holder of firstKey.
 */
public class PowClientManager {

    /**
     * The master key of a wallet secret as the proof's key source: hex of private key ‖ chain code.
     */
    public static String getPowSource(byte[] secret) {
        DeterministicKey master = HDKeyDerivation.createMasterPrivateKey(secret);
        byte[] privateKey = master.getPrivKeyBytes();
        byte[] chainCode = master.getChainCode();
        byte[] source = Arrays.copyOf(privateKey, privateKey.length + chainCode.length);
        System.arraycopy(chainCode, 0, source, privateKey.length, chainCode.length);
        return HexUtils.toHex(source);
    }

    /**
     * The parameters of a proof for this secret: the default purse (wallet) it stands for and the
     * public key its proofs are signed with.
     */
    public static JsonParams createParams(byte[] secret, String defaultPurse) {
        DeterministicKey master = HDKeyDerivation.createMasterPrivateKey(secret);
        return JsonParams.getInstance()
                .addParam("defaultPurse", defaultPurse)
                .addParam("firstKey", HexUtils.toHex(master.getPubKey()));
    }

    /**
     * The first nonce n with SHA-256(prefix ‖ n) starting with difficulty zero bits, as the JSON of
     * VerifyResultBean: sHash (that hash), nNonce (n) and signNonce (n's SHA-256 signed with the
     * key at the head of source).
     */
    public static String doPow(int difficulty, String prefix, String source) throws JSONException {
        long nonce = 0;
        byte[] hash;
        while (leadingZeroBits(hash = sha256(prefix + nonce)) < difficulty) {
            nonce++;
        }
        ECKey key = new ECKey(HexUtils.fromHex(source.substring(0, 64)), null);
        byte[] signature = key.signHashForTRX(sha256(String.valueOf(nonce)), null);
        return new JSONObject()
                .put("sHash", HexUtils.toHex(hash))
                .put("nNonce", String.valueOf(nonce))
                .put("signNonce", HexUtils.toHex(signature))
                .put("bSucc", "true")
                .toString();
    }

    private static byte[] sha256(String text) {
        return Sha256Hash.create(text.getBytes(StandardCharsets.UTF_8)).getBytes();
    }

    private static int leadingZeroBits(byte[] hash) {
        int bits = 0;
        for (byte b : hash) {
            if (b == 0) {
                bits += 8;
                continue;
            }
            return bits + Integer.numberOfLeadingZeros(b & 0xff) - 24;
        }
        return bits;
    }
}
