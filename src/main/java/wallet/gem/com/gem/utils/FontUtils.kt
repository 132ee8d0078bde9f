package wallet.gem.com.gem.utils

import android.graphics.Typeface
import android.widget.TextView

/**
 * The app's display font for titles and figures. The font file is not part of this build, so
 * the bold system face stands for it.
 */
object FontUtils {

    @JvmStatic
    fun applyFont(textView: TextView) {
        textView.typeface = Typeface.DEFAULT_BOLD
    }
}
