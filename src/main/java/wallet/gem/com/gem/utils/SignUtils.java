package wallet.gem.com.gem.utils;

import com.quarefen.hdaccount.crypto.ECKey;
import com.quarefen.hdaccount.utils.HexUtils;

/**
 * Signs for the account centre with a wallet's cached login key (LoginSignBody's kPriKey/kPubKey).
 */
public class SignUtils {

    /**
     * The hex of the TRON-form signature (r | s | v) over the 32-byte hash, or "" when the keys
     * can't be read.
     */
    public static String doSign(byte[] hash, String priKeyHex, String pubKeyHex) {
        try {
            ECKey key = new ECKey(HexUtils.fromHex(priKeyHex), HexUtils.fromHex(pubKeyHex));
            return HexUtils.toHex(key.signHashForTRX(hash, null));
        } catch (Exception e) {
            return "";
        }
    }
}
