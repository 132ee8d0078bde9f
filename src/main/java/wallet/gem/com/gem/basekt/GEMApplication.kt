package wallet.gem.com.gem.basekt

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.work.Configuration
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicCode
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicWordList
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import wallet.gem.com.analytics.AnalyticsTracker
import wallet.gem.com.gem.account.language.LanguageEnum
import wallet.gem.com.gem.account.language.LanguageHelper
import wallet.gem.com.gem.config.AppConfig
import com.quarefen.hdaccount.db.WalletDaoHolder
import wallet.gem.com.gem.db.HdAccountDatabaseProvider
import wallet.gem.com.gem.db.OntDatabaseHelper
import wallet.gem.com.gem.db.TxDatabaseHelper
import wallet.gem.com.gem.storage.MnemonicWordListStreams
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.welcome.bean.TabShowEntity

/**
 * The application. Its companion holds the app-wide state (device id, session, tokens, language)
 * under every name the code reads it by; what must outlive the process is kept in SpUtils.
 */
class GEMApplication : Application(), Configuration.Provider {
    var updatePending = false

    val appContext: Context
        get() = applicationContext

    fun getContext(): Context = this

    fun getJessionId(): String = Companion.getJessionId()

    fun getLocale(): String = Companion.getLocale()

    override fun onCreate() {
        super.onCreate()
        instance = this
        Logger.addLogAdapter(AndroidLogAdapter())
        MnemonicCode.setWordListStreamProvider(MnemonicWordListStreams())
        WalletDaoHolder.walletDao = HdAccountDatabaseProvider().walletDao
        AnalyticsTracker.init()
        AnalyticsTracker.trackInstall()
    }

    /**
     * WorkManager starts the first time it is asked for (ClipClearScheduler), running its work in
     * the app's own process (named after the package).
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().setDefaultProcessName(packageName).build()

    /** The app's context, through which the mnemonic word list is chosen. */
    class MnemonicConfig(base: Context) : ContextWrapper(base) {
        fun setWordList(wordList: MnemonicWordList) = MnemonicCode.getInstance().setWordList(wordList)

        fun setMnemonicWordList(wordList: MnemonicWordList) = setWordList(wordList)
    }

    /** The currency that matches the device's region, with its symbol. */
    class MatchInfo(@JvmField val matchCurrency: String, @JvmField val matchCurrencyUnit: String)

    companion object {
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_SESSION_ID = "jessionId"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_AUTH_TOKEN = "auth_token"
        private const val KEY_LN_TOKEN = "ln_token"
        private const val KEY_USER_INFO = "user_info"
        private const val KEY_UUID = "uuid"
        const val APP_ID = "AToken"

        @get:JvmName("instanceValue")
        lateinit var instance: GEMApplication

        @JvmField
        val config = AppConfig()

        val appConfig: AppConfig
            get() = config

        val settings: LanguageHelper
            get() = LanguageHelper

        @get:JvmName("contextValue")
        val context: Context
            get() = instance

        /** The ONT account database (ont.db). */
        val addressDbHelper: OntDatabaseHelper by lazy { OntDatabaseHelper(instance) }

        /** The wallet store's database (tx.db), whose tables HdWalletStore reads and writes. */
        val walletDbHelper: TxDatabaseHelper by lazy { TxDatabaseHelper(instance) }

        var shareUrl: String? = null
        var tabShowEntity: TabShowEntity? = null
        private var captchaEnabled = true

        fun getInstance(): GEMApplication = instance

        fun getContext(): GEMApplication = instance

        fun getAppContext(): Context = instance.applicationContext

        /** The BIP-39 coder of the wallets; setWordList chooses its word list for all callers. */
        fun getMnemonicCode(): MnemonicCode = MnemonicCode.getInstance()

        /** The context the wallet library is given; it also chooses the mnemonic word list. */
        fun getMnemonicConfig(): MnemonicConfig = MnemonicConfig(instance)

        fun getHdConfig(): MnemonicConfig = getMnemonicConfig()

        fun getDeviceId(): String = SpUtils.getString(KEY_DEVICE_ID, "")

        fun setDeviceId(deviceId: String) = SpUtils.putString(KEY_DEVICE_ID, deviceId)

        /** The login session id; getJessionId and getSessionId read the same value. */
        fun getJsessionId(): String = SpUtils.getString(KEY_SESSION_ID, "")

        fun getJessionId(): String = getJsessionId()

        fun getSessionId(): String = getJsessionId()

        fun setJessionId(sessionId: String?) = SpUtils.putString(KEY_SESSION_ID, sessionId ?: "")

        fun getToken(): String = SpUtils.getString(KEY_ACCESS_TOKEN, "")

        fun setAccessToken(token: String) = SpUtils.putString(KEY_ACCESS_TOKEN, token)

        fun setRefreshToken(token: String) = SpUtils.putString(KEY_REFRESH_TOKEN, token)

        fun getAuthToken(): String = SpUtils.getString(KEY_AUTH_TOKEN, "")

        fun setAuthToken(token: String?) = SpUtils.putString(KEY_AUTH_TOKEN, token ?: "")

        fun getLnToken(): String = SpUtils.getString(KEY_LN_TOKEN, "")

        fun setLnToken(token: String) = SpUtils.putString(KEY_LN_TOKEN, token)

        fun getAppId(): String = APP_ID

        fun getUserInfo(): String = SpUtils.getString(KEY_USER_INFO, "")

        fun setUserInfo(json: String?) = SpUtils.putString(KEY_USER_INFO, json ?: "")

        val userInfoJson: String
            @JvmName("userInfoJsonValue") get() = getUserInfo()

        val auth: String
            get() = getAuthToken()

        val xAuth: String
            get() = getToken()

        val jid: String
            get() = getJsessionId()

        /** A random id made once per install, for the Flutter page's requests. */
        val uuid: String
            get() {
                var value = SpUtils.getString(KEY_UUID, "")
                if (value.isEmpty()) {
                    value = java.util.UUID.randomUUID().toString()
                    SpUtils.putString(KEY_UUID, value)
                }
                return value
            }

        val language: String
            @JvmName("languageCode") get() = LanguageHelper.getLanguage().code

        fun getLanguage(): LanguageEnum = LanguageHelper.getLanguage()

        fun getMatchInfo(): MatchInfo =
            if (java.util.Locale.getDefault().country == "CN") MatchInfo("CNY", "¥") else MatchInfo("USD", "$")

        fun getCurrentLanguage(): LanguageEnum = LanguageHelper.getLanguage()

        fun getLocale(): String = LanguageHelper.getLocale().toString()

        fun localeTag(): String = LanguageHelper.getLocale().toLanguageTag()

        fun setCaptchaEnabled(enabled: Boolean) {
            captchaEnabled = enabled
        }

        fun isCaptchaEnabled(): Boolean = captchaEnabled

        /** Geetest verification is asked for while the server's captcha switch is on. */
        fun needJyVerify(): Boolean = captchaEnabled
    }
}
