package wallet.gem.com.gem.eos.crypto.ec;

import com.quarefen.hdaccount.utils.CryptoUtils;
import com.quarefen.hdaccount.utils.HashUtils;

/**
 * The cipher of the EOS/VEX private keys kept in eos_account: the wallet cipher under the
 * password's key.
 */
public class EcKeyCipher {

    public static String encrypt(String key, String password) {
        return CryptoUtils.encrypt(HashUtils.deriveKey(password), key);
    }

    /**
     * The key, or an exception when the password doesn't open it.
     */
    public static String decrypt(String encrypted, String password) throws Exception {
        String key = CryptoUtils.decrypt(HashUtils.deriveKey(password), encrypted);
        if (key.isEmpty()) {
            throw new Exception("wrong password");
        }
        return key;
    }
}
