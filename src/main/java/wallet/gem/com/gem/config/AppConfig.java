package wallet.gem.com.gem.config;


import wallet.gem.com.gem.account.language.LanguageEnum;
import wallet.gem.com.gem.account.language.LanguageHelper;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.utils.SpUtils;

/**
 * App-wide keys and settings. The backend's base URL and the ONT node are settings (keys KEY_BASE_URL,
 * KEY_ONT_NODE), so a run can point the app at the servers it is to use.
 */
public class AppConfig {
    public static final boolean isProduction = false;
    public static final String tabShowKey = "tab_show_config";
    public static final String FOUNDATION_CONFIG_KEY = "foundation_config";
    public static final String RATE_LIST_KEY = "rate_list";
    public static final String KEY_RELOAD = "key_reload";
    public static final String ARG_COIN_LIST = "arg_coin_list";
    public static final String ARG_IMPORTED_COINS = "arg_imported_coins";
    public static final String KEY_BASE_URL = "api_base_url";
    public static final String DEFAULT_BASE_URL = "http://localhost:8787/";
    public static final String KEY_ONT_NODE = "ont_node_url";
    public static final String DEFAULT_ONT_NODE = "http://dappnode2.ont.io:20334";

    public static String getBaseUrl() {
        return SpUtils.getString(KEY_BASE_URL, DEFAULT_BASE_URL);
    }

    public static void setBaseUrl(String baseUrl) {
        SpUtils.putString(KEY_BASE_URL, baseUrl);
    }

    /** The ONT node the DApp browser's invokes are pre-executed on and sent to (key KEY_ONT_NODE). */
    public static String getOntNode() {
        return SpUtils.getString(KEY_ONT_NODE, DEFAULT_ONT_NODE);
    }

    public static void setOntNode(String node) {
        SpUtils.putString(KEY_ONT_NODE, node);
    }

    public GEMApplication getApplication() {
        return GEMApplication.Companion.getInstance();
    }

    public String getDeviceId() {
        return GEMApplication.Companion.getDeviceId();
    }

    public String getJessionId() {
        return GEMApplication.Companion.getJessionId();
    }

    public String getLanguageCode() {
        return LanguageHelper.getInstance().getLanguage().getCode();
    }

    public LanguageEnum getLanguageInfo() {
        return LanguageHelper.getInstance().getLanguage();
    }

    public void saveUserJson(String json) {
        GEMApplication.Companion.setUserInfo(json);
    }
}
