package wallet.gem.com.gem.home.listener

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * zxing's CaptureManager for a screen that handles the scanned text itself: the text goes to the
 * listener instead of being returned as the activity's result.
 */
class CustomerCaptureManager(activity: Activity, barcodeView: DecoratedBarcodeView,
                             private val listener: ScanResultListener) : CaptureManager(activity, barcodeView) {

    interface ScanResultListener {
        fun onScanResult(result: String?)
    }

    fun initialize(intent: Intent?, savedInstanceState: Bundle?) = initializeFromIntent(intent, savedInstanceState)

    fun pause() = onPause()

    fun resume() = onResume()

    fun destroy() = onDestroy()

    override fun returnResult(rawResult: BarcodeResult?) {
        listener.onScanResult(rawResult?.text)
    }
}
