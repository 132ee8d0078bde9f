/*
 * Runs Ontology SDK work on RxJava's io scheduler and reports back on the Android main thread
 * through SDKCallback, tagging each result with the caller's tag. Both methods decrypt the stored
 * seed with a hash of the password, turn it into a mnemonic and derive the ONT private key from
 * it. getSendAddress builds a transaction from a JSON config, signs it and pre-executes it, then
 * returns the fee JSON and the transaction hex. getGameLogin signs a message and returns a login
 * JSON. init must run before getGameLogin, which reads defaultSignScheme from the stored sdk;
 * getSendAddress uses OntSdk.getInstance() instead.
 */
package wallet.gem.com.gem.dapp.util;

import com.alibaba.fastjson.JSONObject;
import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.utils.CryptoUtils;
import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.HashUtils;
import com.github.ontio.OntSdk;
import com.github.ontio.account.ONTSignAccount;
import com.github.ontio.crypto.SignatureScheme;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import wallet.gem.com.gem.utils.MnemonicUtils;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

public class SDKWrapper {

    /**
     * Set by init and read only by getGameLogin.
     */
    private static OntSdk ontSdk;

    public static void init(OntSdk ontSdk) {
        try {
            SDKWrapper.ontSdk = ontSdk;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getSendAddress(SDKCallback callback, String tag, String invokeConfigStr, String pwd, String contractAddress) {
        // The subscribe body runs on the io scheduler, while the observer's callbacks run on the
        // main thread.
        Observable.create((ObservableOnSubscribe<ArrayList<String>>) e -> {
            OntSdk sdk = OntSdk.getInstance();
            try {
                // Every "%address" placeholder in the config is replaced with contractAddress. The
                // pattern holds no regex metacharacters, so it matches literally.
                String invokeConfigStry = invokeConfigStr.replaceAll("%address", contractAddress);
                com.github.ontio.core.transaction.Transaction[] transactions = sdk.makeTransactionByJson(invokeConfigStry);
                // Only the first transaction built from the config is signed and pre-executed.
                com.github.ontio.core.transaction.Transaction pb = transactions[0];
                // A payer equal to an empty Address is filled from contractAddress, which
                // therefore must be a Base58 address.
                if(pb.payer.equals(new com.github.ontio.common.Address())){
                    pb.payer = com.github.ontio.common.Address.decodeBase58(contractAddress);
                }
                // The seed is decrypted with a hash of the password. Its first three characters
                // are dropped before hex decoding, and a shorter or undecryptable seed throws into
                // the catch and onError.
                String seed = CryptoUtils.decrypt(HashUtils.hash(pwd), SpUtils.getString("sp_random_seed",""));
                // 获取ONT助记词
                byte[] privateKey = com.github.ontio.crypto.MnemonicCode.getPrikeyFromMnemonicCodesStrBip44(MnemonicUtils.joinWords(MnemonicUtils.entropyToMnemonic(HexUtils.decode(seed.substring(3, seed.length()))))); // 助记词转privateKey
                com.github.ontio.account.ONTSignAccount account = new com.github.ontio.account.ONTSignAccount(privateKey, SignatureScheme.SHA256WITHECDSA);

                sdk.signTx(pb, new com.github.ontio.account.ONTSignAccount[][]{{account}});
                Object fee = sdk.getConnect().sendRawTransactionPreExec(pb.toHexString());
                ArrayList<String> result = new ArrayList<>();
                // The list order is fixed: the fastjson form of the pre-execution result first,
                // then the signed transaction hex.
                result.add(com.alibaba.fastjson.JSON.toJSONString(fee));
                result.add(pb.toHexString());
                e.onNext(result);
                e.onComplete();
            } catch (Exception ex){
                Logger.d(ex.getMessage());
                e.onError(ex);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArrayList<String> object) {
                        callback.onSDKSuccess(tag, object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure with no message reaches the callback as "".
                        if(e.getMessage()==null){
                            callback.onSDKFail(tag, "");
                        }else{
                            Logger.d(e.getMessage());
                            callback.onSDKFail(tag, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public static void getGameLogin(SDKCallback callback, String tag, String pwd, String message) {
        // No try/catch here: an exception thrown in the subscribe body goes to onError, because
        // ObservableOnSubscribe.subscribe may throw.
        Observable.create((ObservableOnSubscribe<String>) e -> {
            JSONObject gameLoginInfo = new JSONObject();
            String username = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(CoinTypeUtils.ONT.name());
            String seed = CryptoUtils.decrypt(HashUtils.hash(pwd), SpUtils.getString("sp_random_seed",""));
            // 获取ONT助记词
            byte[] privateKey = com.github.ontio.crypto.MnemonicCode.getPrikeyFromMnemonicCodesStrBip44(MnemonicUtils.joinWords(MnemonicUtils.entropyToMnemonic(HexUtils.decode(seed.substring(3, seed.length()))))); // 助记词转privateKey
            ONTSignAccount account = new ONTSignAccount(privateKey, SignatureScheme.SHA256WITHECDSA);
            // The message bytes come from String.getBytes() with the platform default charset, and
            // the scheme comes from the sdk stored by init.
            com.github.ontio.core.DataSignature tx = new com.github.ontio.core.DataSignature(ontSdk.defaultSignScheme, account, message.getBytes());
            byte[] res = tx.signature();
            // The login JSON holds the hex public key, the type "account", the current ONT address
            // as user, the original message and the hex signature.
            gameLoginInfo.put("publickey",com.github.ontio.common.Helper.toHexString(account.serializePublicKey()));
            gameLoginInfo.put("type","account");
            gameLoginInfo.put("user",username);
            gameLoginInfo.put("message",message);
            gameLoginInfo.put("signature",com.github.ontio.common.Helper.toHexString(res));
            e.onNext(gameLoginInfo.toString());
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String signature) {
                        callback.onSDKSuccess(tag, signature);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(e.getMessage()==null){
                            callback.onSDKFail(tag, "");
                        }else{
                            callback.onSDKFail(tag, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
