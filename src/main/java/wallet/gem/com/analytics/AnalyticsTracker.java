/*
 * Sends app analytics through the SensorsDataAPI SDK. Static methods start the SDK, push user
 * profile fields and super-properties built from the wallet database, stored preferences and the
 * login token, and record the install event. Each instance gathers properties for one custom event
 * through chained put calls, and track then sends them. init runs registerCommonProperties before
 * starting the SDK, then logs in any stored account, then sends the wallet profile.
 */
package wallet.gem.com.analytics;

import android.text.TextUtils;

import com.quarefen.hdaccount.core.HDAccount;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.config.AppConfig;
import wallet.gem.com.gem.db.OntAccountDao;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

public class AnalyticsTracker {

    /**
     * Per-instance event properties filled by the put methods and never cleared, so calling track
     * twice on one instance sends the same properties twice.
     */
    private JSONObject properties = new JSONObject();

    /**
     * Chosen once at class load from AppConfig.isProduction; the two values differ only in the
     * project query parameter.
     */
    public static String serverUrl;

    static {
        if (AppConfig.isProduction) {
            serverUrl = "https://analytics.example:8106/sa?project=production";
        } else {
            serverUrl = "https://analytics.example:8106/sa?project=default";
        }
    }

    private AnalyticsTracker() {
    }

    /**
     * Each call returns a builder with an empty property object, so properties from one event
     * never carry into the next.
     */
    public static AnalyticsTracker newInstance() {
        return new AnalyticsTracker();
    }

    public static void init() {
        registerCommonProperties();
        SAConfigOptions configOptions = new SAConfigOptions(serverUrl);
        configOptions.enableTrackAppCrash();
        configOptions.enableVisualizedAutoTrack(true);
        configOptions.enableLog(false);
        // start, end, click and view-screen events
        configOptions.setAutoTrackEventType(15);
        SensorsDataAPI.startWithConfigOptions(GEMApplication.Companion.getAppContext(), configOptions);
        // A login happens only when a token is present; if both a mobile number and an email are
        // stored, login is called twice, with the email last.
        if (!TextUtils.isEmpty(GEMApplication.Companion.getToken())) {
            String account = SpUtils.getString("center_account_mobile");
            if (!TextUtils.isEmpty(account)) {
                SensorsDataAPI.sharedInstance().login(account);
            }
            account = SpUtils.getString("center_account_email");
            if (!TextUtils.isEmpty(account)) {
                SensorsDataAPI.sharedInstance().login(account);
            }
        }
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        trackWalletProfile();
    }

    /**
     * A null or empty wallet list gives has_import_wallet false, wallet_counts 0 and an empty
     * wallet_id list; three wallets give true, 3 and their three ids in list order.
     */
    public static void trackWalletProfile() {
        List<String> walletIds = new ArrayList<>();
        List<HDAccount.MultiWalletModel> multiWallets = OntAccountDao.getInstance().listMultiWalletModels();
        boolean hasWallet = multiWallets != null && !multiWallets.isEmpty();
        int numberOfWallet = hasWallet ? multiWallets.size() : 0;
        if (hasWallet) {
            for (HDAccount.MultiWalletModel multiWallet : multiWallets) {
                walletIds.add(multiWallet.walletId);
            }
        }
        String channelId = CommonUtils.getUmengChannel(GEMApplication.Companion.getInstance());
        SensorsDataAPI.sharedInstance().profileSet("has_import_wallet", hasWallet);
        SensorsDataAPI.sharedInstance().profileSet("wallet_counts", numberOfWallet);
        SensorsDataAPI.sharedInstance().profileSet("wallet_id", walletIds);
        SensorsDataAPI.sharedInstance().profileSet("channel_id", channelId);
    }

    public static void trackInstall() {
        try {
            // A JSONException here is swallowed with no logging, and no install event is sent.
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", CommonUtils.getUmengChannel(GEMApplication.Companion.getInstance()));
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties);
        } catch (JSONException e) {

        }

    }

    /**
     * A null value is skipped, so the key is left out rather than sent as JSON null; returning
     * this lets calls be chained before track.
     */
    public AnalyticsTracker putStringProperty(String key, String value) {
        if (value != null) {
            try {
                properties.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public AnalyticsTracker putIntProperty(String key, int value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * With no properties collected, the overload without a property object is used.
     */
    public void track(String eventName) {
        if (properties.length() == 0) {
            SensorsDataAPI.sharedInstance().track(eventName);
        } else {
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        }
    }

    /**
     * Super-properties are attached by the SDK to later events; tel reads the same preference key
     * that init uses for the mobile login.
     */
    public static void registerCommonProperties() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("wallet_id", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId());
            properties.put("has_login", !TextUtils.isEmpty(GEMApplication.Companion.getToken()));
            properties.put("channel_id", CommonUtils.getUmengChannel(GEMApplication.Companion.getInstance()));
            properties.put("tel", SpUtils.getString("center_account_mobile"));
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
