package wallet.gem.com.gem.polka;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.core.HDAccount;
import com.quarefen.hdaccount.crypto.hd.DeterministicKey;

import wallet.gem.com.gem.transaction.HdAccountHelper;

/**
 * Keys of a wallet's Polkadot account, from its seed opened with the password.
 */
public class PolkaKeyUtils {

    /**
     * The account key m/44'/coinType'/0', or null when the password doesn't open the seed.
     */
    public static DeterministicKey getAccountKey(String walletId, int coinType, String pwd) {
        HDAccount account = HdAccountHelper.createAccountForWallet(pwd, coinType, walletId);
        return account == null ? null : account.deriveCoinKey(coinType);
    }

    /**
     * The key the DOT address is made of (the account's external chain key).
     */
    public static DeterministicKey getPrivateKey(String walletId, int coinType, String pwd) {
        HDAccount account = HdAccountHelper.createAccountForWallet(pwd, coinType, walletId);
        return account == null ? null : account.findKeyForCoin(walletId, coinType, CoinTypeUtils.DOT.name());
    }
}
