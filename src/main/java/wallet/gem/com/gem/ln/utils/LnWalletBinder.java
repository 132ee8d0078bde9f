/*
 * Requests a server token for a wallet id and stores it on this singleton and in the application,
 * retrying after failures. bindCurrentWallet reads the current lightning wallet and hands its id
 * to bindWallet. bindWallet records the context and id, then fetches the token. A failure posts a
 * delayed message to delayHandler. Five seconds later the handler calls bindWallet again for the
 * last recorded id, but only while this app's process is in the foreground. A success cancels any
 * pending retry, and retries pass no callback.
 */
package wallet.gem.com.gem.ln.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quarefen.hdaccount.bean.LnHdWalletEntity;

import java.util.List;

import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.ApiService;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.utils.RequestParamsBuilder;

public class LnWalletBinder {

    private String walletId;

    private String token;

    private Context context;

    /**
     * Creates the single instance lazily, and locks on the class object so that concurrent first
     * calls share one instance.
     */
    public static class SingletonHolder {
        private static LnWalletBinder instance = null;

        public static LnWalletBinder getInstance() {
            synchronized (LnWalletBinder.class) {
                if (instance == null) {
                    instance = new LnWalletBinder();
                }
            }
            return instance;
        }
    }

    /**
     * The Handler is built without a Looper argument, so it uses the looper of the thread that
     * creates the singleton. handleMessage ignores the message content and retries with the
     * context and walletId fields last stored by bindWallet.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bindIfForeground(context);
        }
    };

    private void bindIfForeground(Context context) {
        if (isAppInForeground(context)) {
            bindWallet(context, walletId, null);
        }
    }

    private LnWalletBinder() {
    }

    /**
     * Returns true only when the running process list has an entry whose name equals this package
     * and whose importance is FOREGROUND. A null list counts as background.
     */
    private static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (final ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName()) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public void bindCurrentWallet(Context context) {
        this.context = context;
        LnHdWalletEntity walletModel = LnWalletUtils2.Companion.getLnWallet();
        if (walletModel == null) {
            return;
        }
        String walletId = walletModel.getWalletId();
        if (TextUtils.isEmpty(walletId)) {
            return;
        }
        this.walletId = walletId;
        bindWallet(context, walletId, null);
    }

    /**
     * An empty id reports false at once and leaves the stored id, the token and any pending retry
     * untouched.
     */
    public void bindWallet(Context context, String walletId, final BindCallback callback) {
        this.context = context;
        if (TextUtils.isEmpty(walletId)) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        this.walletId = walletId;

        ApiService apiService = ApiClient.create(ApiService.class);
        RequestParamsBuilder params = RequestParamsBuilder.create();
        params.put("walletId", walletId);
        apiService.fetchToken(params.build()).compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<String>() {
                    @Override
                    protected void onSuccess(String token) {
                        LnWalletBinder.this.token = token;
                        GEMApplication.Companion.setLnToken(token);
                        // Drops a retry still queued from an earlier failure, so a success is not
                        // followed by a redundant request.
                        delayHandler.removeCallbacksAndMessages(null);
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg, boolean needHandle) {
                        // Always passes false as needHandle to the base handling, whatever value
                        // was received.
                        super.onFailure(code, msg, false);
                        // 失败后 5 秒重试
                        delayHandler.removeMessages(0);
                        // Removing first keeps at most one retry pending. For example, two
                        // failures one second apart leave a single retry five seconds after the
                        // second one.
                        delayHandler.sendEmptyMessageDelayed(0, 5 * 1000L);
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                });

    }

    public interface BindCallback {
        void onResult(boolean result);
    }

}
