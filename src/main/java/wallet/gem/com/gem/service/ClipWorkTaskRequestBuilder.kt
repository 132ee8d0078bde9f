/*
 * Builds WorkManager one-time requests for ClipClearTask. Callers set the public fields first and
 * then call build, which turns them into a delay, input data and a tag.
 */
package wallet.gem.com.gem.service

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkRequest
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit

class ClipWorkTaskRequestBuilder :WorkTaskRequestBuilder(){

    companion object{

    }
    var delayClearTime:Long=0
    var clipType:ClipType?=null
    var clearText:String?=null

    fun build():WorkRequest{
        // clipType must be set before build is called, or build throws NullPointerException.
        if(clipType==null){
            throw NullPointerException("clipType can not be null")
        }
        when(clipType){
            is ClipType.DelayClear ->{
                return OneTimeWorkRequestBuilder<ClipClearTask>().apply {
                    // The delay is read as seconds, so a value of 300 waits five minutes.
                    setInitialDelay(delayClearTime, TimeUnit.SECONDS)
                    // Passes the text to the task as input data under the key input_text.
                    setInputData(workDataOf("input_text" to clearText))
                    addTag("delay_clear_clip")
                }.build()
            }
            else ->{
                return OneTimeWorkRequestBuilder<ClipClearTask>().apply {
                    addTag("delay_clear_clip")
                }.build()
            }
        }
    }

    sealed class ClipType{
        object DelayClear : ClipType()
    }

}
