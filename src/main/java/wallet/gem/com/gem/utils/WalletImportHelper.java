/*
 * Creates, checks and finalizes wallets in two stages. The private create methods build an
 * HDAccount inside an RxJava Observable and stage password-encrypted secrets and the wallet id
 * under preference keys ending in "_tem". The public import methods subscribe to them, stop at
 * duplicates and pass accounts to AddressUploader. saveWalletToDb later copies the staged values
 * into a wallet row and the live preference keys, clearTempWalletData empties the staging keys,
 * and failure paths delete whatever wallet is stored under the temporary id. Password change,
 * recommended-coin JSON, address-version records and login signing are handled by the remaining
 * helpers.
 */
package wallet.gem.com.gem.utils;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.bean.CoinInfo;
import com.quarefen.hdaccount.bean.EtcAddressInfo;
import com.quarefen.hdaccount.bean.LoginSignBody;
import com.quarefen.hdaccount.bean.RecommendCoinBean;
import com.quarefen.hdaccount.core.HDAccount;
import com.quarefen.hdaccount.exception.AddressFormatException;
import com.quarefen.hdaccount.utils.AddressChecker;
import com.quarefen.hdaccount.utils.AddressDecoder;
import com.quarefen.hdaccount.utils.CacheManager;
import com.quarefen.hdaccount.utils.CryptoUtils;
import com.quarefen.hdaccount.utils.HashUtils;
import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;

import wallet.gem.com.analytics.AnalyticsTracker;
import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.base.BaseActivity;
import wallet.gem.com.gem.core.utils.HdUtils;
import wallet.gem.com.gem.db.OntAccountDao;
import wallet.gem.com.gem.eos.crypto.ec.EcKeyCipher;
import wallet.gem.com.gem.eos.db.EosAccountDBHelper;
import wallet.gem.com.gem.eos.serial.EosKeyUtils;
import wallet.gem.com.gem.home.bean.VerifyBean;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.main.ATokenBaseActivity;
import wallet.gem.com.gem.main.controller.AuthController;
import wallet.gem.com.gem.network.ApiClient;
import wallet.gem.com.gem.rx.SimpleSubscriber;
import wallet.gem.com.gem.service.AtokenWalletAssetsStore;
import wallet.gem.com.gem.transaction.HdAccountHelper;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.ImportRepeatActivity;
import wallet.gem.com.gem.wallet.ui.SelectImportCoinActivity;

/**
 * 钱包导入/创建相关操作的通用静态方法。
 */
public class WalletImportHelper {

    // ─── Callback interfaces ─────────────────────────────────────────────────

    /** 导入 EOS/VEX 私钥时，账户创建成功后的回调 */
    public interface ImportCallback {
        /**
         * Called by importWalletFromKey only for EOS or VEX keys, in place of the address upload
         * other chains get; a null callback is skipped.
         */
        void onFinished();
    }

    /** 登录签名准备就绪时的回调 */
    public interface LoginSignCallback {
        /**
         * Receives either the cached body or a body built after the PIN dialog reports success; a
         * failed or cancelled dialog never reaches it.
         */
        void onLoginSignReady(LoginSignBody body);
    }

