/*
 * Builds ACTION_SEND intents and opens them through the system chooser, titled with a localized
 * string, for plain text, links or a bitmap. Image sharing first writes the bitmap to a file with
 * BitmapFileSaver, then exposes it to the receiving app through a FileProvider content URI instead
 * of a raw file path.
 */
package wallet.gem.com.gem.share

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.utils.ToastUtils

object ShareHelper {
    fun shareText(activity: Activity, text: String) {
        val sendIntent: Intent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.setType("text/plain")
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        val shareIntent: Intent = Intent.createChooser(sendIntent, ToastUtils.getLocalizedResources().getText(R.string.vista_share_title))
        activity.startActivity(shareIntent)
    }

    fun shareImage(activity: Activity, bitmap: Bitmap) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "image/*"
        // The authority is the app package name plus ".fileprovider". It has to match a
        // FileProvider declared in the manifest, or getUriForFile throws IllegalArgumentException.
        val uri: Uri = FileProvider.getUriForFile(activity, GEMApplication.getInstance().packageName + ".fileprovider", File(BitmapFileSaver.saveToFile(activity, bitmap)))
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
        val shareIntent = Intent.createChooser(sendIntent, ToastUtils.getLocalizedResources().getText(R.string.vista_share_title))
        activity.startActivity(shareIntent)
    }

    fun shareLink(activity: Activity, url: String, title: String, img: Int) {
        val sendIntent: Intent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.setType("text/plain")
        // Only the url goes into the shared text.
        sendIntent.putExtra(Intent.EXTRA_TEXT, url)
        val shareIntent: Intent = Intent.createChooser(sendIntent, ToastUtils.getLocalizedResources().getText(R.string.vista_share_title))
        activity.startActivity(shareIntent)
    }
}
