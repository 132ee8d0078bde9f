/*
 * Signs a hash with a key pair given as hex strings. Both keys are decoded to bytes for an ECKey,
 * and the private key is decoded again into a KeyParameter. The signature from signHashForTRX is
 * returned as hex.
 */
package wallet.gem.com.gem.utils;

import com.quarefen.hdaccount.crypto.ECKey;
import com.quarefen.hdaccount.utils.HexUtils;

import org.spongycastle.crypto.params.KeyParameter;

public class TronSigner {

    public static String signHash(byte[] hash, String keyString, String publicKeyString) {
        byte[] keyByte = HexUtils.hexToBytes(keyString);
        byte[] publicKeyByte = HexUtils.hexToBytes(publicKeyString);
        ECKey eckey = new ECKey(keyByte, publicKeyByte);
        KeyParameter key = new KeyParameter(HexUtils.hexToBytes(keyString));
        byte[] signature = eckey.signHashForTRX(hash, key);
        return HexUtils.bytesToHex(signature);
    }
}
