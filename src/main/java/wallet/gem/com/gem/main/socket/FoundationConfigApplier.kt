/*
 * Copies remote configuration values into the FoundationType holders and the global captcha flag.
 * The first access to this object runs init, which reads the JSON last saved under
 * AppConfig.FOUNDATION_CONFIG_KEY and applies it before any explicit call completes.
 * applyConfigurations empties all three holders and then walks configurations, groups and either
 * properties or links, dispatching on each entry's code. Every apply starts from cleared holders,
 * so they reflect only the most recent data passed in.
 */
package wallet.gem.com.gem.main.socket

import com.google.gson.Gson
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.config.AppConfig
import wallet.gem.com.gem.main.socket.FoundationType.HomeLnActivityBanner
import wallet.gem.com.gem.main.socket.FoundationType.JYVerify
import wallet.gem.com.gem.main.socket.FoundationType.ShareLnWeb
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.welcome.bean.FoundationConfigData

object FoundationConfigApplier {
    init {
        // An empty default means nothing has been stored, so init then leaves the holders
        // untouched.
        val foundationConfigDataStr = SpUtils.getString(AppConfig.FOUNDATION_CONFIG_KEY,"")
        if(!foundationConfigDataStr.isNullOrEmpty()) {
            val foundationConfigData= Gson().fromJson(foundationConfigDataStr, FoundationConfigData::class.java)
            applyConfigurations(foundationConfigData)
        }
    }
    /**
     * Exposed as a static method so Java code can call it without going through INSTANCE.
     */
    @JvmStatic
    fun applyConfigurations(foundationConfigData: FoundationConfigData) {
        // Clearing first means that a code missing from the new data ends up as null instead of
        // keeping a value from an earlier apply.
        HomeLnActivityBanner.clearAll()
        ShareLnWeb.clearAll()
        JYVerify.clearAll()
        // A null configurations list leaves everything cleared. Groups and properties are null-checked too.
        foundationConfigData.configurations?.forEach { config ->
            val tempGroups = config.groups
            // Inside forEach this acts like continue and skips to the next configuration.
            if (tempGroups.isNullOrEmpty()) return@forEach
            config.groups!!.forEach { group ->
                val tempLinks = group.links
                // A group is read either through its links or through its properties, never both.
                // A group that has any links has its properties ignored here.
                if (tempLinks.isNullOrEmpty()) {
                    val tempProperties = group.properties
                    if (tempProperties.isNullOrEmpty()) return@forEach
                    group.properties!!.forEach {properties->
                        when (properties.code) {
                            //极验证开关本地存储
                            JYVerify.code -> {
                                // Only the exact string "0" turns captcha off. For example "1", ""
                                // or a null value all enable it.
                                GEMApplication.setCaptchaEnabled(properties.value != "0")
                                // Mirrors the global flag just set into the JYVerify holder, so
                                // both agree after an apply.
                                JYVerify.setCaptchaSwitch(GEMApplication.isCaptchaEnabled())
                            }
                        }
                    }
                    // Ends this group so that the links loop below runs only for groups that have
                    // links.
                    return@forEach
                }

                // Links with an empty code, or with a code not listed below, are ignored.
                group.links.forEach {links->
                    if (links.code.isNullOrEmpty()) return@forEach
                    when (links.code) {
                        //中文活动分享
                        "ln_event_share_content" -> {
                            // Each field is copied as given, so a null title or URL in the link
                            // leaves that field null.
                            ShareLnWeb.setTitleZh(links.title)
                            ShareLnWeb.setContentZh(links.content)
                            ShareLnWeb.setImageUrlZh(links.imageUrl)
                            ShareLnWeb.setLinkUrlZh(links.linkUrl)

                        }
                        //中文首页活动入口URL
                        "ln_event_1" -> {
                            HomeLnActivityBanner.setTitleZh(links.title)
                            HomeLnActivityBanner.setContentZh(links.content)
                            HomeLnActivityBanner.setImageUrlZh(links.imageUrl)
                            HomeLnActivityBanner.setLinkUrlZh(links.linkUrl)
                        }
                        //英文活动分享
                        "ln_event_share_content_en" -> {
                            // The English variants fill separate fields from the Chinese ones.
                            // ShareLnWeb's getters choose between them by the current language.
                            ShareLnWeb.setTitleEn(links.title)
                            ShareLnWeb.setContentEn(links.content)
                            ShareLnWeb.setImageUrlEn(links.imageUrl)
                            ShareLnWeb.setLinkUrlEn(links.linkUrl)
                        }
                        //英文首页活动入口URL
                        "ln_event_1_en" -> {
                            HomeLnActivityBanner.setTitleEn(links.title)
                            HomeLnActivityBanner.setContentEn(links.content)
                            HomeLnActivityBanner.setImageUrlEn(links.imageUrl)
                            HomeLnActivityBanner.setLinkUrlEn(links.linkUrl)
                        }
                    }
                }

            }

        }
    }
}
