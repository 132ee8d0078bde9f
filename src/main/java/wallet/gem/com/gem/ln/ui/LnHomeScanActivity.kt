/*
 * Scans with the embedded camera view and hands the decoded text back to the caller. The view's
 * camera follows the screen's resume and pause.
 */
package wallet.gem.com.gem.ln.ui

import android.content.Intent
import android.os.Bundle
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity

/**
 * The Lightning wallet's scanner: the first code read comes back as result code 2 with extra "data".
 */
class LnHomeScanActivity : ATokenActivity() {
    override val layoutId: Int = R.layout.activity_ln_home_scan

    /**
     * Looked up on each access, so it works only after ATokenActivity.onCreate has set the layout.
     */
    private val barcodeView: DecoratedBarcodeView
        get() = findViewById(R.id.barcodeView)

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        // decodeSingle delivers one result, so only the first code read reaches the caller.
        barcodeView.decodeSingle { result ->
            setResult(2, Intent().putExtra("data", result.text))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The camera runs only between resume and pause, so it is released while the screen is
        // hidden.
        barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }
}
