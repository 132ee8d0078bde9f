package wallet.gem.com.gem.service

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Clears the clipboard when it still holds the copied text ("input_text"), so a copied secret
 * doesn't stay there.
 */
class ClipClearTask(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val text = inputData.getString("input_text")
        val clipboard = applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val current = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()
        if (text == null || text == current) {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        }
        return Result.success()
    }
}
