/*
 * Creates, checks and joins BIP39-style mnemonic phrases and drives the server check of a wallet's
 * backup. The word-list language is shared global state: the SpUtils flag "sp_english_import" and
 * the word list in GEMApplication's mnemonic config. createAccount and setLanguageFromWallet set
 * both of them, and entropyToMnemonic reads the flag, so the last language set decides which list
 * later calls use. A backup check starts with buildWalletParams, whose JsonParams go to
 * submitMnemonicVerification. If the server answers through onVerify, verifyPow computes
 * proof-of-work off the main thread, adds the result to that same params object and hands it to
 * the caller's VerifyResultCallback.
 */
package wallet.gem.com.gem.utils;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.bean.CoinInfo;
import com.quarefen.hdaccount.core.HDAccount;
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicCode;
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicException;
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicWordList;
import com.quarefen.hdaccount.data.local.AccountStorage;
import com.quarefen.hdaccount.utils.Sha256Hash;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.base.BaseActivity;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.home.bean.VerifyBean;
import wallet.gem.com.gem.home.bean.VerifyResultBean;
import wallet.gem.com.gem.ln.ui.LnCreateLnLoadingActivity;
import wallet.gem.com.gem.ln.ui.LnHomeActivity;
import wallet.gem.com.gem.main.ATokenBaseActivity;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.pow.PowClientManager;
import wallet.gem.com.gem.wallet.bean.MnemonicItemEntity;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * Mnemonic helpers.
 */
public class MnemonicUtils {

    /**
     * Generate a mnemonic code for specific entropy
     *
     * @param entropy 用于生成助记词的随机熵
     * @return a list of mnemonic word
     * @throws MnemonicException.MnemonicLengthException from the mnemonic code
     */
    public static List<String> entropyToMnemonic(byte[] entropy) throws MnemonicException.MnemonicLengthException {
        // Reads the stored flag (English when it was never set) and switches the shared word list
        // before encoding, so the words follow the last chosen language.
        if (SpUtils.getBoolean("sp_english_import", true)) {
            GEMApplication.Companion.getMnemonicConfig().setWordList(MnemonicWordList.English);
        } else {
            GEMApplication.Companion.getMnemonicConfig().setWordList(MnemonicWordList.ZhCN);
        }
        // Under BIP39, the 16 bytes from randomEntropy become 12 words: 128 entropy bits plus 4
        // checksum bits, at 11 bits per word.
        return MnemonicCode.getInstance().toMnemonic(entropy);
    }

    /**
     * Creates an account from mnemonic words, choosing the word list by the words' language.
     *
     * @param words            mnemonic words
     */
    static HDAccount createAccount(List<String> words, String pwd, List<? extends CoinInfo> currencies) throws Exception {
        // The language is detected from the words themselves and then stored, so a later
        // entropyToMnemonic uses the same list as this import. toEntropy below depends on the list
        // chosen here, so this step must come first.
        if (CommonUtils.noneContainsChinese(words)) {
            SpUtils.putBoolean("sp_english_import", true);
            GEMApplication.Companion.getMnemonicConfig().setWordList(MnemonicWordList.English);
        } else {
            SpUtils.putBoolean("sp_english_import", false);
            GEMApplication.Companion.getMnemonicConfig().setWordList(MnemonicWordList.ZhCN);
        }
        byte[] entropy = MnemonicCode.getInstance().toEntropy(words);
        return new HDAccount(MnemonicCode.getInstance(), entropy, pwd, false, WalletImportHelper.getMainCoinNames(currencies), GEMApplication.Companion.getMnemonicConfig());
    }

