package com.wallet.share

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment

/**
 * The share sheet: one row per platform offered; a tap hands the platform to the callback and closes.
 */
class ShareFragmentDialog : BaseDialogFragment() {
    private var sharePlatforms: Array<SharePlatform> = emptyArray()
    private var clickCallBack: ((platform: SharePlatform) -> Unit)? = null

    fun setSharePlatforms(platforms: Array<SharePlatform>) {
        sharePlatforms = platforms
    }

    fun setClickCallBack(callBack: (platform: SharePlatform) -> Unit) {
        clickCallBack = callBack
    }

    override fun getDialogLayoutID() = R.layout.dialog_share

    override fun getShowPosition() = Gravity.BOTTOM

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        val list = view?.findViewById<LinearLayout>(R.id.llPlatforms) ?: return
        for (platform in sharePlatforms) {
            val row = layoutInflater.inflate(R.layout.item_share_platform, list, false) as TextView
            row.setText(when (platform) {
                SharePlatform.ImageSharePlatform -> R.string.share_platform_qq
                SharePlatform.WeChat -> R.string.share_platform_wechat
                SharePlatform.Telegram -> R.string.share_platform_telegram
                SharePlatform.UriSharePlatform -> R.string.share_platform_more
            })
            row.setOnClickListener {
                clickCallBack?.invoke(platform)
                dismissAllowingStateLoss()
            }
            list.addView(row)
        }
    }
}
