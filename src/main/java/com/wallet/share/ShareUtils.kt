/*
 * Sends links and images to other apps: QQ through the Tencent SDK, Telegram through an
 * ACTION_SEND intent aimed at its package, and any app through the system chooser. Each share
 * method first calls initConfig, which creates the shared Tencent instance once and sets isInited
 * so that later calls reuse it. The QQ paths check that at least one package in QQ_PACKAGES is
 * installed. They then fill a Bundle with the share fields and turn the SDK listener's outcome
 * into a boolean resultCallBack. The Telegram paths show an app_not_found toast instead of
 * starting an activity when the app is missing, while showShareWindow only opens a picker dialog
 * and hands the tapped platform back to its caller.
 */
package com.wallet.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import java.io.File
import wallet.gem.com.atoken.R

object ShareUtils {
    /**
     * Any one of these packages counts as QQ being installed. The list is only used for that check
     * and is not passed to the SDK.
     */
    private val QQ_PACKAGES = arrayOf("com.tencent.mobileqq", "com.tencent.qqlite", "com.tencent.tim")

    //QQ分享
    private var tencent: Tencent? = null

    /**
     * Guards initConfig so the Tencent instance is created at most once for the lifetime of this
     * singleton object.
     */
    private var isInited = false
    private fun initConfig(context: Context) {
        if (isInited) {
            return
        }

        val pkg = context.packageName
        val debug = pkg.endsWith(".sampleapp")
        // The file provider authority is built from the package name, so package com.x gives
        // com.x.fileprovider.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context, "$pkg.fileprovider")
        isInited = true
    }


