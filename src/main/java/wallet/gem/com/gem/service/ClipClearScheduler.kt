/*
 * Enqueues a one-off WorkManager job that clears the given clip text after a delay given in
 * seconds.
 */
package wallet.gem.com.gem.service

import android.content.Context
import androidx.work.WorkManager

object ClipClearScheduler:WorkScheduler() {
    @JvmStatic
    fun scheduleClear(context: Context, clearData:String,delayClearTime:Long = 5 * 60) {
        WorkManager.getInstance(context)
            .enqueue(ClipWorkTaskRequestBuilder().apply {
                clipType = ClipWorkTaskRequestBuilder.ClipType.DelayClear
                this.delayClearTime = delayClearTime
                this.clearText = clearData
            }.build())

    }

}
