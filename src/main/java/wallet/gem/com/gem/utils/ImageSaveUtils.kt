package wallet.gem.com.gem.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

/**
 * Saves a picture (a QR code) as a PNG under the given file name in the app's pictures folder and
 * returns its path.
 */
object ImageSaveUtils {
    fun saveBitmap(context: Context, bitmap: Bitmap, fileName: String): String {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val file = File(dir, fileName)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }
}