    /**
     * Runs the proof-of-work on an io thread and delivers its JSON result on the main thread. If
     * bean is null, or if getPowSource, Integer.valueOf or doPow throws, an empty string is
     * emitted. onNext then does nothing, so params stay unchanged and the callback is not called.
     */
    private static void verifyPow(VerifyBean bean, byte[] entropy, JsonParams params, VerifyResultCallback callback) {
        Observable.create((Observable.OnSubscribe<String>) emitter -> {
            String value = "";
            if (bean != null) {
                String src = null;
                try {
                    src = PowClientManager.getPowSource(entropy);
                    value = PowClientManager.doPow(Integer.valueOf(bean.getDiff()), bean.getPrefix(), src);
                } catch (Exception e) {
                }
            }
            emitter.onNext(value);
            emitter.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                if (!TextUtils.isEmpty(s)) {
                    // The three proof-of-work fields are added to the caller's params before the
                    // callback runs, so the callback sees params that already carry them.
                    VerifyResultBean resultBean = new Gson().fromJson(s, VerifyResultBean.class);
                    if (resultBean != null) {
                        params.addParam("powHash", resultBean.getsHash())
                                .addParam("signNonce", resultBean.getSignNonce())
                                .addParam("powNonce", resultBean.getnNonce());
                        if (callback != null) {
                            callback.onResult(resultBean);
                        }
                    }
                }
            }
        });
    }


    static HDAccount createAccountByCoinType(String name, String cointype, String pwd) {
        // Builds an account for one coin type, looked up by name through CoinTypeUtils.getByName.
        // No mnemonic entropy is passed here.
        CoinTypeUtils coinTypeUtils = CoinTypeUtils.getByName(cointype);
        HDAccount hdAccount = new HDAccount(name, coinTypeUtils, pwd, false, GEMApplication.Companion.getMnemonicConfig());
        return hdAccount;
    }

    static HDAccount createAccountWithNewSeed(String name, ArrayList<? extends CoinInfo> currencies) {
        HDAccount mMultipleAccount = null;
        try {
            // The entropy is also set on the account after construction so the caller can read it
            // back. If construction throws, the error is logged and null is returned.
            byte[] entropy = randomEntropy();
            mMultipleAccount = new HDAccount(MnemonicCode.getInstance(), entropy, name, false, WalletImportHelper.getMainCoinNames(currencies), GEMApplication.Companion.getMnemonicConfig());
            mMultipleAccount.setEntropy(entropy);
            return mMultipleAccount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mMultipleAccount;
    }

    public static void setLanguageFromWallet(String walletId) {
        // Language code "1" selects the Chinese list; any other value, including null, selects
        // English. Both the stored flag and the live word list are updated.
        String mnemonicLang = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getMnemonicLanguage(walletId);
        if (TextUtils.equals("1", mnemonicLang)) {
            SpUtils.putBoolean("sp_english_import", false);
            GEMApplication.Companion.getMnemonicConfig().setWordList(MnemonicWordList.ZhCN);
        } else {
            SpUtils.putBoolean("sp_english_import", true);
            GEMApplication.Companion.getMnemonicConfig().setWordList(MnemonicWordList.English);
        }
    }

    public static String joinWords(List<String> words) {
        // Joins words with single spaces, so ["a","b"] gives "a b". Null or empty input gives "".
        if (words == null || words.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (String word : words) {
            if (sb.length() != 0) sb.append(" ");
            sb.append(word);
        }
        return sb.toString();
    }

    /**
     * Joins the same way as joinWords, using each entity's mnemonic string.
     */
    public static String joinEntityWords(MnemonicItemEntity[] words) {
        if (words == null || words.length == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (MnemonicItemEntity word : words) {
            if (sb.length() != 0) sb.append(" ");
            sb.append(word.getMnemonicStr());
        }
        return sb.toString();
    }

    /**
     * Generate a random byte array for creating BIP39 mnemonic sentence.
     *
     * @return bytes
     */
    public static byte[] randomEntropy() {
        // 16 random bytes are 128 bits, which map to a 12-word phrase.
        SecureRandom random = new SecureRandom();
        final byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return bytes;
    }

    /*
     * 校验助记词的单词数、是否都在字库中，以及校验位（仅在showToast时才判定校验位失败）
     * */
    public static boolean validateMnemonic(FragmentActivity activity, String mnemonic, boolean showToast) {
        // 12，15，18，21，24单词数
        Integer[] wordCount = {12, 15, 18, 21, 24};

        try {
            // An empty phrase is reported only when showToast is true. With showToast false, a
            // null phrase goes on to toLowerCase, throws and ends in the catch block, which
            // returns false.
            if (TextUtils.isEmpty(mnemonic)&&showToast) {
                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, activity.getString(R.string.string_input_mnemonic), "");
                return false;
            }
            // Words are compared in lower case, and "cointype" is rewritten to "code" before
            // splitting.
            mnemonic = mnemonic.toLowerCase();
            if (mnemonic.contains("cointype")) {
                mnemonic = mnemonic.replace("cointype", "code");
            }
            mnemonic = mnemonic.replace("\n", " ");
            // Newlines have been turned into spaces, and the split treats a run of spaces as one
            // separator. A leading space leaves an empty first element, which then fails the word
            // lookup and returns false with no message.
            String[] split = mnemonic.split(" +");
            if (split == null) {
                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, activity.getString(R.string.string_mnemonic_type_error), "");
                return false;
            }
            // This count check (12, 15, 18, 21 or 24 words) and the multiple-of-three check below
            // return false only when showToast is true. Otherwise any count goes on to the bit
            // checks.
            if (!Arrays.asList(wordCount).contains(split.length)&&showToast) {
                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, activity.getString(R.string.string_mnemonic_num_error), "");
                return false;
            }

            List<String> splitList = Arrays.asList(split);
            if (splitList.size() % 3 > 0&&showToast) {
                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, activity.getString(R.string.string_mnemonic_num_error), "");
                return false;
            }
            if (splitList.size() == 0&&showToast) {
                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, activity.getString(R.string.string_mnemonic_type_error), "");
                return false;
            }
            List<String> wordList = MnemonicCode.getInstance().getWordList();
            // The lookup uses whatever list MnemonicCode currently holds, so the phrase has to be
            // in that list's language.
            if (wordList == null || (wordList.size() == 0&&showToast)) {
                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, activity.getString(R.string.string_mnemonic_read_words_list_fail), "");
                return false;
            }
            // Look up all the words in the list and construct the
            // concatenation of the original entropy and the checksum.
            //
            int concatLenBits = splitList.size() * 11;
            // Each word contributes 11 bits, so 12 words give 132 bits.
            boolean[] concatBits = new boolean[concatLenBits];
            int wordindex = 0;
            for (String word : splitList) {
                // Find the words index in the wordlist.
                int ndx = wordList.indexOf(word);
                // A word not in the list fails validation at once. The message naming the word
                // appears only when the word is non-empty and showToast is true.
                if (ndx < 0) {
                    if (!TextUtils.isEmpty(word)&&showToast) {
                        ToastUtils.showToastIfNotEmpty(String.format(activity.getString(R.string.string_mnemonic_words_erro), word));
                    }
                    return false;
                }
                // Set the next 11 bits to the value of the index.
                for (int ii = 0; ii < 11; ++ii) {
                    // Bits are written most significant first, so index 5 becomes 00000000101.
                    concatBits[(wordindex * 11) + ii] = (ndx & (1 << (10 - ii))) != 0;
                }
                ++wordindex;
            }
            // There is one checksum bit per 32 entropy bits. For 12 words, 132 / 33 = 4 checksum
            // bits and 128 entropy bits (16 bytes). For 24 words, 264 bits give 8 checksum bits
            // and 32 bytes.
            int checksumLengthBits = concatLenBits / 33;
            int entropyLengthBits = concatLenBits - checksumLengthBits;
            // Extract original entropy as bytes.
            byte[] entropy = new byte[entropyLengthBits / 8];
            for (int ii = 0; ii < entropy.length; ++ii) {
                for (int jj = 0; jj < 8; ++jj) {
                    if (concatBits[(ii * 8) + jj]) {
                        entropy[ii] |= 1 << (7 - jj);
                    }
                }
            }
            // Take the digest of the entropy.
            boolean[] hashBits = bytesToBits(Sha256Hash.create(entropy).getBytes());
            // Check all the checksum bits.
            for (int ii = 0; ii < checksumLengthBits; ++ii) {
                // The first checksumLengthBits bits of the SHA-256 of the entropy must match the
                // tail of the word bits. A mismatch returns false only when showToast is true;
                // otherwise the loop continues and the method returns true.
                if (concatBits[entropyLengthBits + ii] != hashBits[ii]&&showToast) {
                    ToastUtils.showResToastWithIcon(R.string.string_mnemonic_check_erro, R.drawable.toast_icon_failed);
                    return false;
                }
            }

        } catch (Exception e) {
            // Any exception, such as one from a null phrase, makes the result false. The error
            // toast appears only when showToast is true.
            if (showToast) {
                ToastUtils.showResToastWithIcon(R.string.string_mnemonic_check_erro, R.drawable.toast_icon_failed);
            }
            return false;
        }
        return true;
    }

    /**
     * Expands the bytes to bits, taking the most significant bit of each byte first, which matches
     * the order used when packing the word indexes.
     */
    private static boolean[] bytesToBits(byte[] data) {
        boolean[] bits = new boolean[data.length * 8];
        for (int i = 0; i < data.length; ++i)
            for (int j = 0; j < 8; ++j)
                bits[(i * 8) + j] = (data[i] & (1 << (7 - j))) != 0;
        return bits;
    }

    public static void submitMnemonicVerification(
            RxAppCompatActivity activity,
            JsonParams params,
            String walletId,
            byte[] entropy,
            VerifyResultCallback callback,
            boolean isLightning,
            boolean isImport) {
        // The same params object stays with the caller, and verifyPow later adds the proof-of-work
        // fields to it if the server answers through onVerify.
        RequestBody body = params.buildJWithoutClear();
        // The request is tied to the activity's lifecycle through bindToLifecycle, so its
        // callbacks stop once that lifecycle ends.
        ApiClient.create(WalletApi.class)
                .getWalletBackup(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindToLifecycle())
                .subscribe(new ApiObserver<VerifyBean>() {
                    @Override
                    protected void onSuccess(VerifyBean bean) {
                        // The progress indicator is hidden for either base activity type; any
                        // other activity type gets no dismiss call.
                        if (activity instanceof ATokenBaseActivity) {
                            ((ATokenBaseActivity) activity).dismissProgress();
                        } else if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).dismissProgress();
                        }
                        Intent intent;
                        // For a lightning wallet, the wallet's flag is stored as "1" and the next
                        // screen depends on isImport. An import goes to the loading screen and
                        // carries the wallet id.
                        if (isLightning) {
                            AccountStorage.setLnWalletFlag(walletId, "1");
                            if (isImport) {
                                intent = new Intent(activity, LnCreateLnLoadingActivity.class);
                                intent.putExtra("wallet_id", walletId);
                            } else {
                                intent = new Intent(activity, LnHomeActivity.class);
                            }
                        } else {
                            // Updates the wallet's mnemonic state in the database. The global
                            // "sp_mnemonic_saved" flag is set only when this wallet is the current
                            // one.
                            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().updateWalletMnemonic(walletId);
                            if (walletId.equals(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId())) {
                                SpUtils.putBoolean("sp_mnemonic_saved", true);
                            }
                            ToastUtils.showPlainToastRes(R.string.verification_successful);
                            intent = new Intent(activity, ASMainActivity.class);
                        }
                        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so the
                        // target screen becomes the only one, and finish closes this activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }

                    @Override
                    protected void onVerify(VerifyBean bean) {
                        if (bean != null) {
                            // The server has asked for proof-of-work. verifyPow fills params and
                            // passes the result to callback; nothing is resent from here.
                            verifyPow(bean, entropy, params, callback);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg, boolean finish) {
                        // The base handling always runs with finish set to false, whatever was
                        // passed in, and then the progress indicator is hidden.
                        super.onFailure(code, msg, false);
                        if (activity instanceof ATokenBaseActivity) {
                            ((ATokenBaseActivity) activity).dismissProgress();
                        } else if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).dismissProgress();
                        }

                    }
                });
    }

    public interface VerifyResultCallback {
        void onResult(VerifyResultBean resultBean);
    }

    /**
     * Starts from PowClientManager.createParams and adds the wallet id and a device string of the
     * form BRAND_MODEL_BOARD taken from android.os.Build.
     */
    public static JsonParams buildWalletParams(String walletId, byte[] entropy, String defaultPurse, boolean isConfig) {
        String deviceModel = android.os.Build.BRAND + "_" + android.os.Build.MODEL
                + "_" + android.os.Build.BOARD;
        JsonParams params = PowClientManager.createParams(entropy, defaultPurse)
                .addParam("wallet_id", walletId).addParam("deviceModel", deviceModel);
        return params;
    }
}
