package wallet.gem.com.gem.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import wallet.gem.com.gem.config.AppConfig

/**
 * Loads remote images into views (Glide), showing the placeholder until the image arrives.
 */
object ImageLoader {

    @JvmStatic
    fun load(context: Context, url: String?, imageView: ImageView, placeholder: Int) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /** A full image url: a path without a scheme is read against the app's server. */
    @JvmStatic
    fun formatUrl(url: String?): String {
        if (url.isNullOrEmpty() || url.startsWith("http")) {
            return url ?: ""
        }
        return AppConfig.getBaseUrl() + url.trimStart('/')
    }

    object RoundedLoader {
        /** As [load], with corners of [radius] px. */
        @JvmStatic
        fun loadRounded(context: Context, url: String?, imageView: ImageView, placeholder: Int, error: Int, radius: Int) {
            Glide.with(context).load(url).placeholder(placeholder).error(error)
                    .transform(RoundedCorners(radius)).into(imageView)
        }
    }
}
