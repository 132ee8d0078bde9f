package wallet.gem.com.gem.polka;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.core.HDAccount;
import com.quarefen.hdaccount.crypto.hd.DeterministicKey;
import com.quarefen.hdaccount.utils.HexUtils;

import org.polkadot.common.keyring.address.AddressCodec;
import org.polkadot.utils.Utils;

import wallet.gem.com.gem.transaction.HdAccountHelper;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Hex pieces of a Polkadot extrinsic (DotPayload, DotTransaction).
 */
public class PolkaKeyUtils {

    /**
     * The SCALE compact encoding of a nonce, amount or count, in hex.
     */
    public static String encodeNumber(long number) {
        return HexUtils.bytesToHex(Utils.compactToU8a(number));
    }

    /**
     * The public key of an SS58 address, in hex.
     */
    public static String encodeString(String address) {
        return HexUtils.bytesToHex(AddressCodec.decodeAddress(address));
    }

    /**
     * The stash account of the staking screens: the current wallet's DOT address.
     */
    public static String getStashAddress() {
        return ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(CoinTypeUtils.DOT.name());
    }

    /**
     * The controller account that signs nominations and pays their fees; the wallet keeps one DOT
     * address, so it is the stash address.
     */
    public static String getControllerAddress() {
        return getStashAddress();
    }

    /**
     * The DOT account key of the wallet, opened with the password (BIP44 path of coinType); null
     * when the password opens no seed.
     */
    public static DeterministicKey getAccountKey(String walletId, int coinType, String pwd) {
        HDAccount account = HdAccountHelper.createAccountForWallet(pwd, coinType, walletId);
        return account == null ? null : account.findKeyForCoin(walletId, coinType, CoinTypeUtils.DOT.name());
    }

    /**
     * The DOT signing key of the wallet, opened with the password (BIP49 path of coinType); null
     * when the password opens no seed.
     */
    public static DeterministicKey getPrivateKey(String walletId, int coinType, String pwd) {
        HDAccount account = HdAccountHelper.createAccountForWallet(pwd, coinType, walletId);
        return account == null ? null : account.findBip49KeyForCoin(walletId, coinType, CoinTypeUtils.DOT.name());
    }
}
