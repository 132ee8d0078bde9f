/*
 * Launch screen that starts background work and, four seconds later, routes the user onward.
 * onCreate drops duplicate launches, requests the tab config, counts stored wallets, ensures a
 * device id, clears the image cache after an upgrade, starts services, preloads a one-tap-login
 * token, registers the push id and reads any launch URI. routeNext then picks the main screen, the
 * lightning home or the preparation flow. walletCount and loadedCount carry state between these
 * steps, and both destination methods pass through the app lock check and finish this activity.
 */
package wallet.gem.com.gem.welcome.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.quarefen.hdaccount.bean.LnHdWalletEntity;
import com.quarefen.hdaccount.db.dao.WalletDao;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscriber;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.bean.WalletConnectScanBean;
import wallet.gem.com.gem.api.ApiClient;
import wallet.gem.com.gem.api.ApiService;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.config.AppConfig;
import wallet.gem.com.gem.ln.serivce.LnAuthService;
import wallet.gem.com.gem.ln.ui.LnHomeActivity;
import wallet.gem.com.gem.ln.utils.LnWalletBinder;
import wallet.gem.com.gem.ln.utils.LnWalletUtils2;
import wallet.gem.com.gem.lock.AppLockManager;
import wallet.gem.com.gem.main.ATokenActivity;
import wallet.gem.com.gem.main.controller.AuthController;
import wallet.gem.com.gem.main.socket.FoundationConfigService;
import wallet.gem.com.gem.main.socket.RateService;
import wallet.gem.com.gem.main.ui.ASMainActivity;
import wallet.gem.com.gem.main.ui.ASWalletFragment;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RetrofitFactory;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.network.response.StatusResponse;
import wallet.gem.com.gem.secure.EmulatorService;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.utils.GlideCacheUtil;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.StatusBarUtils;
import wallet.gem.com.gem.walletconnect.event.EventWalletToStart;
import wallet.gem.com.gem.welcome.bean.TabShowEntity;
import wallet.gem.com.push.PushConfig;

