/*
 * Creates HDAccount objects from a wallet seed read from the wallet database and decrypted using
 * the hash of an account id. Both factory methods go through deriveSeedBytes, one for the current
 * wallet and one for a given wallet id, and return null when no seed bytes result.
 */
package wallet.gem.com.gem.transaction;

import android.text.TextUtils;

import com.quarefen.hdaccount.core.HDAccount;
import com.quarefen.hdaccount.utils.CryptoUtils;
import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.HashUtils;

import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

public class HdAccountHelper {


    /**
     * get hdAccount
     *
     * @param hdAccountId hdAccountId
     * @param CoinCode    coinType
     * @return hdAccount
     */
    public static HDAccount createAccount(String hdAccountId, int CoinCode) {
        // The HDAccount is built even when buffer is null; in that case only the returned value is
        // null.
        byte[] buffer = deriveSeedBytes(hdAccountId, ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId());
        HDAccount account = new HDAccount(CoinCode, buffer);
        return buffer == null ? null : account;
    }

    public static HDAccount createAccountForWallet(String hdAccountId, int CoinCode, String currentWalletId) {
        byte[] buffer = deriveSeedBytes(hdAccountId, currentWalletId);
        HDAccount account = new HDAccount(CoinCode, buffer);
        return buffer == null ? null : account;
    }

    private static byte[] deriveSeedBytes(String hdAccountId, String hdWalletExtendedId) {
        String hdAccountHash = HashUtils.hash(hdAccountId);
        // An empty hash returns null here, before any database read.
        if (TextUtils.isEmpty(hdAccountHash)) {
            return null;
        }
        String walletExtendedIdHash = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletSeedById(hdWalletExtendedId);
        // hdAccountId is hashed again, and the decrypted text is hex-decoded into the seed bytes.
        byte[] buffer = HexUtils.hexToBytes(CryptoUtils.decrypt(HashUtils.hash(hdAccountId), walletExtendedIdHash));
        return buffer;
    }

}
