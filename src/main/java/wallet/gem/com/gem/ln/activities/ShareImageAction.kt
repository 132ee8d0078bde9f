/*
 * Builds an invite image from the invite code and link, then shares it through the route that
 * matches the chosen platform. The image is made inside the activity's lifecycle coroutine, so
 * creation can suspend without blocking the caller.
 */
package wallet.gem.com.gem.ln.activities

import androidx.lifecycle.lifecycleScope
import com.wallet.share.SharePlatform
import com.wallet.share.ShareUtils
import kotlinx.coroutines.launch

internal class ShareImageAction(
    private val activity: LnMarketingWebActivity,
    private val inviteCode: String,
    private val linkUrl: String
) : (SharePlatform) -> Unit {
    override fun invoke(platform: SharePlatform) {
        // Work in lifecycleScope is cancelled if the activity is destroyed before the image is
        // ready.
        activity.lifecycleScope.launch {
            val shareImageFile = activity.createInviteImage(inviteCode, linkUrl)

            // A null image file ends the action here without sharing.
            shareImageFile?.let {
                // Image platforms are given the file itself, while URI platforms and every other
                // platform get a URI from getFileUri.
                when (platform) {
                    is SharePlatform.ImageSharePlatform -> {
                        ShareUtils.shareImageByUmeng(
                            activity,
                            shareImageFile,
                            platform,
                            ShareImageCallback
                        )
                    }

                    is SharePlatform.UriSharePlatform -> {
                        ShareUtils.shareTelegramImage(
                            activity, activity.getFileUri(shareImageFile)
                        )
                    }

                    else -> {
                        ShareUtils.shareMoreImage(
                            activity, activity.getFileUri(
                                shareImageFile
                            )
                        )
                    }
                }
            }
        }
    }

}
