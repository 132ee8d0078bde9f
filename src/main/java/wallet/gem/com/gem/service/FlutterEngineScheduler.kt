/*
 * Starts a cached Flutter engine in one of two ways: later through a WorkManager job, or at once
 * on the calling thread.
 */
package wallet.gem.com.gem.service

import android.content.Context
import androidx.work.WorkManager
import io.flutter.embedding.engine.FlutterEngine

object FlutterEngineScheduler:WorkScheduler() {
    @JvmStatic
    fun start(context: Context, initialRoute:String,backgroundMode:Boolean=true):FlutterEngine?{
        // Background mode returns null because FlutterTask creates the engine later. Otherwise the
        // engine that was just started is returned.
        if (backgroundMode) {
            WorkManager.getInstance(context)
                .enqueue(FlutterWorkTaskRequestBuilder().apply {
                    this.flutterEngineName = initialRoute
                }.build())
        } else {
            return FlutterTask.startEngine(context,initialRoute)
        }
        return null
    }

}