public class SplashActivity extends ATokenActivity {
    /**
     * Number of stored multi-wallets, read on the main looper just after onCreate returns; only
     * routeNext reads it, four seconds later.
     */
    private int walletCount = 0;
    /**
     * Counts finished wallet bindings in routeNext; lightning home opens when it reaches 2, so it
     * is reset to 0 before both bindings start.
     */
    int loadedCount = 0;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Sends the JPush registration id to the server. Without a session id this is a plain device
     * registration; with one it is an update that also carries the stored mobile number and the
     * session id. Nothing is sent while the registration id is still empty, and both responses are
     * ignored.
     */
    private void registerPush() {
        String registrationID = JPushInterface.getRegistrationID(this);
        Log.e("muaj", "registrationId=" + registrationID);
        if (TextUtils.isEmpty(registrationID)) {
            return;
        }
        if (TextUtils.isEmpty(GEMApplication.Companion.getJsessionId())) {
            ApiClient.createService(ApiService.class)
                    .registerDevice(JsonParams.getInstance()
                            .addParam("deviceId", GEMApplication.Companion.getDeviceId())
                            .addParam("registrationId", registrationID)
                            .addParam("ios_app_store", PushConfig.getAppStore()).buildJ()).compose(ApiClient.bindLifecycle(this))
                    .subscribe(new Subscriber<Response<StatusResponse<Object>>>() {
                        @Override
                        public void onNext(Response<StatusResponse<Object>> baseResponse) {
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        } else {
            JsonParams params = JsonParams.getInstance()
                    .addParam("deviceId", GEMApplication.Companion.getDeviceId())
                    .addParam("registrationId", registrationID);
            params.addParam("mobile", SpUtils.getString("center_account_mobile"));
            params.addParam("jessionId", GEMApplication.Companion.getJsessionId());
            params.addParam("ios_app_store", PushConfig.getAppStore());

            ApiClient.createService(ApiService.class)
                    .updateRegistration(params.buildJ()).compose(ApiClient.bindLifecycle(this))
                    .subscribe(new Subscriber<Response<StatusResponse<Object>>>() {
                        @Override
                        public void onNext(Response<StatusResponse<Object>> baseResponse) {
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    private void handleIntentUri() {
        Uri data = getIntent().getData();
        if (data != null) {
            if (data.getScheme().equals("atoken") && data.getHost().equals("activity")) {
                boolean url = data.getBooleanQueryParameter("url", false);
                if (url) {
                    String value = data.getQueryParameter("url");
                    if (!TextUtils.isEmpty(value)) {
                        ASWalletFragment.instance.openUrl(value);
                    }
                }
            } else if (WalletConnectScanBean.isWcUri(data.toString())) {
                EventBus.getDefault().postSticky(new EventWalletToStart(data.toString()));
            } else {
                String share_url = data.getQuery();
                if (share_url != null){
                    // Every url= is removed from the raw query, so the query url=abc is stored as
                    // abc.
                    GEMApplication.Companion.setShareUrl(share_url.replace("url=", ""));
                }
            }
        }
    }

    /**
     * Fetches which tabs to show. On success the result goes to the application-wide holder and,
     * as JSON, to preferences under AppConfig.tabShowKey. The subscription is dropped when the
     * activity is destroyed.
     */
    private void loadTabConfig() {
        WalletApi walletApi = RetrofitFactory.create(WalletApi.class);
        RequestParamsBuilder builder = RequestParamsBuilder.create();
        builder.put("version", "4.1.7");
        builder.put("app_type", "android");
        builder.put("ios_app_store", PushConfig.getAppStore());
        builder.put("channel", CommonUtils.getUmengChannel(GEMApplication.Companion.getContext()));
        walletApi.getTabShow(builder.build()).compose(wallet.gem.com.gem.network.awork.RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<TabShowEntity>() {

                    @Override
                    protected void onSuccess(TabShowEntity beans) {
                        GEMApplication.Companion.setTabShowEntity(beans);
                        SpUtils.putString(AppConfig.tabShowKey, new Gson().toJson(beans));
                    }
                    @Override
                    protected void onFailure(int code, String msg, boolean show) {
                        // Failures are passed on with the display flag forced to false, whatever
                        // was requested.
                        super.onFailure(code, msg, false);
                    }
                });
    }

    /**
     * Initialises the one-tap login helper, then requests a token in advance with a 5000 timeout;
     * both callbacks ignore the outcome.
     */
    private void preloadOneLoginToken() {
        OneLoginHelper.with().init(this);//初始化
        OneLoginHelper.with().preGetToken("YOUR_ONELOGIN_APP_ID", 5000, new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject jsonObject) {
            }
            @Override
            public void onPrivacyClick(String name, String url) {
            }
        });
    }

    /**
     * Recording the current version first means the next launch's upgrade check compares against
     * this one. A completed non-lightning wallet goes to the main screen. A lightning wallet with
     * at least one stored wallet is bound twice before opening lightning home. Every other case,
     * such as no completed wallet, opens PrepareActivity flagged as coming from the splash.
     */
    private void routeNext(int versionCode) {
        SpUtils.putInt("old_version", versionCode);
        boolean isLnWallet = SpUtils.getBoolean("sp_is_ln_wallet", false);  // 是否是闪电网络钱包
        boolean walletComplete = SpUtils.getBoolean("sp_wallet_complete", false);
        if (walletComplete && !isLnWallet) {
            goToMain(this);
        } else if (walletCount > 0 && isLnWallet) {
            {
                loadedCount = 0;
                LnHdWalletEntity lnHdWalletEntity = LnWalletUtils2.Companion.getLnWallet();
                // The two binders call back independently; whichever answers second brings
                // loadedCount to 2 and opens lightning home, so the order of the two callbacks
                // does not matter.
                AuthController.LoginSessionManager.getInstance().bindWallet(this, lnHdWalletEntity.getWalletId(), aBoolean -> {loadedCount++;
                    if (loadedCount == 2) {goToLnHome(SplashActivity.this); }
                });
                LnWalletBinder.SingletonHolder.getInstance().bindWallet(this, lnHdWalletEntity.getWalletId(), aBoolean -> {
                    loadedCount++;
                    if (loadedCount == 2) {goToLnHome(SplashActivity.this); }
                });
            }
        } else {
            Intent intent = new Intent(SplashActivity.this, PrepareActivity.class);
            intent.putExtra("from_splash", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * With the app lock on, the unlock screen is shown instead, with the flag false marking the
     * main screen as the target. In both branches this activity finishes.
     */
    public void goToMain(Activity activity) {
        if (AppLockManager.isLocked()) {
            AppLockManager.startUnlockActivity(activity, false);
        } else {
            startActivity(new Intent(this, ASMainActivity.class));
            activity.overridePendingTransition(R.anim.nothing,R.anim.nothing);
        }
        finish();
    }

    /**
     * Works like goToMain, but passes true to the unlock screen and opens LnHomeActivity.
     */
    public void goToLnHome(Activity activity) {
        if (AppLockManager.isLocked()) {
            AppLockManager.startUnlockActivity(activity, true);
        } else {
            startActivity(new Intent(this, LnHomeActivity.class));
            overridePendingTransition(R.anim.nothing,R.anim.nothing);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.nothing,R.anim.nothing);
        // A launch that only brought an existing task to the front closes this second splash at
        // once, so the startup work and routing below do not run twice.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.act_welcome);
        StatusBarUtils.setTransparentStatusBar(this);
        int versionCode = CommonUtils.getVersionCode(this);
        SpUtils.putBoolean("upload_auth_error", false);
        //Init Tab config
        loadTabConfig();
        // Posted to the current looper, so the count is taken after onCreate returns and well
        // before the 4000 ms route reads it.
        new Handler().post(() -> walletCount = WalletDao.getMultiWalletNum());
        // 应用唯一id 生成
        if (TextUtils.isEmpty(GEMApplication.Companion.getDeviceId())) {
            String deivceId = UUID.randomUUID().toString();
            GEMApplication.Companion.setDeviceId(deivceId);
        }
        // first_open is written as true once; later launches leave it unchanged.
        boolean isFirstRun = SpUtils.getBoolean("first_open", false);
        if (!isFirstRun) {
            SpUtils.putBoolean("first_open", true);
        }
        try {
            // old_version defaults to 0, so a fresh install counts as an upgrade. With versionCode
            // 40 and a stored 39 or 0, the image cache is cleared and version_update is set.
            // routeNext stores the new value only later, so this reads the previous launch's
            // version.
            int oldAppVersion = SpUtils.getInt("old_version", 0);
            if (versionCode > oldAppVersion) {
                GlideCacheUtil.getInstance().clearAllCache(this);
                SpUtils.putBoolean("version_update", true);
            }
        } catch (Exception e) {
        }
        // The lightning auth service starts only when a session id exists.
        if (!TextUtils.isEmpty(GEMApplication.Companion.getJsessionId())) {
            Intent intent1 = new Intent(this, LnAuthService.class);
            startService(intent1);
        }
        startService(new Intent(this, FoundationConfigService.class));
        startService(new Intent(this, RateService.class));
        startService(new Intent(this, EmulatorService.class));
        preloadOneLoginToken();
        // Routing waits 4000 ms, while the push registration and URI handling below run at once.
        new Handler().postDelayed(() -> routeNext(versionCode), 4000);
        registerPush();
        handleIntentUri();
    }
}
