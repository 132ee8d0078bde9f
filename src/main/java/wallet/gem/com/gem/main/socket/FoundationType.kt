/*
 * Sealed family of process-wide singletons that hold configuration values applied from the server.
 * ShareLnWeb and HomeLnActivityBanner each keep Chinese and English variants of title, content,
 * image URL and link URL. ShareLnWeb's getters choose between those variants by
 * GEMApplication.getLanguage(). JYVerify stores the captcha switch and carries the property code
 * the applier matches on. FoundationConfigApplier fills these objects with the setters and empties
 * them through clearAll before each apply.
 */
package wallet.gem.com.gem.main.socket

import wallet.gem.com.gem.account.language.LanguageEnum
import wallet.gem.com.gem.basekt.GEMApplication

/**
 * Only JYVerify passes a code. ShareLnWeb and HomeLnActivityBanner leave it null because they are
 * matched by link-code literals in the applier.
 */
sealed class FoundationType(val code: String? = null) {

    /**
     * 清空已保存的配置数据
     */
    abstract fun clearAll()

    //分享活动主页URL
    object ShareLnWeb : FoundationType() {
        // Every field starts as null and goes back to null on clearAll, so readers must handle a
        // missing value.
        private var titleZh: String? = null
        private var linkUrlZh: String? = null
        private var contentZh: String? = null
        private var imageUrlZh: String? = null

        private var titleEn: String? = null
        private var linkUrlEn: String? = null
        private var contentEn: String? = null
        private var imageUrlEn: String? = null

        fun setTitleZh(titleZh: String?) {
            this.titleZh = titleZh
        }

        fun setLinkUrlZh(linkUrlZh: String?) {
            this.linkUrlZh = linkUrlZh
        }

        fun setImageUrlZh(imageUrlZh: String?) {
            this.imageUrlZh = imageUrlZh
        }

        fun setContentZh(contentZh: String?) {
            this.contentZh = contentZh
        }

        fun setTitleEn(titleEn: String?) {
            this.titleEn = titleEn
        }

        fun setLinkUrlEn(linkUrlEn: String?) {
            this.linkUrlEn = linkUrlEn
        }

        fun setImageUrlEn(imageUrlEn: String?) {
            this.imageUrlEn = imageUrlEn
        }

        fun setContentEn(contentEn: String?) {
            this.contentEn = contentEn
        }

        // Resets all eight language fields, so both languages are empty until the next apply.
        override fun clearAll() {
            titleZh = null
            linkUrlZh = null
            contentZh = null
            imageUrlZh = null

            titleEn = null
            linkUrlEn = null
            contentEn = null
            imageUrlEn = null
        }
        fun getTitle(): String?{
            // Uses an identity check against LanguageEnum.ZH. For example, ZH returns titleZh,
            // while any other language, including null, falls back to titleEn.
            return if( GEMApplication.getLanguage()===LanguageEnum.ZH )  titleZh else   titleEn
        }
        fun getContent(): String?{
            return if( GEMApplication.getLanguage()===LanguageEnum.ZH )  contentZh else   contentEn
        }
        fun getImageUrl(): String?{
            return if( GEMApplication.getLanguage()===LanguageEnum.ZH )  imageUrlZh else   imageUrlEn
        }
        fun getLinkUrl(): String?{
            return if( GEMApplication.getLanguage()===LanguageEnum.ZH )  linkUrlZh else   linkUrlEn
        }

    }


    //首页活动名称
    object HomeLnActivityBanner : FoundationType() {
        /**
         * Same eight-field Chinese/English layout as ShareLnWeb, filled from the "ln_event_1" and
         * "ln_event_1_en" links.
         */
        private var titleZh: String? = null
        private var linkUrlZh: String? = null
        private var contentZh: String? = null
        private var imageUrlZh: String? = null

        private var titleEn: String? = null
        private var linkUrlEn: String? = null
        private var contentEn: String? = null
        private var imageUrlEn: String? = null

        fun setTitleZh(titleZh: String?) {
            this.titleZh = titleZh
        }

        fun setLinkUrlZh(linkUrlZh: String?) {
            this.linkUrlZh = linkUrlZh
        }

        fun setImageUrlZh(imageUrlZh: String?) {
            this.imageUrlZh = imageUrlZh
        }

        fun setContentZh(contentZh: String?) {
            this.contentZh = contentZh
        }

        fun setTitleEn(titleEn: String?) {
            this.titleEn = titleEn
        }

        fun setLinkUrlEn(linkUrlEn: String?) {
            this.linkUrlEn = linkUrlEn
        }

        fun setImageUrlEn(imageUrlEn: String?) {
            this.imageUrlEn = imageUrlEn
        }

        fun setContentEn(contentEn: String?) {
            this.contentEn = contentEn
        }

        /**
         * Resets all eight fields. Called by the applier before each new set of values is written.
         */
        override fun clearAll() {
            titleZh = null
            linkUrlZh = null
            contentZh = null
            imageUrlZh = null

            titleEn = null
            linkUrlEn = null
            contentEn = null
            imageUrlEn = null
        }
    }

    /**
     * This code must equal the property code in the server data. FoundationConfigService matches
     * the same literal separately.
     */
    object JYVerify : FoundationType("create_wallet_jiguan_captcha_switch") {
        /**
         * Null means no configuration has been applied since the last clear, which is distinct
         * from an explicit false.
         */
        private var captchaSwitch: Boolean? = null

        fun setCaptchaSwitch(captchaSwitch: Boolean) {
            this.captchaSwitch = captchaSwitch
        }

        override fun clearAll() {
            captchaSwitch = null
        }
    }
}
