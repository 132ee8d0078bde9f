/*
 * Scans a chip QR code with the camera or decodes one from a gallery image, and accepts only text
 * that starts with "ATokenMCWS:". The camera path runs through CustomerCaptureManager's listener
 * into analyticResult, and the gallery path runs through toMatisse, the permission callback,
 * startGalleyForResult and onActivityResult. Both paths end in checkData. The "index" extra
 * decides whether the text opens MnemonicChipCompoundActivity or goes back to the caller. Text
 * without the prefix shows an error toast and closes the screen after one second.
 */
package wallet.gem.com.gem.chip.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.zxing.Result
import com.jakewharton.rxbinding3.view.clicks
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.orhanobut.logger.Logger
import java.util.concurrent.TimeUnit
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.home.listener.CustomerCaptureManager
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.ToastUtils

class MnemonicChipCaptureActivity : ATokenActivity(),
    DecoratedBarcodeView.TorchListener {

    /**
     * The live camera decoder. It is rebuilt in initCapture and must follow the activity's pause,
     * resume, save and destroy calls.
     */
    private var capture: CustomerCaptureManager? = null


    /**
     * Read from the launching intent in initView and passed on in every outgoing intent or result.
     */
    private var isFromPrepare = false
    override val layoutId: Int
        get() = R.layout.activity_mnemonic_chip_capture

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Request 33 comes from toMatisse, which lists READ_EXTERNAL_STORAGE first, so element
            // 0 is the read grant. If it is denied, nothing happens and the scanner stays open.
            33 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                startGalleyForResult()
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        initCapture(bundle)
        // A missing extra leaves -1, which checkData treats as "no caller slot", so the scan opens
        // the compound screen instead of returning a result.
        index = intent?.getIntExtra("index", -1) ?: -1

    }

    private var index = -1

    override fun initView() {
        isFromPrepare = intent?.getBooleanExtra("is_from_prepare", false) ?: false
        // throttleFirst ignores repeat taps within 500 ms, so one burst of taps runs back() or the
        // gallery flow only once.
        plusSelf(findViewById<ImageView>(wallet.gem.com.gem.R.id.back).clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                back()
            })
        plusSelf(findViewById<TextView>(wallet.gem.com.gem.R.id.album).clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                toMatisse()
            })

    }

    override fun onTorchOff() {
    }

    override fun onTorchOn() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker usually returns a null intent, so it is dropped before the request
        // code is checked.
        if (data == null) return
        when (requestCode) {
            3 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val uri = data.data
                    var result: Result? = null
                    try {
                        // A decoding exception is only logged. It leaves result null, which falls
                        // into the failure toast below.
                        result = CommonUtils.decodeQrFromUri(this, uri)
                    } catch (e: Exception) {
                        Log.e("CustomCaptureAct= ${e.message}", e.message)
                    }

                    if (result != null && result.text != null && (result.text).startsWith("ATokenMCWS:")) {
                        checkData(result.text)
                    } else {
                        ToastUtils.showErrorToastRes(R.string.string_chip_scan_fail)
                        // The one-second delay keeps the toast visible before the activity closes.
                        Handler().postDelayed({
                            finish()
                        }, 1000)

                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The decoder is released before the superclass teardown.
        capture?.destroy()
        super.onDestroy()

    }

    /**
     * Every key is first passed to the scanner view and then treated as leaving the screen.
     * Returning true consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val barcodeScannerView = findViewById<DecoratedBarcodeView>(wallet.gem.com.gem.R.id.barcodeScannerView)
        barcodeScannerView.onKeyDown(keyCode, event)
        back()

        return true
    }

    override fun onPause() {
        capture?.pause()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        capture?.resume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture?.onSaveInstanceState(outState)
    }

    /**
     * Applies the same prefix check as the gallery path. For example, "ATokenMCWS:abc" goes on to
     * checkData, while "abc" or null shows the failure toast.
     */
    private fun analyticResult(address: String?) {
        Logger.d("dev analyticResult = $address")
        if (address != null && address.startsWith("ATokenMCWS:")) {
            checkData(address)
        } else {
            ToastUtils.showErrorToastRes(R.string.string_chip_scan_fail)
            android.os.Handler().postDelayed({
                finish()
            }, 1000L)
        }


    }

    private fun initCapture(savedInstanceState: Bundle?) {

        // Any earlier manager is destroyed before a new one is bound to the same scanner view.
        capture?.destroy()
        capture = null

        var dbv = findViewById<DecoratedBarcodeView>(wallet.gem.com.gem.R.id.barcodeScannerView)
        capture =
            CustomerCaptureManager(this,
                dbv, object : CustomerCaptureManager.ScanResultListener {
                    override fun onScanResult(result: String?) {
                        // Empty and null scans are ignored, so the camera keeps decoding.
                        if (!hasResult && result != null && result.isNotEmpty()) {
                            analyticResult(result)
                        }
                    }
                })

        // The manager must be initialized with the intent and saved state before decode() starts
        // scanning.
        capture?.initialize(intent, savedInstanceState)
        capture?.decode()
    }


    private var hasResult = false

    private fun startGalleyForResult() {
        try {
            // 使用系统api
            val photoPickIntent = Intent(Intent.ACTION_GET_CONTENT)
            photoPickIntent.type = "image/*"
            // Request code 3 is the one onActivityResult handles. Any failure to launch the picker
            // is only logged.
            startActivityForResult(photoPickIntent, 3)
        } catch (e: Exception) {
            Log.e("CustomCapturePre = ${ e.message}", e.message)
        }
    }

    private fun toMatisse() {
        val writePermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val readPermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // The picker opens at once only when both storage permissions are already held. Otherwise
        // the flow resumes in onRequestPermissionsResult.
        if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
            startGalleyForResult()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                33
            )
        }
    }

    private fun checkData(data: String) {
        // With index -1, the scanned text is forwarded as "data" to MnemonicChipCompoundActivity.
        // With any other index, it goes back to the caller as SCAN_RESULT along with that index.
        if (index == -1) {

            startActivity(Intent(this, MnemonicChipCompoundActivity::class.java).apply {
                putExtra("data", data)
                putExtra("is_from_prepare", isFromPrepare)
            })
            finish()
        } else {
            val intent = Intent()
            intent.putExtra("SCAN_RESULT", data)
            intent.putExtra("index", index)
            intent.putExtra("is_from_prepare", isFromPrepare)
            setResult(Activity.RESULT_OK, intent)
            finish()

        }
    }

    /**
     * Returns RESULT_OK with only the index and no SCAN_RESULT, so the caller can tell that the
     * user left without scanning.
     */
    private fun back() {
        val intent = Intent()
        intent.putExtra("index", index)
        setResult(Activity.RESULT_OK, intent)
        intent.putExtra("is_from_prepare", isFromPrepare)
        finish()
    }
}