    /**
     * 从数据库中获取指定钱包的币种索引列表（去重）。
     *
     * @param walletId 钱包 ID
     * @return 币种索引列表
     */
    public static List<Integer> getCoinIndexList(String walletId) {
        // Starts as an empty list so that a SQLiteException still leaves the dedup step with a
        // valid, empty input instead of null.
        List<Integer> indexes = new ArrayList<>();
        try {
            indexes = OntAccountDao.getInstance().listHdAccountIds(walletId);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        //去重
        LinkedHashSet<Integer> set = new LinkedHashSet<>(indexes);
        // LinkedHashSet drops repeats but keeps first-seen order, e.g. [0, 3, 0, 5] comes back as
        // [0, 3, 5].
        return new ArrayList<>(set);
    }

    /**
     * 从数据库中获取指定钱包的推荐币种列表。
     *
     * @param walletId 钱包 ID
     * @return 推荐币种列表
     */
    public static ArrayList<RecommendCoinBean> getRecommendCoins(String walletId) {
        // A null or empty id, or a wallet with no stored JSON, returns a fresh empty list rather
        // than null, so callers can iterate without checks.
        if (TextUtils.isEmpty(walletId)) return new ArrayList<>();

        String recommendsJson = OntAccountDao.getInstance().getRecommendCoinList(walletId);
        if (TextUtils.isEmpty(recommendsJson)) return new ArrayList<>();
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic element type, so Gson builds RecommendCoinBean
        // objects instead of generic maps.
        return gson.fromJson(recommendsJson, new TypeToken<ArrayList<RecommendCoinBean>>() {
        }.getType());
    }

    /**
     * Generates a brand-new seed for the password and coin list and stages its secrets, then
     * uploads addresses with the flag true. Unlike the mnemonic and key paths it runs no duplicate
     * check, and every failure also shows the server-error toast.
     */
    public static void importHdWallet(final ATokenActivity atokenActivity, final String pwd, final String alias, final ArrayList<? extends CoinInfo> data, final AddressUploader.ResultCallback callback) {
        WalletImportHelper.createHdAccount(pwd, data)
                .compose(ApiClient.<HDAccount>bindView(null))
                .subscribe(new Subscriber<HDAccount>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() may be null and is passed through unchanged.
                        callback.onFailure2(e.getMessage());
                        ToastUtils.showErrorToastRes(R.string.server_error);
                    }

                    @Override
                    public void onNext(HDAccount account) {
                        if (account != null) {
                            // The same coin list that built the account is uploaded, so each
                            // requested chain gets the addresses derived for it.
                            AddressUploader.uploadAddressesForCoins(atokenActivity, true, alias, account, data, callback);
                        } else {
                            // A null account is reported with an empty message, the same shape
                            // importWalletDirect uses.
                            callback.onFailure2("");
                        }
                    }
                });
    }

    /**
     * Restores a wallet from mnemonic words. Any progress shown by the caller is dismissed here on
     * every failure branch; on success it stays up while AddressUploader runs.
     */
    public static void importWalletFromWords(final ATokenActivity atokenActivity, List<String> words, final String pwd,
                                             final String alias, List<? extends CoinInfo> data, final AddressUploader.ResultCallback callback) {
        WalletImportHelper.createAccountFromWords(words, pwd, data)
                .compose(ApiClient.<HDAccount>bindView(null))
                .subscribe(new Subscriber<HDAccount>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses progress, shows the mnemonic-error toast and deletes any
                        // wallet row stored under the temporary id, so an aborted import leaves no
                        // row behind.
                        atokenActivity.dismissProgress();
                        ToastUtils.showErrorToastRes(R.string.string_mnemonic_error);
                        String tempWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletIdTem();
                        if (!TextUtils.isEmpty(tempWalletId)) {
                            OntAccountDao.getInstance().deleteWallet(tempWalletId);
                        }

                    }

                    @Override
                    public void onNext(HDAccount account) {
                        // The duplicate check runs before the null check and after
                        // createAccountFromWords has already written the staging keys; on a
                        // duplicate, handleDuplicateWallet clears them.
                        if (handleDuplicateWallet(atokenActivity)) {
                            // Only this activity type owns a synchronizing dialog, so other
                            // callers are left as they are.
                            if (atokenActivity instanceof SelectImportCoinActivity) {
                                ((SelectImportCoinActivity) atokenActivity).dismissWalletSynchronizingDialog();
                            }
                            return;
                        }
                        if (account != null) {
                            // Passes false where importHdWallet passes true.
                            AddressUploader.uploadAddressesForCoins(atokenActivity, false, alias, account, data, callback);
                        } else {
                            atokenActivity.dismissProgress();
                            ToastUtils.showErrorToastRes(R.string.string_mnemonic_error);
                        }
                    }
                });
    }

    /**
     * Imports a single private key for one chain. Progress appears in onStart, and success either
     * uploads that chain's address or, for EOS and VEX, defers to ImportCallback. callbacka
     * receives upload results, while callback only hears onFinished.
     */
    public static void importWalletFromKey(final RxAppCompatActivity atokenActivity, String key, final String chain_type, final String pwd,
                                           final String alias, final ImportCallback callback, final AddressUploader.ResultCallback callbacka) {
        WalletImportHelper.createSingleWalletAccount(key, chain_type, pwd)
                .compose(ApiClient.<HDAccount>bindView(null)).subscribe(new Subscriber<HDAccount>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {
                // The two activity types are checked independently, because the dismissProgress
                // method differs between the two base classes.
                if (atokenActivity instanceof BaseActivity) {
                    ((BaseActivity) atokenActivity).dismissProgress();
                }

                if (atokenActivity instanceof ATokenBaseActivity) {
                    ((ATokenBaseActivity) atokenActivity).dismissProgress();
                }
                ToastUtils.showResToastWithIcon(R.string.string_import_key_error,R.drawable.toast_icon_failed);
                String tempWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletIdTem();
                if (!TextUtils.isEmpty(tempWalletId)) {
                    // Key imports remove the staged HD address rows before the wallet row itself,
                    // which the mnemonic path does not do.
                    OntAccountDao.getInstance().deleteHdAddresses(tempWalletId);
                    OntAccountDao.getInstance().deleteWallet(tempWalletId);
                }
            }

            @Override
            public void onNext(HDAccount account) {
                // Runs after createSingleWalletAccount has staged the key, so a duplicate key
                // import is caught before any upload.
                if (handleDuplicateWallet(atokenActivity)) {
                    return;
                }
                if (account != null) {
                    // Chains other than EOS or VEX upload one address; EOS and VEX stop here and
                    // leave account setup to ImportCallback.
                    if (!HdUtils.isEosOrVex(chain_type)) {
                        AddressUploader.uploadSingleCoinAddress(atokenActivity, false, chain_type, alias, account, callbacka);
                    } else {
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                } else {
                    // A null account means key parsing failed, because createSingleWalletAccount
                    // turns exceptions into a null emission.
                    if (atokenActivity instanceof BaseActivity) {
                        ((BaseActivity) atokenActivity).dismissProgress();
                    }

                    if (atokenActivity instanceof ATokenBaseActivity) {
                        ((ATokenBaseActivity) atokenActivity).dismissProgress();
                    }
                    ToastUtils.showResToastWithIcon(R.string.string_import_key_error,R.drawable.toast_icon_failed);
                }
            }

            @Override
            public void onStart() {
                // Subscriber.onStart runs when subscribe is called and before any item is emitted,
                // so the dialog is visible while the key is processed.
                super.onStart();
                // The BaseActivity variant takes an extra third argument, false, which the
                // ATokenBaseActivity variant lacks.
                if (atokenActivity instanceof BaseActivity) {
                    ((BaseActivity) atokenActivity).showProgress(atokenActivity.getString(R.string.string_wait_moment),
                            atokenActivity.getString(R.string.string_generate_addr), false);
                }
                if (atokenActivity instanceof ATokenBaseActivity) {
                    ((ATokenBaseActivity) atokenActivity).showProgress(atokenActivity.getString(R.string.string_wait_moment),
                            atokenActivity.getString(R.string.string_generate_addr));
                }
            }
        });
    }

    /**
     * 检查钱包是否已存在。如果存在，清理临时数据并跳转到重复导入页面。
     *
     * @return true 如果钱包已存在（已处理，调用方应直接 return）
     */
    private static boolean handleDuplicateWallet(RxAppCompatActivity activity) {
        // Despite its name, this variable holds the temporary wallet id. It is used both for the
        // existence test and to look up the existing wallet's display name.
        String currentWalletName = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletIdTem();
        if (OntAccountDao.getInstance().hasWallet(currentWalletName)) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).dismissProgress();
            }
            if (activity instanceof ATokenBaseActivity) {
                ((ATokenBaseActivity) activity).dismissProgress();
            }
            String walName = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletNameById(currentWalletName);
            // When the existing wallet has no name, progress is still dismissed and staging is
            // still cleared, but no screen opens; the method returns true in both cases.
            if (!TextUtils.isEmpty(walName)) {
                // The localized format string receives the existing wallet's name as its argument.
                String tip = String.format(activity.getString(R.string.string_multi_wallet_cannot_import), walName);
                Intent intent = new Intent(activity, ImportRepeatActivity.class);
                intent.putExtra("content_str", tip);
                intent.putExtra("btn_str", activity.getString(R.string.string_import_again));
                activity.startActivity(intent);
            }

            // The empty SimpleSubscriber ignores the Boolean result, so a failed clear is not seen
            // by callers.
            clearTempWalletData()
                    .compose(ApiClient.<Boolean>bindView(null))
                    .subscribe(new SimpleSubscriber<Boolean>() {
                    });
            return true;
        }
        return false;
    }

    /**
     * 创建 HDAccount（根据密码 + 推荐币种）。
     * 同时将种子/钱包 ID 等写入临时 SP。
     */
    private static Observable<HDAccount> createHdAccount(final String pwd, final ArrayList<? extends CoinInfo> recommends) {
        // The just(pwd) value is unused; the map reads the captured pwd, and the Observable only
        // defers account creation until subscription.
        return Observable.just(pwd)
                .map(s -> {
                    try {
                        // Any exception is rethrown through Exceptions.propagate, which always
                        // throws, so it ends the chain in the subscriber's onError; the return
                        // null after it is reached only to satisfy the compiler.
                        return MnemonicUtils.createAccountWithNewSeed(pwd, recommends);
                    } catch (Exception e) {
                        Exceptions.propagate(e);
                    }
                    return null;
                })
                .doOnNext(account -> {
                    if (account == null) {
                        // A null account shows a toast but is still emitted, and importHdWallet
                        // then reports failure with an empty message.
                        ToastUtils.showErrorToastRes(R.string.string_create_failed);
                    } else {
                        try {
                            // The wallet id is the hex form of the public key hashed twice, so it
                            // depends only on the account's key.
                            String nId = HexUtils.toHex(HashUtils.hash(HashUtils.hash(account.getPublicKey())));
                            // A three-character prefix is put before the hex entropy;
                            // verifyWalletPassword and createHdAccountForCoins strip it with
                            // substring(3) after decrypting.
                            String entropy = "GEM" + HexUtils.toHex(account.getEntropy());
                            // 密码生成的key 加密熵值 和钱包存一起
                            String encrypted = CryptoUtils.encrypt(HashUtils.deriveKey(pwd), entropy);
                            // Every staged secret is encrypted under a key derived from pwd, so
                            // the same password must be supplied to decrypt it after
                            // saveWalletToDb promotes it.
                            SpUtils.putString("sp_random_seed_tem", encrypted);
                            SpUtils.putString("sp_seed_tem", CryptoUtils.encrypt(HashUtils.deriveKey(pwd), HexUtils.toHex(account.getSeed())));
                            // The id is staged twice: in plain form here and, on the next line,
                            // encrypted with the password key.
                            SpUtils.putString("sp_wallet_id_tem", nId);
                            SpUtils.putString("sp_password_seed_tem", CryptoUtils.encrypt(HashUtils.deriveKey(pwd), nId));
                        } catch (Exception e) {
                            Exceptions.propagate(e);
                        }
                    }
                })
                .map(account -> account);
    }


    /**
     * 通过助记词创建钱包。
     * 将种子/钱包 ID 等写入临时 SP。
     */
    private static Observable<HDAccount> createAccountFromWords(final List<String> words, final String pwd, final List<? extends CoinInfo> data) {
        // Unlike createHdAccount, exceptions from MnemonicUtils are swallowed and become a null
        // emission, so invalid words reach onNext as null rather than onError; onError can only
        // come from the staging writes.
        return Observable.just(pwd)
                .map(aVoid -> {
                    try {
                        return MnemonicUtils.createAccount(words, pwd, data);
                    } catch (Exception e) {
                    }
                    return null;
                }).doOnNext(account -> {
                    // A null account writes nothing, so staging keys keep their previous values.
                    if (account != null) {
                        try {
                            // Uses the same id derivation and the same four staging keys as
                            // createHdAccount, so saveWalletToDb promotes both paths the same way.
                            String nId = HexUtils.toHex(HashUtils.hash(HashUtils.hash(account.getPublicKey())));
                            String entropy = "GEM" + HexUtils.toHex(account.getEntropy());
                            SpUtils.putString("sp_random_seed_tem", CryptoUtils.encrypt(HashUtils.deriveKey(pwd), entropy));
                            SpUtils.putString("sp_seed_tem", CryptoUtils.encrypt(HashUtils.deriveKey(pwd), HexUtils.toHex(account.getSeed())));
                            SpUtils.putString("sp_wallet_id_tem", nId);
                            SpUtils.putString("sp_password_seed_tem", CryptoUtils.encrypt(HashUtils.deriveKey(pwd), nId));
                        } catch (Exception e) {
                            Exceptions.propagate(e);
                        }
                    }
                }).map(account -> account);
    }

    public static Observable<HDAccount> createSingleWalletAccount(String key, String chain_type, String pwd) {
        return Observable.just(pwd).map(s -> {
            try {
                // Exceptions from key parsing are swallowed and become a null emission, as in
                // createAccountFromWords.
                return MnemonicUtils.createAccountByCoinType(key, chain_type, pwd);
            } catch (Exception e) {
            }
            return null;
        }).doOnNext(account -> {
            if (account != null) {
                try {
                    // The id comes from the account itself rather than from hashing the public
                    // key, and no seed or entropy is staged on this path.
                    String nId = account.getWalletId();
                    SpUtils.putString("sp_wallet_id_tem", nId);
                    SpUtils.putString("sp_password_seed_tem", CryptoUtils.encrypt(HashUtils.deriveKey(pwd), nId));
                    // Marks the staged wallet as single-chain with "1"; saveWalletToDb copies this
                    // value and the coin and key values into the wallet model.
                    SpUtils.putString("sp_single_wallet_tem", "1");
                    // The chain type is upper-cased before staging, e.g. "eos" is stored as "EOS";
                    // a null chain_type throws inside the try and is propagated to onError.
                    SpUtils.putString("sp_single_wallet_coin_tem", chain_type.toUpperCase());
                    // The raw key is kept only in encrypted form, under the same password-derived
                    // key as the id.
                    SpUtils.putString("sp_single_wallet_key_tem", CryptoUtils.encrypt(HashUtils.deriveKey(pwd), key));
                } catch (Exception e) {
                    Exceptions.propagate(e);
                }
            }
        }).map(account -> account);
    }


    /**
     * 验证钱包密码是否正确。
     */
    public static Observable<Boolean> verifyWalletPassword(String pwd, CoinTypeUtils coinTypeUtils) {
        // The password counts as correct when the live seed and entropy both decrypt with it and
        // an HDAccount can be built from them. Any exception yields null, which the last map turns
        // into false, so a wrong password never reaches onError.
        return Observable.just(pwd)
                .map(pWd -> {
                    try {
                        String seed = CryptoUtils.decrypt(HashUtils.deriveKey(pWd), SpUtils.getString("sp_seed", ""));
                        // substring(3) removes the three-character prefix that was added to the
                        // entropy when it was staged.
                        String random_seed = CryptoUtils.decrypt(HashUtils.deriveKey(pwd), SpUtils.getString("sp_random_seed", "")).substring(3);

                        HDAccount hdAccount = new HDAccount(HexUtils.fromHex(seed), false, coinTypeUtils, pwd, HexUtils.fromHex(random_seed));
                        return hdAccount;
                    } catch (Exception e) {
                    }
                    return null;
                })
                .doOnNext(hdAccount -> {
                    if (hdAccount != null) {
                        try {
                            // The account serves only as a check, so its seed material is wiped
                            // before the result becomes a Boolean.
                            hdAccount.wipeSeeds();
                        } catch (Exception e) {
                            Exceptions.propagate(e);
                        }
                    }
                })
                .map(hdAccount -> hdAccount != null);
    }

    /**
     * 复用通用上传失败处理。
     */
    public static void handleUploadFailure(String msg) {
        // An empty or null message falls back to the localized upload-failed text.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showToastIfNotEmpty(ToastUtils.getLocalizedResources().getString(R.string.string_upload_failed));
        } else {
            ToastUtils.showToastIfNotEmpty(msg);
        }
        String tempWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletIdTem();
        if (!TextUtils.isEmpty(tempWalletId)) {
            // Both the staged wallet row and its recommended-coin JSON are cleared by temporary
            // id, so a retry starts with nothing left over.
            OntAccountDao.getInstance().deleteWallet(tempWalletId);
            OntAccountDao.getInstance().setRecommendCoinList(tempWalletId, "");
        }
    }

    /**
     * 追加推荐币种列表到数据库（与已有列表合并）。
     */
    public static void appendRecommendCoins(String walletId, List<RecommendCoinBean> newCoins) {
        // Merges without dedup: stored [A] plus new [A, B] is saved as [A, A, B].
        String existFullStr = OntAccountDao.getInstance().getRecommendCoinList(walletId);
        ArrayList<RecommendCoinBean> existCoinBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(existFullStr)) {
            Gson gson = new Gson();
            existCoinBeans = gson.fromJson(existFullStr, new TypeToken<ArrayList<RecommendCoinBean>>() {
            }.getType());
        }
        // Existing entries come first and new ones follow, in the order given.
        existCoinBeans.addAll(newCoins);
        // The whole merged list is re-serialized and overwrites the stored JSON.
        String mergedJson = new Gson().toJson(existCoinBeans);
        OntAccountDao.getInstance().setRecommendCoinList(walletId, mergedJson);
    }

    /**
     * 创建 HD 账户（从已有 HD 钱包的种子重新生成）。
     */
    public static Observable<HDAccount> createHdAccountForCoins(String pwd, List<? extends CoinInfo> data) {
        // Rebuilds an account from the current wallet's live seed and entropy, not from the
        // staging keys, limited to the main chains of the given coins. Any decrypt or build
        // exception becomes a null emission.
        return Observable.just(pwd)
                .map(pWd -> {
                    try {
                        String seed = CryptoUtils.decrypt(HashUtils.deriveKey(pWd), SpUtils.getString("sp_seed", ""));
                        String random_seed = CryptoUtils.decrypt(HashUtils.deriveKey(pwd), SpUtils.getString("sp_random_seed", "")).substring(3);
                        String entropy = random_seed;
                        // getMainCoinNames turns the coin list into deduplicated chain names,
                        // adding USDT when a BTC-based USDT is present.
                        HDAccount hdAccount = new HDAccount(HexUtils.fromHex(seed), false, getMainCoinNames(data), pwd, HexUtils.fromHex(entropy));
                        return hdAccount;
                    } catch (Exception e) {
                    }
                    return null;
                })
                .doOnNext(account -> {
                })
                .map(account -> account);
    }

    /**
     * 直接导入钱包。
     */
    public static void importWalletDirect(RxAppCompatActivity activity, String pwd, String walletName,
                                          List<? extends CoinInfo> data, AddressUploader.ResultCallback callback) {
        // Writes no staging keys; it only derives addresses from the existing seed for the given
        // coins and uploads them under walletName.
        createHdAccountForCoins(pwd, data)
                .compose(ApiClient.<HDAccount>bindView(null))
                .subscribe(new Subscriber<HDAccount>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure2(e.getMessage());
                    }

                    @Override
                    public void onNext(HDAccount account) {
                        // Only a non-null account continues. A decrypt or build failure, or an
                        // error, is reported through onFailure2.
                        if (account != null) {
                            AddressUploader.uploadCoinListAddresses(activity, false, walletName, account, data, callback);
                        } else {
                            callback.onFailure2("");
                        }
                    }
                });
    }

    /**
     * 用指定 accountIndex 创建 HDAccount 准备地址缓存。
     *
     * @return Observable<Boolean> — true 表示成功准备地址缓存
     */
    public static Observable<Boolean> prepareAccountWithIndex(String pwd, int accountIndex) {
        // HD wallets prove the password by decrypting the live seed and building an account at
        // accountIndex, then wipe it. Single-chain wallets have no seed, so they instead reuse the
        // first stored BTC external address at that index.
        if (!ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isCurrentWalletSingle()) {
            return Observable.just(pwd)
                    .map(s -> {
                        try {
                            // Any decrypt or build exception becomes null, which the final map
                            // turns into false.
                            String seed = CryptoUtils.decrypt(HashUtils.deriveKey(s), SpUtils.getString("sp_seed", ""));
                            HDAccount hdAccount = new HDAccount(HexUtils.fromHex(seed), accountIndex);
                            return hdAccount;
                        } catch (Exception e) {
                        }
                        return null;
                    })
                    .doOnNext(account -> {
                        if (account != null) {
                            try {
                                account.wipeSeeds();
                            } catch (Exception e) {
                                Exceptions.propagate(e);
                            }
                        }
                    })
                    .map(account -> account != null);

        } else {
            return Observable.just(pwd)
                    .map(p -> {
                        try {
                            // Reads the current wallet's external BTC addresses for accountIndex,
                            // passing 0 as the third argument.
                            List<HDAccount.HDAccountAddress> addressesEosIndex = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getAllExternalAddr(accountIndex, ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId(), 0, CoinTypeUtils.BTC.name());

                            if (!addressesEosIndex.isEmpty()) {
                                // Recomputes the address from the hash160 of the stored public key
                                // with version 0 and stores it in the form "BTC@<address>".
                                String newAddress = "BTC" + "@" + AddressChecker.toAddress(AddressChecker.hash160(addressesEosIndex.get(0).getPub()), 0);

                                HDAccount.HDAccountAddress addressEosAccount = addressesEosIndex.get(0);
                                List<HDAccount.HDAccountAddress> list = new ArrayList<>();
                                // The fetched record is changed in place, setting its address,
                                // address type 1 and current wallet id, and then inserted as a new
                                // row.
                                addressEosAccount.setAddress(newAddress);
                                addressEosAccount.setAddressType(1);
                                addressEosAccount.setWallet_id(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId());
                                list.add(addressEosAccount);

                                OntAccountDao.getInstance().insertAddresses(list);
                                return true;

                            }

                            // No stored address at this index gives false without raising an
                            // error.
                            return false;

                        } catch (Exception e) {
                            // Errors in this branch give false instead of reaching onError,
                            // matching the HD branch.
                            return false;
                        }
                    });
        }

    }


    /**
     * 修改钱包密码：解密旧数据 → 用新密码重新加密并存储。
     *
     * @param oldPwd    旧密码
     * @param newPwd    新密码
     * @param walletId  钱包 ID
     * @param walletName 钱包名称（非空则一并更新）
     * @return Observable<Boolean> — true 表示修改成功
     */
    public static Observable<Boolean> changeWalletPassword(String oldPwd, String newPwd, String walletId, String walletName) {
        // Re-encrypts every stored secret of one wallet from the old password to the new one. Any
        // exception inside the single try makes the Observable emit false.
        return Observable.just(1)
                .map(aLong -> {
                    try {
                        // 1. 处理 random_seed
                        HDAccount.MultiWalletModel walletModel = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletDataById(walletId);
                        String randomSeed = walletModel.getWallet_random_seed();
                        // Each secret is decrypted with the old key first; an empty result skips
                        // the rewrite for that field.
                        String decryptRandomSeed = CryptoUtils.decrypt(HashUtils.deriveKey(oldPwd), randomSeed);
                        if (!TextUtils.isEmpty(decryptRandomSeed)) {
                            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().updateWalletRandomSeed(CryptoUtils.encrypt(HashUtils.deriveKey(newPwd), decryptRandomSeed), walletId);
                        }

                        // 2. 处理 seed
                        String seed = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletSeedById(walletId);
                        // The seed is read through a separate query rather than from walletModel,
                        // then handled the same way as the random seed.
                        String decryptSeed = CryptoUtils.decrypt(HashUtils.deriveKey(oldPwd), seed);
                        if (!TextUtils.isEmpty(decryptSeed)) {
                            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().updateWalletSeed(CryptoUtils.encrypt(HashUtils.deriveKey(newPwd), decryptSeed), walletId);
                        }

                        // 3. 处理 single_key
                        String singleKey = walletModel.getSingle_key();
                        // Only single-chain wallets have a key here, so for HD wallets the decrypt
                        // gives empty and nothing is written.
                        String decryptSingleKey = CryptoUtils.decrypt(HashUtils.deriveKey(oldPwd), singleKey);
                        if (!TextUtils.isEmpty(decryptSingleKey)) {
                            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().updateWalletSingleKey(CryptoUtils.encrypt(HashUtils.deriveKey(newPwd), decryptSingleKey), walletId);
                        }

                        // 4. 更新 password_seed
                        ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().updateWalletPasswordSeed(walletId, CryptoUtils.encrypt(HashUtils.deriveKey(newPwd), walletId));

                        // 5. 处理 EOS/VEX 私钥
                        List<String> chainTypes = new ArrayList<>();
                        // Runs the same re-encryption for both chains that keep their own owner
                        // and active private keys.
                        chainTypes.add(CoinTypeUtils.EOS.name());
                        chainTypes.add(CoinTypeUtils.VEX.name());

                        for (int j = 0; j < chainTypes.size(); j++) {
                            String ct = chainTypes.get(j);
                            int accountState = EosAccountDBHelper.getInstance().queryEosAccountState(walletId, ct);
                            String account = EosAccountDBHelper.getInstance().getMainAccount(walletId, ct);
                            // Only an account with a non-empty main name and state 3 is
                            // re-encrypted. Key slot 1 is written back as the owner key and slot 2
                            // as the active key, using EcKeyCipher rather than CryptoUtils.
                            if (!TextUtils.isEmpty(account) && accountState == 3) {
                                // Keys are read with the old password; slot 1 is the owner key and
                                // slot 2 the active key.
                                String ownerKey = EosKeyUtils.getKeyForWallet(oldPwd, account, 1, ct);
                                String activeKey = EosKeyUtils.getKeyForWallet(oldPwd, account, 2, ct);

                                if (!TextUtils.isEmpty(ownerKey)) {
                                    // EcKeyCipher.encrypt takes the plaintext first and the
                                    // password second, the reverse of CryptoUtils.encrypt, which
                                    // takes the derived key first.
                                    String encryptOwnerKey = EcKeyCipher.encrypt(ownerKey, newPwd);
                                    EosAccountDBHelper.getInstance().updateEosOwerPrivateKey(walletId, account, encryptOwnerKey, ct);
                                }
                                if (!TextUtils.isEmpty(activeKey)) {
                                    String encryptActiveKey = EcKeyCipher.encrypt(activeKey, newPwd);
                                    EosAccountDBHelper.getInstance().updateEosActivePrivateKey(walletId, account, encryptActiveKey, ct);
                                }
                            }
                        }

                        // 6. 如果名称非空，同步更新
                        if (!TextUtils.isEmpty(walletName)) {
                            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().updateWalletName(walletId, walletName);
                        }

                        // 7. 如果是当前钱包，更新 SharedPreferences
                        String curWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
                        // Only the current wallet's live preference copies are refreshed, so that
                        // verifyWalletPassword and prepareAccountWithIndex, which read sp_seed and
                        // sp_random_seed, accept the new password.
                        if (walletId.equals(curWalletId)) {
                            SpUtils.putString("sp_random_seed", CryptoUtils.encrypt(HashUtils.deriveKey(newPwd), decryptRandomSeed));
                            SpUtils.putString("sp_seed", CryptoUtils.encrypt(HashUtils.deriveKey(newPwd), decryptSeed));
                            SpUtils.putString("password_seed", CryptoUtils.encrypt(HashUtils.deriveKey(newPwd), curWalletId));
                        }

                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                });
    }

    /**
     * 完成钱包创建/导入的后处理。
     */
    public static void finishWalletCreation(RxAppCompatActivity activity, boolean isMnemonicNotSave,
                                            VerifyBean verifybean, boolean isDeFault,
                                            ArrayList<RecommendCoinBean> coinBeans) {
        // Completes a create or import: promotes staging to a wallet row, records chosen address
        // versions, sets completion flags and binds the wallet to the login session.
        try {
            String jsonCoinBeans = "";
            // A null or empty list is stored as an empty string rather than "[]".
            if (coinBeans != null && !coinBeans.isEmpty()) {
                Gson gson = new Gson();
                jsonCoinBeans = gson.toJson(coinBeans);
            }
            // Must run first: when it saves the wallet it also sets the current wallet id, which
            // the next line and the bindWallet call then read.
            saveWalletToDb(isMnemonicNotSave, jsonCoinBeans);
            saveSelectedAddresses(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId(), verifybean, isDeFault);
            AnalyticsTracker.registerCommonProperties();
            // The flag is stored inverted: a caller passing isMnemonicNotSave = true records
            // false.
            SpUtils.putBoolean("sp_mnemonic_saved", !isMnemonicNotSave);
            SpUtils.putBoolean("sp_wallet_complete", true);
            AuthController.LoginSessionManager.getInstance().bindWallet(activity, ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId(), null);
        } catch (Exception e) {
            // Any exception skips all later steps, including the image cache clear.
            e.printStackTrace();
            return;
        }
        try {
            // Failures to clear the Glide cache are ignored, because the wallet is already saved
            // at this point.
            GlideCacheUtil.getInstance().clearAllCache(activity);
        } catch (Exception e) {
        }
    }

    /**
     * 清理所有临时钱包数据。
     * @return Observable<Boolean> — true 表示成功
     */
    public static Observable<Boolean> clearTempWalletData() {
        // Resets every staging key written by the three create methods to empty and turns off
        // is_new_Import. Exceptions and other Throwables give false instead of reaching onError.
        return Observable.just(1)
                .map(l -> {
                    try {
                        SpUtils.putString("sp_random_seed_tem", "");
                        SpUtils.putString("sp_seed_tem", "");
                        SpUtils.putString("sp_wallet_id_tem", "");
                        SpUtils.putString("sp_password_seed_tem", "");
                        SpUtils.putBoolean("is_new_Import", false);
                        SpUtils.putString("sp_single_wallet_tem", "");
                        SpUtils.putString("sp_single_wallet_coin_tem", "");
                        SpUtils.putString("sp_single_wallet_key_tem", "");
                        return true;
                    } catch (Exception e) {
                        return false;
                    } catch (Throwable e) {
                        return false;
                    }
                });
    }

    /**
     * Copies the staged wallet into a new database row and the live preference keys, switches the
     * current wallet to it and always clears staging afterwards. The name comes from
     * sp_wallet_name_tem, which the create methods here do not write.
     */
    public static void saveWalletToDb(boolean isMnemonicNotSave, String walletRecommendCoinsStr) {
        String tempWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletIdTem();
        String wName = SpUtils.getString("sp_wallet_name_tem", "");

        String random_seed = SpUtils.getString("sp_random_seed_tem", "");
        String seed = SpUtils.getString("sp_seed_tem", "");
        String passwordSeed = SpUtils.getString("sp_password_seed_tem", "");
        String single_wallet_tem = SpUtils.getString("sp_single_wallet_tem", "");
        String singleWalletCoin = SpUtils.getString("sp_single_wallet_coin_tem", "");
        String singleWalletKey = SpUtils.getString("sp_single_wallet_key_tem", "");
        // Every new wallet starts with the default coin index JSON, whatever coins were staged.
        String coinsIndex = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().createDefaultCoinIndexJson();
        // Both the temporary id and a staged name are needed; otherwise no row is saved, but the
        // migration flag and the staging clear below still run.
        if (!TextUtils.isEmpty(tempWalletId) && !TextUtils.isEmpty(wName)) {
            HDAccount.MultiWalletModel model = new HDAccount.MultiWalletModel();
            model.setWalletId(tempWalletId);
            model.setWalletName(wName);
            model.setWallet_seed(seed);
            model.setWallet_random_seed(random_seed);
            model.setWallet_password_seed(passwordSeed);
            model.setWallet_phone("");
            // Stored as text, inverted from the parameter, e.g. isMnemonicNotSave = false gives
            // "true".
            model.setWallet_mnemonic_saved(isMnemonicNotSave ? "false" : "true");
            model.setWallet_coin_index(coinsIndex);
            model.setDefaultWallet(1);
            model.setAssets("");
            model.setEos_account("");
            model.setEos_default_account("");
            model.setEos_seed("");
            model.setEos_active_pub("");
            model.setEos_ower_pub("");
            model.setEos_other("");
            // sp_english_import defaults to true, which maps to 0; false maps to 1.
            model.setMnemonic_language(SpUtils.getBoolean("sp_english_import", true) ? 0 : 1);
            // For HD imports these single-wallet values are empty unless a key import staged them
            // since the last clear.
            model.setSingle_wallet(single_wallet_tem);
            model.setSingle_coin(singleWalletCoin);
            model.setSingle_key(singleWalletKey);
            model.setCurrent_address_type(1);
            model.setRecommend_coin_list(walletRecommendCoinsStr);
            model.setHd_address_version(1);

            //保存数据
            OntAccountDao.getInstance().insertWallet(model);
            //将临时的数据保存到正式数据
            SpUtils.putString("sp_random_seed", random_seed);
            // The live keys receive the staged ciphertext unchanged, so they decrypt with the same
            // password used when staging.
            SpUtils.putString("sp_seed", seed);
            SpUtils.putString("password_seed", passwordSeed);
            //重新设置钱包Id
            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().setCurrentWalletId(tempWalletId);
            // Assets are refreshed after the current id switches, so they load for the new wallet.
            AtokenWalletAssetsStore.INSTANCE.refresh();
            // Creates the initial EOS records for the new id, which changeWalletPassword later
            // queries by wallet id and chain.
            EosAccountDBHelper.getInstance().insertInitEosDB(tempWalletId);
            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().setDefaultWalletName();
        }

        //已经迁移过地址了
        SpUtils.putBoolean("migrateAddress" + tempWalletId, true);
        // Staging is cleared through the empty subscriber; the key "migrateAddress" plus the id is
        // set even when no wallet was saved.
        clearTempWalletData().compose(ApiClient.<Boolean>bindView(null)).subscribe(new SimpleSubscriber<Boolean>() {
        });
    }

    /**
     * 将地址的版本字节替换为 0x26 并写回校验位
     */
    public static String toggleAddressPrefix(String ethAddress) {

        // Decodes the address, sets its first byte to 0x26, and recomputes the last four bytes as
        // the start of a double SHA-256 over every byte before them. For a 25-byte payload, bytes
        // 0 to 20 are hashed and the first four hash bytes overwrite bytes 21 to 24.
        try {
            byte[] bytes = AddressDecoder.decode(ethAddress);
            //transfer
            bytes[0] = 0x26;
            byte[] needHash = AddressChecker.doubleSha256(bytes, 0, bytes.length - 4);
            LogUtils.debug(HexUtils.toHex(needHash));
            // Only the first four hash bytes are used as the checksum.
            System.arraycopy(needHash, 0, bytes, bytes.length - 4, 4);

            LogUtils.debug(AddressDecoder.encode(bytes));
            return AddressDecoder.encode(bytes);
        } catch (AddressFormatException e) {
            e.printStackTrace();
        }
        // On an AddressFormatException the input is returned unchanged, so callers cannot tell
        // from the result alone whether it was converted.
        return ethAddress;
    }

    /**
     * 获取 Login Sign。如果缓存中没有，弹出密码对话框。
     *
     * @param activity          FragmentActivity（用于弹出密码对话框）
     * @param walletId          钱包 ID
     * @param currentAddrType   地址类型
     * @param callback          拿到 LoginSignBody 后回调
     */
    public static void fetchLoginSign(FragmentActivity activity, String walletId, int currentAddrType,
                                      LoginSignCallback callback) {
        // The cache key is "LOGIN_SIGN_" followed by the wallet id; a null entry leads to the PIN
        // dialog.
        LoginSignBody cached = (LoginSignBody) CacheManager.getCache(activity).get("LOGIN_SIGN_" + walletId);
        if (cached == null) {
            //去登录
            DialogHelper.SingletonHolder.getInstance().showPinDialog(activity, (success, password) -> {
                // Builds an account from the entered PIN and address type and signs with its
                // master key; the new body is passed to the callback but not written to the cache
                // here.
                if (success) {
                    HDAccount account = HdAccountHelper.createAccount(password, currentAddrType);
                    LoginSignBody body = account.createLoginSign(activity, account.getMasterKey(), walletId);
                    if (callback != null) {
                        callback.onLoginSignReady(body);
                    }
                }
            });
        } else {
            // A cached body is passed on without checking whether it is still valid.
            if (callback != null) {
                callback.onLoginSignReady(cached);
            }
        }
    }

    /**
     * 保存后端验证余额后选择的币种地址类型。
     *
     * @param walletId    钱包 ID
     * @param verifybean  后端验证结果 bean（可为 null）
     * @param isDefault   true 时使用默认地址类型
     */
    public static void saveSelectedAddresses(String walletId, VerifyBean verifybean, boolean isDefault) {
        // A null bean or an empty extend-info list returns at once, without writing versions or
        // flags.
        if (verifybean == null || verifybean.getExtendInfo() == null || verifybean.getExtendInfo().isEmpty()) {
            return;
        }

        for (VerifyBean.ExtendInfo extendInfo : verifybean.getExtendInfo()) {
            // The lookup and all writes use the upper-cased coin type, so "etc" and "ETC" share
            // one record.
            EtcAddressInfo addressInfo = OntAccountDao.getInstance().getHdAddressVersion(walletId, extendInfo.getCoinType().toUpperCase());
            if (addressInfo == null) {
                // Only ETC and BCH get a new version row; other coin types without a row receive
                // only the preference flag below.
                if (extendInfo.getCoinType().equalsIgnoreCase(CoinTypeUtils.ETC.name())) {
                    // isDefault gives true; otherwise the result is false only for address type 1
                    // with a balance. E.g. type 1 with a balance gives false, and type 2 with a
                    // balance gives true.
                    boolean isNew = isDefault ? true : (extendInfo.getAddressType() == 1 && extendInfo.isHasBalance()) ? false : true;
                    // isDefault forces version 2 in place of the address type sent back by the
                    // backend.
                    OntAccountDao.getInstance().insertAddressVersion(walletId, extendInfo.getCoinType().toUpperCase(), isDefault ? 2 : extendInfo.getAddressType(), isNew);
                } else if (extendInfo.getCoinType().equalsIgnoreCase(CoinTypeUtils.BCH.name())) {
                    // BCH is always inserted as new, whatever its balance.
                    OntAccountDao.getInstance().insertAddressVersion(walletId, extendInfo.getCoinType().toUpperCase(), isDefault ? 2 : extendInfo.getAddressType(), true);
                }
            } else {
                // Existing rows are updated for any coin type, using the same rule of version 2
                // when isDefault is true.
                OntAccountDao.getInstance().updateAddressVersion(walletId, extendInfo.getCoinType().toUpperCase(), isDefault ? 2 : extendInfo.getAddressType());
            }
            // The flag key is "had_select_address_" followed by the wallet id and the upper-cased
            // coin, and it is set for every entry.
            SpUtils.putBoolean("had_select_address_" + walletId + extendInfo.getCoinType().toUpperCase(), true);
        }
    }

    /**
     * 从推荐币种列表中获取主链名称去重列表（含 USDT 特殊处理）。
     */
    public static ArrayList<String> getMainCoinNames(List<? extends CoinInfo> data) {
        // E.g. USDT on BTC, ETH and USDT on ETH give BTC, USDT, ETH, ETH, and after dedup [BTC,
        // USDT, ETH]; USDT is added only when its main chain is BTC.
        ArrayList<String> names = new ArrayList<>();
        for (CoinInfo datum : data) {
            names.add(datum.findMainCoinName());
            if (datum.findCoinName().contains("USDT")) {
                if ("BTC".equals(datum.findMainCoinName())) {
                    names.add("USDT");
                }
            }
        }
        // LinkedHashSet removes repeats while keeping first-seen order, so the first chain added
        // stays first.
        LinkedHashSet<String> set = new LinkedHashSet<>(names);
        return new ArrayList<>(set);
    }

}
