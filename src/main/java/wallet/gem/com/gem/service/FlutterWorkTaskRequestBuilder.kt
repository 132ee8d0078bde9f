/*
 * Wraps an engine name as input data for a one-time FlutterTask request tagged tag_start_engine.
 */
package wallet.gem.com.gem.service

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkRequest
import androidx.work.workDataOf

class FlutterWorkTaskRequestBuilder : WorkTaskRequestBuilder() {

    companion object {

    }

    var flutterEngineName: String = ""

    fun build(): WorkRequest {
        return OneTimeWorkRequestBuilder<FlutterTask>().apply {
            // The key flutter_engine must match the key that FlutterTask.doWork reads.
            setInputData(workDataOf("flutter_engine" to flutterEngineName))
            addTag("tag_start_engine")
        }.build()
    }

}
