/*
 * Worker that creates a Flutter engine for an initial route and stores it in FlutterEngineCache
 * under that route. doWork runs off the main thread, so it posts engine creation to the main
 * looper and waits on a latch. FlutterEngineScheduler also calls startEngine directly.
 */
package wallet.gem.com.gem.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import java.util.concurrent.CountDownLatch

class FlutterTask(val appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val engineName = inputData.getString("flutter_engine")
        // An empty name, which is FlutterWorkTaskRequestBuilder's default, fails at once.
        if (engineName.isNullOrEmpty()) return Result.failure()
        return try {
            var error: Exception? = null
            val latch = CountDownLatch(1)
            Handler(Looper.getMainLooper()).post {
                try {
                    startEngine(appContext, engineName)
                } catch (e: Exception) {
                    error = e
                } finally {
                    latch.countDown()
                }
            }
            // Blocks the worker thread until the posted block has run, so any error that block
            // stored can be checked below.
            latch.await()
            error?.let { throw it }
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }


    companion object{
        //initialRoute 同时作为引擎的初始路由和引擎缓存的key
        fun startEngine(context: Context,initialRoute:String): FlutterEngine {
            val flutterEngine = FlutterEngine(context)
            flutterEngine.navigationChannel.setInitialRoute(initialRoute)
            flutterEngine.dartExecutor.executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
            )
            // Putting an engine under a route that is already cached replaces the earlier engine.
            FlutterEngineCache.getInstance().put(initialRoute, flutterEngine)
            return flutterEngine
        }
    }
}