    @JvmStatic
    fun shareTelegramImage(context: Context, uri: Uri) {
        initConfig(context)
        val telegramPkg = "org.telegram.messenger"
        // Without Telegram, setPackage would leave the intent with no handler and startActivity
        // would throw ActivityNotFoundException, so the toast is shown instead.
        val isInstall = isInstallApp(context, telegramPkg)
        if (isInstall) {
            val intent = Intent()
            intent.setPackage(telegramPkg)
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.type = "image/*"
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } else {
            Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_SHORT).show()
        }
    }

   /**
    * Only shows the picker. Any sharing happens in whatever clickCallBack does with the tapped
    * platform.
    */
   fun showShareWindow(activity:FragmentActivity,sharePlatforms:Array<SharePlatform>, clickCallBack: (platform: SharePlatform) -> Unit){
       val d=ShareFragmentDialog()
       d.setSharePlatforms(sharePlatforms)
       d.setClickCallBack(clickCallBack)
       d.show(activity.supportFragmentManager,"ShareFragmentDialog")
    }

    /**
     * 即将分享的链接
     */
    @JvmStatic
    fun shareWebUrlByUmeng(context: Activity, url: String, sharePlatform: SharePlatform, shareTitle: String, shareDescription: String, thumbUrl: String?, thumbBitmap: Bitmap?, resultCallBack: (result: Boolean) -> Unit) {
        initConfig(context)
        when (sharePlatform) {
            is SharePlatform.ImageSharePlatform -> {
                val installedPkgs = QQ_PACKAGES.filter { isInstallApp(context, it) }
                if (installedPkgs.isEmpty()) {
                    Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_SHORT).show()
                    // Returns without calling resultCallBack, so a caller waiting for a result
                    // gets none when no QQ package is present.
                    return
                }

                val bundle = Bundle()

                //分享类型：图文
                bundle.putInt("req_type", 1)
                //这条分享消息被好友点击后的跳转URL。
                bundle.putString("targetUrl", url)
                bundle.putString("title", shareTitle)
                //分享的消息摘要
                bundle.putString("summary", shareDescription)
                bundle.putString("imageUrl", thumbUrl)
                //分享时显示的应用名称
                bundle.putString("appName", "Sampleapp")
                //分享额外附加功能
                bundle.putInt("cflag", 2)
                // Every listener outcome except onComplete is reported as false, including cancel,
                // error and warning.
                tencent?.shareToQQ(context, bundle, object : IUiListener {
                    override fun onCancel() {
                        resultCallBack(false)
                    }

                    override fun onComplete(response: Any?) {
                        resultCallBack(true)
                    }

                    override fun onError(error: UiError?) {
                        resultCallBack(false)
                    }

                    override fun onWarning(warningCode: Int) {
                        resultCallBack(false)

                    }

                })
            }
            else -> {}
        }
        // Other platforms are not shared anywhere by this method and are reported as success at
        // once. For ImageSharePlatform the result arrives later through the listener.
        if (sharePlatform !is SharePlatform.ImageSharePlatform) resultCallBack(true)

    }

    @JvmStatic
    fun shareTelegramUrl(context: Context, url: String, shareTitle: String, shareDescription: String) {
        initConfig(context)
        val telegramPkg = "org.telegram.messenger"
        val isInstall = isInstallApp(context, telegramPkg)
        if (isInstall) {
            val intent = Intent()
            intent.setPackage(telegramPkg)
            intent.action = Intent.ACTION_SEND
            // Title, description and URL are joined by newlines, so "A", "B" and "u" become
            // "A\nB\nu".
            intent.putExtra(Intent.EXTRA_TEXT, shareTitle + "\n" + shareDescription + "\n" + url)
            intent.type = "text/plain"
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } else {
            Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    //分享图片
    @JvmStatic
    fun shareImageByUmeng(context: Activity, file: File, sharePlatform: SharePlatform, resultCallBack: (result: Boolean) -> Unit) {
        initConfig(context)
        // Decides whether the QQ pure-image share runs. The platform-specific callbacks follow
        // separately below.
        val imageShare = sharePlatform is SharePlatform.ImageSharePlatform
        when (imageShare) {
            true -> {
                val installedPkgs = QQ_PACKAGES.filter { isInstallApp(context, it) }
                if (installedPkgs.isEmpty()) {
                    Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_SHORT).show()
                    return
                }
                val bundle = Bundle()

                //分享类型：纯图片
                bundle.putInt("req_type", 5)
                // The SDK receives the file's absolute local path rather than a content URI.
                bundle.putString("imageLocalUrl", file.absolutePath)

                //分享时显示的应用名称
                bundle.putString("appName", "Sampleapp")
                //分享额外附加功能
                bundle.putInt("cflag", 2)
                tencent?.shareToQQ(context, bundle, object : IUiListener {
                    override fun onCancel() {
                        resultCallBack(false)
                    }

                    override fun onComplete(response: Any?) {
                        resultCallBack(true)
                    }

                    override fun onError(error: UiError?) {
                        resultCallBack(false)
                    }

                    override fun onWarning(warningCode: Int) {
                        resultCallBack(false)

                    }

                })
            }

            // Platforms other than ImageSharePlatform skip the QQ step and go on to the platform
            // check below.
            false -> {
            }


        }
        // WeChat and Telegram get an immediate true without any share being started here. Other
        // platforms that are not ImageSharePlatform get no callback at all.
        when (sharePlatform) {
            is SharePlatform.WeChat -> {
                resultCallBack(true)

            }
            is SharePlatform.Telegram -> {
                resultCallBack(true)

            }
            else -> {

            }
        }
    }

    @JvmStatic
    private fun isInstallApp(context: Context, pkgName: String): Boolean {
        initConfig(context)
        // Fetches every installed package with flag 0, which asks for no extra details, and looks
        // for an exact package name match. The cost grows with the number of installed apps.
        val packageInfos = context.packageManager.getInstalledPackages(0)
        return packageInfos.firstOrNull {
            it.packageName == pkgName
        } != null
    }

    @JvmStatic
    fun shareMoreUrl(context: Context, url: String, shareTitle: String, shareDescription: String) {
        initConfig(context)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, shareTitle + "\n" + shareDescription + "\n" + url)
        intent.type = "text/plain"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // No package is set, so the chooser lists every app that accepts a text/plain send. The
        // chooser title is empty.
        context.startActivity(Intent.createChooser(intent, ""))
    }

    @JvmStatic
    fun shareMoreImage(context: Context, uri: Uri) {
        initConfig(context)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.type = "image/*"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(Intent.createChooser(intent,""))

    }
}
