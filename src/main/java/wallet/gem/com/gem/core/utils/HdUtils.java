/*
 * Static helpers that turn a user password and wallet id into decrypted seeds or private keys,
 * export per-coin private keys, sign login and device-binding messages, and build and sign
 * Lightning transactions. Nearly every secret starts the same way: the password is hashed with
 * HashUtils.hashPassword and used to decrypt a value kept in the wallet database or preferences.
 * The decrypted hex is then turned into seed bytes and a master key, and the BIP-32 style path
 * helpers at the end of the class derive child keys from it. Most lookups return an empty string
 * or null on failure instead of throwing, so callers must check the result.
 */
package wallet.gem.com.gem.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import blockchain.Blockchain;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.bean.EtcAddressInfo;
import com.quarefen.hdaccount.bean.GoWalletBean;
import com.quarefen.hdaccount.bean.GoWalletPrivatekeyBean;
import com.quarefen.hdaccount.bean.GoWalletTableBean;
import com.quarefen.hdaccount.bean.LnHdAddressEntity;
import com.quarefen.hdaccount.bean.LnHdWalletEntity;
import com.quarefen.hdaccount.bean.SingleWalletBody;
import com.quarefen.hdaccount.bean.TxBuildParams;
import com.quarefen.hdaccount.core.AbstractHD;
import com.quarefen.hdaccount.core.AccountCoin;
import com.quarefen.hdaccount.core.HDAccount;
import com.quarefen.hdaccount.core.Out;
import com.quarefen.hdaccount.core.Tx;
import com.quarefen.hdaccount.core.TxBuilder;
import com.quarefen.hdaccount.crypto.ECKey;
import com.quarefen.hdaccount.crypto.TransactionSignature;
import com.quarefen.hdaccount.crypto.hd.DeterministicKey;
import com.quarefen.hdaccount.crypto.hd.HDKeyDerivation;
import com.quarefen.hdaccount.crypto.hd.HDSeedUtils;
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicCode;
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicException;
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicWordList;
import com.quarefen.hdaccount.go.GoWalletHelper;
import com.quarefen.hdaccount.script.ScriptBuilder;
import com.quarefen.hdaccount.db.WalletDaoHolder;
import com.quarefen.hdaccount.utils.AddressChecker;
import com.quarefen.hdaccount.utils.CryptoUtils;
import com.quarefen.hdaccount.utils.HashUtils;
import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.KeyFormatUtils;
import com.quarefen.hdaccount.utils.Sha256Hash;
import com.github.ontio.common.Helper;
import com.github.ontio.crypto.bip32.Bitcoin;
import com.github.ontio.crypto.bip32.HdPrivateKey;
import com.google.gson.Gson;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.util.encoders.Hex;
import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.crypto.params.KeyParameter;

import vex.Vex;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.db.OntAccountDao;
import wallet.gem.com.gem.eos.db.EosAccountDBHelper;
import wallet.gem.com.gem.eos.db.EosAccountListBean;
import wallet.gem.com.gem.eos.serial.EosKeyUtils;
import wallet.gem.com.gem.ln.utils.LnWalletUtils2;
import wallet.gem.com.gem.polka.PolkaKeyUtils;
import wallet.gem.com.gem.transaction.HdAccountHelper;
import wallet.gem.com.gem.trx.ByteArray;
import wallet.gem.com.gem.utils.MnemonicUtils;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.ImportRepeatActivity;

public class HdUtils {

