package wallet.gem.com.gem.account.language

import java.util.Locale

/**
 * The languages the app can be shown in; mode is the value the language setting stores.
 */
enum class LanguageEnum(val mode: Int, val code: String, val showName: String, @JvmField val locale: Locale) {
    EN(1, "en", "English", Locale.ENGLISH),
    ZH(2, "zh_CN", "简体中文", Locale.SIMPLIFIED_CHINESE),
    VI(4, "vi", "Tiếng Việt", Locale("vi"));

    companion object {
        @JvmStatic
        fun of(locale: Locale): LanguageEnum = when (locale.language) {
            "zh" -> ZH
            "vi" -> VI
            else -> EN
        }
    }
}
