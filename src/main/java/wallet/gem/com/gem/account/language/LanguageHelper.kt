package wallet.gem.com.gem.account.language

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale
import wallet.gem.com.gem.utils.SpUtils

/**
 * The app's language: mode 0 follows the system, any other mode is a LanguageEnum's mode.
 * Activities wrap their base context with it so resources come in that language.
 */
object LanguageHelper {
    const val KEY_LANGUAGE_MODE = "language_mode"

    @JvmStatic
    fun getInstance(): LanguageHelper = this

    /** The help center page, in the current language. */
    fun getSupportUrl(): String = "https://frontend.walletservice.example/help/index.html?l=" + getLanguage().code

    fun getLanguageMode(): Int = SpUtils.getInt(KEY_LANGUAGE_MODE, 0)

    fun getLanguage(): LanguageEnum {
        val mode = getLanguageMode()
        return LanguageEnum.values().firstOrNull { it.mode == mode } ?: LanguageEnum.of(LocaleList.getDefault().get(0))
    }

    /** Whether combined texts drop their resource label; every shipped text keeps a place for it. */
    val isLabelHidden: Boolean
        get() = false

    fun getLocale(): Locale = getLanguage().locale

    fun getLanguageCode(locale: Locale): String = LanguageEnum.of(locale).code

    /** The one of the three texts (Chinese, English, Vietnamese) for the current language. */
    fun pickByLanguage(zh: String, en: String, vi: String): String = when (getLanguage()) {
        LanguageEnum.ZH -> zh
        LanguageEnum.VI -> vi
        LanguageEnum.EN -> en
    }

    @JvmStatic
    fun wrapContext(context: Context?): Context? {
        if (context == null) {
            return null
        }
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(getLocale())
        return context.createConfigurationContext(configuration)
    }

    @JvmStatic
    fun applyConfiguration(context: Context?, configuration: Configuration?) {
        if (configuration != null) {
            configuration.setLocale(getLocale())
        }
    }

    @JvmStatic
    fun updateConfiguration(context: Context?, configuration: Configuration?) {
        applyConfiguration(context, configuration)
    }
}