    /**
     * Picks the export route from flags on the coin enum. Go-backed coins are regenerated from the
     * seed, with hex output used only when the coin does not support both WIF and hex. ONT derives
     * from the seed with a fixed label. DOT needs both Polka keys to exist. Every other coin goes
     * through exportHexPrivateKey. Failures give "", except the last route, which can give null.
     */
    public static String assembleMultiPriKey(CoinTypeUtils temp, byte[] seed, String currentWalletId, String address, String pwd) {
        String coinName = temp.name();
        if (temp.isGo) {
            if (temp.supportWIFAndHex) {
                return exportPrivateKeyGoBySeed(seed, coinName, address, temp.goAddressCount, false);
            } else {
                return exportPrivateKeyGoBySeed(seed, coinName, address, temp.goAddressCount, true);
            }
        } else if (CoinTypeUtils.isONT(coinName)) {
            try {
                // Any exception while deriving the ONT key is swallowed and reported as an empty
                // string.
                return Helper.toHexString(HdPrivateKey.fromSeed(seed, "Nist256p1 seed".getBytes(), Bitcoin.MAIN_NET).fromPath().getPrivateKey());
            } catch (Exception e) {
                return "";
            }
        } else if (CoinTypeUtils.isDOT(coinName)) {
            // The account key is fetched only as an existence check: if it is missing, no private
            // key lookup is attempted.
            DeterministicKey dotKey = PolkaKeyUtils.getAccountKey(currentWalletId, CoinTypeUtils.DOT.coinType, pwd);
            if (dotKey == null) {
                return "";
            }
            DeterministicKey privateKey = PolkaKeyUtils.getPrivateKey(currentWalletId, CoinTypeUtils.DOT.coinType, pwd);
            if (privateKey != null) {
                // BigInteger.toString(16) drops leading zero digits, so the result can be shorter
                // than 64 hex characters.
                return privateKey.getPrivKey().toString(16);
            } else {
                return "";
            }


        } else {
            return HdUtils.exportHexPrivateKey(currentWalletId, coinName, address, pwd);
        }
    }

