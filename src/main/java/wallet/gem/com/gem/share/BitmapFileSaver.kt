package wallet.gem.com.gem.share

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Keeps a picture to be shared as a PNG under the cache's "share" folder, which the app's file
 * provider exposes.
 */
object BitmapFileSaver {

    /** The path of the saved file. */
    @JvmStatic
    fun saveToFile(context: Context, bitmap: Bitmap): String {
        val dir = File(context.cacheDir, "share")
        dir.mkdirs()
        val file = File(dir, "share_" + System.currentTimeMillis() + ".png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }
}
