package wallet.gem.com.gem.dapp.util;

import com.alibaba.fastjson.JSONObject;
import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.utils.CryptoUtils2;
import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.HashUtils;
import com.github.a.a;
import com.github.ontio.account.ONTSignAccount;
import com.github.ontio.crypto.SignatureScheme;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.b;
import io.reactivex.r;

import java.util.ArrayList;

import wallet.gem.com.gem.utils.MnemonicUtils;
import wallet.gem.com.gem.utils.SpUtils2;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

public class SDKWrapper {

    private static a ontSdk;

    public static void init(a ontSdk) {
        try {
            SDKWrapper.ontSdk = ontSdk;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getSendAddress(SDKCallback callback, String tag, String invokeConfigStr, String pwd, String contractAddress) {
        io.reactivex.m.a((io.reactivex.o<ArrayList<String>>) e -> {
            a sdk = a.f();
            try {
                String invokeConfigStry = invokeConfigStr.replaceAll("%address", contractAddress);
                com.github.ontio.core.transaction.b[] transactions = sdk.b(invokeConfigStry);
                com.github.ontio.core.transaction.b pb = transactions[0];
                if(pb.g.equals(new com.github.a.b.a())){
                    pb.g = com.github.a.b.a.a(contractAddress);
                }
                String seed = CryptoUtils2.decrypt(HashUtils.hash(pwd), SpUtils2.getString("sp_random_seed",""));
                // 获取ONT助记词
                byte[] privateKey = com.github.ontio.crypto.d_2.a(com.github.ontio.crypto.d_2.a(MnemonicUtils.toMnemonic(HexUtils.decode(seed.substring(3, seed.length()))))); // 助记词转privateKey
                com.github.ontio.account.ONTSignAccount account = new com.github.ontio.account.ONTSignAccount(privateKey, SignatureScheme.SHA256WITHECDSA);

                sdk.a(pb, new com.github.ontio.account.ONTSignAccount[][]{{account}});
                Object fee = sdk.a().a(pb.b());
                ArrayList<String> result = new ArrayList<>();
                result.add(com.alibaba.fastjson.JSON.toJSONString(fee));
                result.add(pb.b());
                e.onNext(result);
                e.onComplete();
            } catch (Exception ex){
                Logger.d(ex.getMessage());
                callback.onSDKFail(tag, ex.getMessage());
            }
        }).b(io.reactivex.c0.a.b())
                .a(io.reactivex.w.c.a.a())
                .subscribe(new r<ArrayList<String>>() {
                    @Override
                    public void onSubscribe(b d) {
                    }

                    @Override
                    public void onNext(ArrayList<String> object) {
                        callback.onSDKSuccess(tag, object);
                    }

                    @Override
                    public void onError(Throwable e) {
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
        io.reactivex.m.a((io.reactivex.o<String>) e -> {
            JSONObject gameLoginInfo = new JSONObject();
            String username = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(CoinTypeUtils.ONT.name());
            String seed = CryptoUtils2.decrypt(HashUtils.hash(pwd), SpUtils2.getString("sp_random_seed",""));
            // 获取ONT助记词
            byte[] privateKey = com.github.ontio.crypto.d_2.a(com.github.ontio.crypto.d_2.a(MnemonicUtils.toMnemonic(HexUtils.decode(seed.substring(3, seed.length()))))); // 助记词转privateKey
            ONTSignAccount account = new ONTSignAccount(privateKey, SignatureScheme.SHA256WITHECDSA);
            com.github.ontio.core.a tx = new com.github.ontio.core.a(ontSdk.h, account, message.getBytes());
            byte[] res = tx.d();
            gameLoginInfo.put("publickey",com.github.a.b.d_2.b(account.serializePublicKey()));
            gameLoginInfo.put("type","account");
            gameLoginInfo.put("user",username);
            gameLoginInfo.put("message",message);
            gameLoginInfo.put("signature",com.github.a.b.d_2.b(res));
            e.onNext(gameLoginInfo.toString());
            e.onComplete();
        }).b(io.reactivex.c0.a.b())
                .a(io.reactivex.w.c.a.a())
                .subscribe(new r<String>() {
                    @Override
                    public void onSubscribe(b d) {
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