    /**
     * Concatenates two arrays with bt1 first. For example, {1,2} and {3} give {1,2,3}. Neither
     * argument may be null.
     */
    public static byte[] byteMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);

        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    /**
     * The password is correct only when decrypting the stored encrypted wallet id with the hashed
     * password reproduces the plain wallet id. With no Lightning wallet stored, the answer is
     * false.
     */
    public static boolean checkLnPwd(String pwd) {
        LnHdWalletEntity dbWallet = LnWalletUtils2.Companion.getLnWallet();
        if (dbWallet == null) return false;
        byte[] pwdBytes = HashUtils.hashPassword(pwd);
        String decrypted = CryptoUtils.decrypt(pwdBytes, dbWallet.getEncryptWalletId());
        return dbWallet.getWalletId().equals(decrypted);
    }


    /**
     * Checks against the current wallet. The preference "password_seed" holds the current wallet
     * id encrypted with the hashed password, and a match means the password is right.
     */
    public static boolean checkPwd(String password) {
        byte[] pwdBytes = HashUtils.hashPassword(password);
        String passwordSeed = SpUtils.get("password_seed", "");
        String decrypted = CryptoUtils.decrypt(pwdBytes, passwordSeed);
        String public_walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        return public_walletId.equals(decrypted);
    }

    /**
     * Same test as above, but it reads the encrypted id from the wallet row with this id instead
     * of from preferences.
     */
    public static boolean checkPwd(String password, String walletId) {
        HDAccount.MultiWalletModel walletModel = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletDataById(walletId);
        return walletId.equals(CryptoUtils.decrypt(HashUtils.hashPassword(password), walletModel.getWallet_password_seed()));
    }


    /**
     * Signs the SHA-256 of the wallet id bytes with the master key built from the seed. It stores
     * the hex signature, the wallet id and the hex public key under fixed preference keys. A later
     * call for another wallet overwrites the same three keys.
     */
    public static void doWalletBindingDeviceId(byte[] seed, String walletId) {
        ECKey eKey = HDKeyDerivation.createMasterPrivateKey(seed);
        byte[] walletIdBytes = ByteArray.fromString(walletId);
        byte[] singHashBytes = Sha256Hash.create(walletIdBytes).getBytes();
        byte[] devicePriveKey = eKey.getPrivKeyBytes();
        KeyParameter devicePrivateKeyParams = new KeyParameter(devicePriveKey);
        byte[] sign = eKey.signHashForTRX(singHashBytes, devicePrivateKeyParams);
        String signString = ByteArray.toHexString(sign);
        SpUtils.put("sp_wallet_binding_device_id", signString);

        //保存当前的可以绑定设备id的钱包的walletId
        SpUtils.put("sp_tobe_binding_wallet_id", walletId);
        //保存当前的可以绑定设备id的钱包的公钥
        String publicKey = Hex.toHexString(eKey.getPubKey());
        SpUtils.put("sp_tobe_binding_public_key", publicKey);
    }


    /**
     * Identical to doWalletBindingDeviceId, but it also records the coin type marker "Lightning".
     * Both methods write the same preference keys, so whichever runs last holds the binding.
     */
    public static void doWalletBindingDeviceIdLightningWallet(byte[] seed, String walletId) {
        ECKey eKey = HDKeyDerivation.createMasterPrivateKey(seed);
        byte[] walletIdBytes = ByteArray.fromString(walletId);
        byte[] singHashBytes = Sha256Hash.create(walletIdBytes).getBytes();
        byte[] devicePriveKey = eKey.getPrivKeyBytes();
        KeyParameter devicePrivateKeyParams = new KeyParameter(devicePriveKey);
        byte[] sign = eKey.signHashForTRX(singHashBytes, devicePrivateKeyParams);
        String signString = ByteArray.toHexString(sign);
        SpUtils.put("sp_wallet_binding_device_id", signString);

        //保存当前的可以绑定设备id的钱包的walletId
        SpUtils.put("sp_tobe_binding_wallet_id", walletId);
        //保存当前的可以绑定设备id的钱包的公钥
        String publicKey = Hex.toHexString(eKey.getPubKey());
        SpUtils.put("sp_tobe_binding_public_key", publicKey);
        SpUtils.put("sp_tobe_binding_single_coin_type", "Lightning");
    }


    /**
     * Plain SHA-256 of data, which always yields 32 bytes.
     */
    public static byte[] encryptionSHA256(byte[] data) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(data);
        return sha.digest();
    }

    /**
     * Scans the EOS account records returned for walletId. Each record is a JSON string with
     * "wallet_id" and an "eos_account_list" array. It stops at the first entry whose owner or
     * active public key equals publickey, then returns that wallet's name, or "" when nothing
     * matches.
     */
    public static String existedEosAccountDbWalletName(String walletId, String publickey) {
        String existedWalletId = "";
        List<String> eosList = EosAccountDBHelper.getInstance().queryEosAccountList(walletId);
        for (String accountStr : eosList) {
            if (TextUtils.isEmpty(accountStr)) {
                continue;
            }
            try {
                JSONObject object = new JSONObject(accountStr);
                String str = object.getString("wallet_id");
                // A record with malformed JSON is printed and skipped, so the scan carries on with
                // the next record.
                EosAccountListBean[] owEosList = new Gson().fromJson(object.getString("eos_account_list"), EosAccountListBean[].class);
                for (EosAccountListBean eosAccountListBean : owEosList) {
                    if (publickey.equals(eosAccountListBean.getOwrPublicKey())
                            || publickey.equals(eosAccountListBean.getActivePublicKey())) {
                        existedWalletId = str;
                        break;
                    }
                }
                // Leaves the outer loop once an inner match has set the id; the inner break only
                // exits the account list.
                if (!TextUtils.isEmpty(existedWalletId)) {
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(existedWalletId)) {
            String walletName = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletNameById(existedWalletId);
            return walletName;
        }
        return "";

    }

    /**
     * Derives the private key of one address. The coin type is the coin's current type only when a
     * stored address-version record says the wallet uses the new type; otherwise the older type is
     * used. An HD account is then built from the password and the key is found by address. Any
     * exception yields null.
     */
    public static String exportHexPrivateKey(String walletId, String coinName, String address, String pwd) {
        int coinType = CoinTypeUtils.getByName(coinName).coinType;
        EtcAddressInfo addressInfo = OntAccountDao.getInstance().getHdAddressVersion(walletId, coinName);
        if (addressInfo == null || !addressInfo.isNewCoinType()) {
            coinType = CoinTypeUtils.getByName(coinName).oldType;
        }
        try {
            HDAccount hdAccount = HdAccountHelper.createAccountForWallet(pwd, coinType, walletId);
            DeterministicKey addressKey;
            // Coin type 0 with a segwit address is looked up through the BIP-49 key search instead
            // of the plain address search.
            if (coinType == 0 && AddressChecker.isSegwitAddress(address)) {
                addressKey = hdAccount.findBip49KeyForCoin(walletId, coinType, coinName);
            } else {
                addressKey = hdAccount.findKeyByAddress(address, coinType, walletId, coinName);
            }
            String privateKey;
            if (CoinTypeUtils.isDOT(coinType)) {
                privateKey = HexUtils.encodePrivateKey(addressKey.getPrivKeyBytes());
            } else {
                privateKey = addressKey.getPrivKey().toString(16);
                // TOMO 私钥补足 64 位
                if (CoinTypeUtils.isTOMO(coinType) && privateKey.length() == 63) {
                    privateKey = "0" + privateKey;
                }
            }
            return privateKey;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rebuilds addressCount wallets for the coin from the seed. It returns the private key of the
     * first wallet whose first address matches, ignoring case, and "" if none does. Only the first
     * address of each wallet's list is compared.
     */
    public static String exportPrivateKeyGoBySeed(byte[] seed, String coinName, String address, int addressCount, boolean useHex) {
        String seedHex = GoWalletHelper.INSTANCE.seedToHex(seed);
        List goWalletTableBeans = GoWalletHelper.INSTANCE.createWallets(seedHex, coinName, addressCount, useHex);
        for (int i = 0; i < goWalletTableBeans.size(); i++) {
            if (address.equalsIgnoreCase(((GoWalletPrivatekeyBean) ((GoWalletTableBean) goWalletTableBeans.get(i)).getAddresslist().get(0))
                    .getAddress())) {
                return ((GoWalletPrivatekeyBean) ((GoWalletTableBean) goWalletTableBeans.get(i)).getAddresslist().get(0))
                        .getPrivatekey();
            }
        }
        return "";
    }

    /**
     * Imports a raw private key for the coin, with the name upper-cased. The hex flag is chosen by
     * KeyFormatUtils.isHexKey, and the returned JSON is parsed with Gson. An empty result or an
     * exception gives null.
     */
    public static GoWalletTableBean goWalletTableBean(String coinName, String privateKey) {
        try {
            String walletJson = Blockchain.importPrivateKey(coinName.toUpperCase(), privateKey, false, KeyFormatUtils.isHexKey(privateKey));
            if (!TextUtils.isEmpty(walletJson)) {
                return new Gson().fromJson(walletJson, GoWalletTableBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the duplicate-import screen when the public key already belongs to a stored EOS
     * account. The looked-up value is a wallet name, and it fills the localized message. Type 1
     * and a retry button label are passed as extras. The result is true only when the screen was
     * started.
     */
    public static boolean isExistedEosAccount(Activity activity, String walletId, String publicKey) {
        String existedWalletID = existedEosAccountDbWalletName(walletId, publicKey);
        if (TextUtils.isEmpty(existedWalletID)) {
            return false;
        } else {
            String promptStr = ToastUtils.getLocalizedResources().getString(R.string.string_private_key_existed);
            promptStr = String.format(promptStr, existedWalletID);
            Intent intent = new Intent(activity, ImportRepeatActivity.class);
            intent.putExtra("content_str", promptStr);
            intent.putExtra("type", 1);
            intent.putExtra("btn_str", ToastUtils.getLocalizedResources().getString(R.string.string_import_again));
            activity.startActivity(intent);
            return true;
        }
    }

    public static boolean isEosOrVex(String coinName) {
        return CoinTypeUtils.isVEX(coinName) || CoinTypeUtils.isEOS(coinName);
    }

    public static boolean isEosOrVex(int coinType) {
        return CoinTypeUtils.isVEX(coinType) || CoinTypeUtils.isEOS(coinType);
    }

    /**
     * Builds and signs a Lightning transaction. The params object is modified in place: its fee
     * and output values may be scaled and its coin reset, so callers should not reuse it expecting
     * the original amounts. A missing coin gives null.
     */
    public static Tx newLnTxWithBlockHash(TxBuildParams params, String pwd, String walletId) throws Exception {
        List<Out> outs = params.getOuts();
        long fee = params.getFee();
        AccountCoin coin = params.getAccountCoin();
        if (coin == null) {
            return null;
        }
        // bifID 为 3 时金额与手续费缩小 10 倍
        if (coin.getBifID() == 3) {
            // Integer division truncates. For example, fee 1005 becomes 100, and an output of 25
            // becomes 2.
            fee /= 10L;
            for (Out out : outs) {
                out.setValue(out.getValue() / 10L);
            }
        }
        params.setFee(fee);
        Tx tx = TxBuilder.getInstance().build(params);
        tx.setBlockHash(params.getBlockHash());
        tx.setBifId(coin.getBifID());
        // Version handling runs after the block hash and bifId are set on the built transaction
        // and before signing, so the unsigned hashes are computed from the finished transaction.
        coin.handleVersion(tx, params.getVersion());
        params.setAccountCoin(coin);
        return signLnWallet(tx, params, pwd, walletId);
    }

    @SuppressLint("Assert")
    private static Tx signLnWallet(Tx tx, TxBuildParams params, String pwd, String walletId) {
        CoinTypeUtils coin = CoinTypeUtils.getByName(params.getCoinName());
        List<LnHdAddressEntity> addressList = WalletDaoHolder.walletDao.listLnAddresses(walletId);
        List unsignedHashes = params.getAccountCoin().getBc1UnsignedInHashes(tx, params.getOuts(), pwd);
        ArrayList inputScripts = new ArrayList<>();
        for (int i = 0; i < unsignedHashes.size(); i++) {
            byte[] unsignedHash = (byte[]) unsignedHashes.get(i);
            List<LnHdAddressEntity> addresses = WalletDaoHolder.walletDao.listLnAddressesByAddress(addressList.get(0).getAddress());
            if (addresses.size() > 0) {
                List<LnHdWalletEntity> wallets = WalletDaoHolder.walletDao.listLnWalletsById(addresses.get(0).getWalletId());
                if (wallets.size() > 0) {
                    LnHdWalletEntity dbWallet = wallets.get(0);
                    try {
                        // The stored mnemonic seed decrypts to entropy hex. The entropy is turned
                        // into a mnemonic, then into a seed with an empty passphrase, then into
                        // the root key.
                        byte[] randomBytes = HexUtils.hexToBytes(CryptoUtils.decrypt(HashUtils.hashPassword(pwd), dbWallet.getMnemonicSeed()));
                        DeterministicKey rootKey = HDKeyDerivation.createMasterPrivateKey(seedFromMnemonic(MnemonicCode.getInstance(),
                                randomBytes));
                        DeterministicKey accountSegwit = getAccountSegwit(rootKey, 0);
                        DeterministicKey chainRootKey = getChainRootKey(accountSegwit,
                                AbstractHD.PathType.EXTERNAL_ROOT_PATH);
                        ECKey addressKey = chainRootKey.deriveSoftened(0);
                        // The intermediate keys are wiped once they are no longer needed: the
                        // chain key here, and the account and root keys after signing.
                        chainRootKey.wipe();
                        TransactionSignature.SigHash sigHash = coin.sigHash;
                        inputScripts.add(ScriptBuilder.createInputScript(new TransactionSignature(addressKey.sign(unsignedHash, null), sigHash, false),
                                addressKey).getProgram());
                        accountSegwit.wipe();
                        rootKey.wipe();
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        tx.setInputScripts(inputScripts);
        return tx;
    }


    /**
     * Decrypts the wallet's random seed and drops a leading "GEM" marker, matched without regard
     * to case, before hex-decoding. For example, "GEMab12" gives {0xab, 0x12}. A value without the
     * marker is decoded as it is.
     */
    public static byte[] getMnemonicSeedByWalletId(String walletId, String pwd) {
        String randomSeed = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getRandomSeed(walletId);
        byte[] pwdBytes = HashUtils.hashPassword(pwd);
        randomSeed = CryptoUtils.decrypt(pwdBytes, randomSeed);
        if (randomSeed.toUpperCase().startsWith("GEM")) {
            randomSeed = randomSeed.substring(3);
        }
        return HexUtils.hexToBytes(randomSeed);
    }

    /**
     * Returns the single-key wallet's private key in plain text, decrypted with the hashed
     * password.
     */
    public static String getSinglePrivateKey(String walletId, String pwd) {
        SingleWalletBody walletBody = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getWalletSingleInfo(walletId);
        /**
         * 用密码解密数据库中的私钥，获取到明文私钥
         */
        byte[] aesKeyBytes = HashUtils.hashPassword(pwd);
        return CryptoUtils.decrypt(aesKeyBytes, walletBody.getKey());
    }

    /**
     * Unlike getMnemonicSeedByWalletId, this reads a separate seed column and strips no prefix:
     * the decrypted text must be pure hex.
     */
    public static byte[] getHdSeedByWalletId(String walletId, String pwd) {
        String randomSeed = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletSeedById(walletId);
        /**
         * 用密码解密数据库中的随机种子，获取到明文随机种子
         */
        byte[] aesKeyBytes = HashUtils.hashPassword(pwd);
        String resultRandomSeed = CryptoUtils.decrypt(aesKeyBytes, randomSeed);
        byte[] seed = HexUtils.hexToBytes(resultRandomSeed);
        return seed;
    }


    public static String getVexActivePrivateKey(String walletId, String pwd, String accountName) {
        return getVexPrivateKey(walletId, pwd, accountName, 1);
    }

    public static String getVexOwnerPrivateKey(String walletId, String pwd, String accountName) {
        return getVexPrivateKey(walletId, pwd, accountName, 0);
    }

    /**
     * Type 0 selects the owner key and type 1 the active key. The stored account state decides the
     * source: state 2 derives from the wallet seed, and state 3 reads the keys saved for
     * accountName. Any other state, or a failure, returns "".
     */
    private static String getVexPrivateKey(String walletId, String pwd, String accountName, int type) {
        String privateKey = "";
        int state = EosAccountDBHelper.getInstance().queryEosAccountState(walletId, CoinTypeUtils.VEX.name());
        switch (state) {
            case 2:
                privateKey = getVexCreatePrivateKey(walletId, pwd, type);
                break;
            case 3:
                try {
                    if (type == 0) {
                        privateKey = EosKeyUtils.getOwnerKey(accountName, pwd, CoinTypeUtils.VEX.name(), walletId);
                    } else if (type == 1) {
                        privateKey = EosKeyUtils.getActiveKey(accountName, pwd, CoinTypeUtils.VEX.name(), walletId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return privateKey;
    }

    /**
     * Decrypts the random seed and always drops its first three characters. The remaining hex is
     * treated as entropy, turned into a mnemonic and then a seed, and two VEX wallets are
     * generated from it. Table index type picks the wallet, and the first address's private key is
     * returned. Missing parts leave "".
     */
    public static String getVexCreatePrivateKey(String walletId, String pwd, int type) {
        String privateKey = "";
        String randomSeed = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletRandomSeedById(walletId);
        byte[] pwdBytes = HashUtils.hashPassword(pwd);
        randomSeed = CryptoUtils.decrypt(pwdBytes, randomSeed);
        try {
            String walletAddresss = Blockchain.createWallets(HDSeedUtils.mnemonicToSeed(MnemonicUtils.entropyToMnemonic(HexUtils.hexToBytes(randomSeed.substring(3)))),
                    CoinTypeUtils.VEX.name(), 2L, true);
            if (!TextUtils.isEmpty(walletAddresss)) {
                Gson gson = new Gson();
                GoWalletBean goWalletBean = gson.fromJson(walletAddresss, GoWalletBean.class);
                if (goWalletBean != null) {
                    List<GoWalletTableBean> goWalletTableBeans = goWalletBean.getTable();
                    if (goWalletTableBeans != null && goWalletTableBeans.size() > type) {
                        List<GoWalletPrivatekeyBean> keyBeans = goWalletTableBeans.get(type).getAddresslist();
                        if (keyBeans != null && !keyBeans.isEmpty()) {
                            privateKey = keyBeans.get(0).getPrivatekey();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return privateKey;
    }

    /**
     * Forwards to Vex.vexAPI with appID widened to long. An empty result or an exception gives "",
     * so callers cannot tell a failure from an empty answer.
     */
    public static String vexAPI(int appID, String libName, String functionName, String param, String fileName) {
        try {
            String result = Vex.vexAPI((long) appID, libName, functionName, param, fileName);
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The word list is chosen from the "sp_english_import" preference, which defaults to English,
     * and set on the application's MnemonicCode before the entropy is converted.
     */
    public static List<String> getMnemonicList(byte[] randomBytes) throws MnemonicException.MnemonicLengthException {
        boolean isEnglish = SpUtils.get("sp_english_import", true);
        if (isEnglish) {
            GEMApplication.Companion.getMnemonicCode().setWordList(MnemonicWordList.English);
        } else {
            GEMApplication.Companion.getMnemonicCode().setWordList(MnemonicWordList.ZhCN);
        }
        List<String> mnemonicList = MnemonicCode.getInstance().toMnemonic(randomBytes);
        return mnemonicList;
    }

    /**
     * Converts entropy to words and then to a seed with an empty passphrase.
     */
    public static byte[] seedFromMnemonic(MnemonicCode mnemonicCode, byte[] randomBytes)
            throws MnemonicException.MnemonicLengthException {
        return MnemonicCode.toSeed(mnemonicCode.toMnemonic(randomBytes), "");
    }

    /**
     * Returns 16 bytes, which is 128 bits, of fresh SecureRandom entropy. Each call gives a new
     * value.
     */
    public static byte[] getRandomSeed() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] randomBytes = new byte[16];
        secureRandom.nextBytes(randomBytes);
        return randomBytes;
    }

    /**
     * Builds a signed header. The message is the wallet id followed by the current Unix seconds in
     * lower-case hex, and its SHA-256 is signed with the master key built from the decrypted seed.
     * The header joins the fixed dotted prefix, the hex signature, the hex public key and the same
     * seconds in decimal. For example, seconds 255 sign the suffix "ff" but the header ends in
     * ".255".
     */
    public static String getLnMoneyAuth(String pwd, LnHdWalletEntity dbWallet) {
        byte[] aesKeyBytes = HashUtils.hashPassword(pwd);
        String prSeedDecrypt = CryptoUtils.decrypt(aesKeyBytes, dbWallet.getSeed());

        ECKey eKey = HDKeyDerivation.createMasterPrivateKey(HexUtils.hexToBytes(prSeedDecrypt));
        String walletId = dbWallet.getWalletId() + "";
        long timestamp = System.currentTimeMillis() / 1000;
        String auth = walletId + BigInteger.valueOf(timestamp).toString(16).toLowerCase();


        byte[] singHashBytes = Sha256Hash.create(auth.getBytes()).getBytes();
        byte[] devicePriveKey = eKey.getPrivKeyBytes();
        KeyParameter devicePrivateKeyParams = new KeyParameter((devicePriveKey));
        byte[] sign = eKey.signHashForTRX(singHashBytes, devicePrivateKeyParams);
        byte[] publickey = eKey.getPubKey();
        String headStr = "AToken.lightning." + "Lightning" + "." + ByteArray.toHexString(sign) + "." + HexUtils.bytesToHex(publickey) + "." + timestamp;

        return headStr;
    }

    /**
     * Returns the hex public key followed by the hex of the UTF-8 bytes of "Lightning".
     */
    public static String getLnPubEncryKey(DeterministicKey ecKey) throws Exception {
        String pubStr = HexUtils.bytesToHex(ecKey.getPubKey());
        String endcode = HexUtils.bytesToHex("Lightning".getBytes("UTF-8"));
        return pubStr + endcode;
    }


    /**
     * Takes three hardened steps, path[0]'/path[1]'/path[2]', so path needs at least three
     * entries. The two intermediate keys are wiped, and the returned key belongs to the caller,
     * who should wipe it when done.
     */
    protected static DeterministicKey getAccount(DeterministicKey rootKey, int... path) {
        DeterministicKey purposeKey = rootKey.deriveHardened(path[0]);
        DeterministicKey coinTypeKey = purposeKey.deriveHardened(path[1]);
        DeterministicKey address = coinTypeKey.deriveHardened(path[2]);
        purposeKey.wipe();
        coinTypeKey.wipe();

        return address;
    }

    /**
     * Account key at m/44'/coinType'/0'.
     */
    public static DeterministicKey getDiffAccount(DeterministicKey mRoot, int coinType) {
        return getDiffAccount(mRoot, coinType, 44);
    }

    /**
     * Account key at m/49'/coinType'/0'.
     */
    public static DeterministicKey getDiffAccountSegwit(DeterministicKey mRoot, int coinType) {
        return getDiffAccount(mRoot, coinType, 49);
    }

    /**
     * Account key at m/84'/coinType'/0'.
     */
    public static DeterministicKey getAccountSegwit(DeterministicKey mRoot, int coinType) {
        return getDiffAccount(mRoot, coinType, 84);
    }

    /**
     * 按 purpose / coinType / 0 路径派生账户密钥
     *
     * @param mRoot
     * @param coinType
     * @param purpose
     * @return
     */
    private static DeterministicKey getDiffAccount(DeterministicKey mRoot, int coinType, int purpose) {
        // The account index is always 0.
        return getAccount(mRoot, purpose, coinType, 0);
    }


    /**
     * Takes one non-hardened step by the path type's value, such as the external chain. A null
     * account gives null instead of throwing.
     */
    public static DeterministicKey getChainRootKey(DeterministicKey acc, AbstractHD.PathType pathType) {
        if (acc == null) return null;
        return acc.deriveSoftened(pathType.getValue());
    }
}
