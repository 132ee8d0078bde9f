package wallet.gem.com.gem.main.controller;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RetrofitFactory;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.rx.RxBus;

/**
 * The wallet's session with the backend: the auth token it gets for a wallet id.
 */
public class AuthController {

    public interface BindCallback {
        void onResult(boolean result);
    }

    public static class LoginSessionManager {
        private static final LoginSessionManager INSTANCE = new LoginSessionManager();

        /** Screens opened while no token was held; let go once one arrives. */
        private final List<WeakReference<Activity>> callbacks = new ArrayList<>();

        public static LoginSessionManager getInstance() {
            return INSTANCE;
        }

        public String getToken() {
            return GEMApplication.Companion.getAuthToken();
        }

        public void addCallback(Activity activity) {
            callbacks.add(new WeakReference<>(activity));
        }

        /**
         * Fetches the auth token for the wallet and keeps it; the callback (may be null) hears
         * whether that worked.
         */
        public void bindWallet(Activity activity, String walletId, final BindCallback callback) {
            if (TextUtils.isEmpty(walletId)) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("walletId", walletId);
            RetrofitFactory.create(WalletApi.class).requestToken(params)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiObserver<String>() {
                        @Override
                        protected void onSuccess(String token) {
                            GEMApplication.Companion.setAuthToken(token);
                            // The screens waiting for a token (addCallback) hear of it.
                            callbacks.clear();
                            RxBus.Companion.getInstance().post("update_auth_success");
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        }

                        @Override
                        protected void onFailure(int code, String msg, boolean show) {
                            super.onFailure(code, msg, false);
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    });
        }
    }
}
