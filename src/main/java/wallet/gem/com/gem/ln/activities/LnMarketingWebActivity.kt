/*
 * Shows a web page taken from the url extra, with PageBridge exposed to the page's JavaScript as
 * window.lightning. WebView calls JavascriptInterface methods on a background thread, so each
 * bridge method moves its work onto the main thread, either through lifecycleScope or
 * runOnUiThread. From there it creates or opens the Lightning wallet or opens the share window.
 * start is the entry point: it writes the url and hide-top-bar extras that url and initData read
 * back. createInviteImage builds the invite card off the main thread and getFileUri turns a file
 * into a content Uri.
 */
package wallet.gem.com.gem.ln.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import com.google.gson.Gson
import com.wallet.share.SharePlatform
import com.wallet.share.ShareUtils
import wallet.gem.com.gem.account.bean.UserInfoEntity
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.main.socket.FoundationType
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.ln.ui.LnCreateLinearLayout
import wallet.gem.com.gem.ln.utils.LnWalletUtils
import wallet.gem.com.gem.share.BitmapFileSaver
import wallet.gem.com.gem.utils.CommonDialogs
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.view.Topbar
import wallet.gem.com.gem.wallet.ui.WebViewActivity

/**
 * The Lightning offer's web page (a marketing link such as a deposit page), optionally without
 * the title bar.
 */
class LnMarketingWebActivity : WebViewActivity() {

    /**
     * Empty when the extra is absent, including when start was given a null url.
     */
    val url: String
        get() = intent.getStringExtra(KEY_URL) ?: ""

    /**
     * Created on first access through ViewModelLazy and kept per activity.
     */
    val walletSelectViewModel: WalletSelectViewModel by ViewModelLazy(
        WalletSelectViewModel::class, ActivityViewModelStoreProvider(this), ActivityDefaultFactory(this))

    /** Asks for a name and password, creates a Lightning wallet and then reloads the local wallets. */
    fun openCreateLn() {
        val createView = LnCreateLinearLayout(this)
        val dialog = AlertDialog.Builder(this).setView(createView).create()
        // The dialog is dismissed before the import starts. Only a success with a non-null result
        // goes on to OpenCreateLnLoading with the new wallet's id.
        createView.createClick = {
            dialog.dismiss()
            LnWalletUtils.importWallet(this, createView.passWdValue, createView.nameValue, "") { success, result ->
                if (success && result != null) OpenCreateLnLoading(this).invoke(result.wallet.walletId)
            }
        }
        createView.initView()
        dialog.show()
    }

    /** The invite card: the code above a QR code of the link, saved as a PNG; null if drawing fails. */
    suspend fun createInviteImage(inviteCode: String, linkUrl: String): File? = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO. Any exception from the QR, the drawing or the save is printed
        // and becomes null.
        try {
            val qr = CommonUtils.createQrBitmap(linkUrl, 480)
            // Layout of the 560×680 card: the 480-pixel QR at x 40 leaves 40 pixels on each side
            // (40 + 480 + 40 = 560) and spans y 160 to 640. The code is centred at x 280, half the
            // width, with its baseline at y 80.
            val image = Bitmap.createBitmap(560, 680, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(image)
            canvas.drawColor(Color.WHITE)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 40f; textAlign = Paint.Align.CENTER }
            canvas.drawText(inviteCode, 280f, 80f, paint)
            canvas.drawBitmap(qr, 40f, 160f, null)
            File(BitmapFileSaver.saveToFile(this@LnMarketingWebActivity, image))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The authority is the package name plus ".fileprovider". It must match a declared
     * FileProvider, or getUriForFile throws IllegalArgumentException.
     */
    fun getFileUri(file: File): Uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)

    /** What the page calls as window.lightning. */
    inner class PageBridge {
        /** The page's challenge: a wallet that may take part goes on, none makes a Lightning wallet. */
        @JavascriptInterface
        fun goChallenge() {
            // lifecycleScope runs on the main thread and is cancelled when the activity is
            // destroyed, so a late page call does nothing after that.
            lifecycleScope.launch { this@LnMarketingWebActivity.goChallenge() }
        }

        /** Enters the Lightning wallet the device holds, or makes one. */
        @JavascriptInterface
        fun openLnWallet() {
            lifecycleScope.launch {
                // An existing Lightning wallet only shows the opened-wallet dialog, so a second
                // wallet is not created.
                if (walletSelectViewModel.getLnWallet() != null) {
                    CommonDialogs.showLnWalletOpenedDialog(this@LnMarketingWebActivity)
                } else {
                    openCreateLn()
                }
            }
        }

        /** Shares the invite card: the user's invite code over a QR code of the offer's link. */
        @JavascriptInterface
        fun shareImage() {
            runOnUiThread {
                // The stored user info is parsed on each tap. With none stored, the invite code
                // falls back to empty.
                val user = Gson().fromJson(GEMApplication.getUserInfo(), UserInfoEntity::class.java)
                // The shared link falls back to the page's own url when ShareLnWeb gives no link.
                ShareUtils.showShareWindow(this@LnMarketingWebActivity,
                    arrayOf(SharePlatform.ImageSharePlatform, SharePlatform.UriSharePlatform),
                    ShareImageAction(this@LnMarketingWebActivity, user?.inviteCode ?: "", FoundationType.ShareLnWeb.getLinkUrl() ?: url))
            }
        }

        /** Shares the offer's link with its title and text. */
        @JavascriptInterface
        fun shareUrl() {
            runOnUiThread {
                val share = FoundationType.ShareLnWeb
                val link = share.getLinkUrl() ?: url
                ShareUtils.showShareWindow(this@LnMarketingWebActivity,
                    arrayOf(SharePlatform.ImageSharePlatform, SharePlatform.Telegram)) { platform ->
                    if (platform is SharePlatform.Telegram) {
                        // Telegram gets the link with title and text directly. Every other
                        // platform goes through shareWebUrlByUmeng along with the image URL. A
                        // missing title or text becomes empty.
                        ShareUtils.shareTelegramUrl(this@LnMarketingWebActivity, link, share.getTitle() ?: "", share.getContent() ?: "")
                    } else {
                        ShareUtils.shareWebUrlByUmeng(this@LnMarketingWebActivity, link, platform, share.getTitle() ?: "",
                            share.getContent() ?: "", share.getImageUrl(), null, ShareUrlCallback)
                    }
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The name "lightning" is what makes the bridge appear as window.lightning. The !! fails
        // fast if the layout has no web_view.
        findViewById<WebView>(R.id.web_view)!!.addJavascriptInterface(PageBridge(), "lightning")
        // Defaults to false, so the top bar shows unless start asked to hide it.
        if (intent.getBooleanExtra(KEY_HIDE_TOP_BAR, false)) {
            findViewById<Topbar>(R.id.top_bar)!!.visibility = View.GONE
        }
    }

    companion object {
        private const val KEY_HIDE_TOP_BAR = "hideTopbar"

        @JvmStatic
        fun start(activity: Activity, url: String?, hideTopBar: Boolean) {
            // The url goes under KEY_URL, the same key the url getter reads.
            activity.startActivity(Intent(activity, LnMarketingWebActivity::class.java)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_HIDE_TOP_BAR, hideTopBar))
        }
    }
}
