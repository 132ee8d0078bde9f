/*
 * Presents import options as four clickable layouts, each opening another screen:
 * MnemonicImportActivity, a QR scan, ChooseMainChainActivity, or MnemonicChipCaptureActivity with
 * is_from_prepare set. Every click stream is throttled and its subscription is handed to plusSelf.
 * The QR path first checks storage and camera permissions; if any is missing it requests them with
 * code 0x21, and onRequestPermissionsResult starts the scan under that same code only when all
 * three come back granted.
 */
package wallet.gem.com.gem.wallet.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_wallet_real_import_guide.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.chip.activity.MnemonicChipCaptureActivity
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.ScanHelper
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastUtils

class WalletRealImportGuideActivity : ATokenActivity() {
    override val layoutId = R.layout.activity_wallet_real_import_guide

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        // throttleFirst lets the first click through and drops further clicks within 500 ms, so a
        // quick double tap opens only one screen.
        val mnemonicDisposable = import_mn_layout.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            val intent = Intent(this, MnemonicImportActivity::class.java)
            startActivity(intent)
        }
        plusSelf(mnemonicDisposable)
        val qrDisposable = import_qr_layout.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            toMatisse()
        }
        plusSelf(qrDisposable)
        val keyDisposable = import_key_layout.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            startActivity(Intent(this, ChooseMainChainActivity::class.java))
        }
        plusSelf(keyDisposable)
        val mnemonicBackDisposable = import_mnemonic_back_layout.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            val intent = Intent(this, MnemonicChipCaptureActivity::class.java)
            intent.putExtra("is_from_prepare", true)
            startActivity(intent)
        }
        plusSelf(mnemonicBackDisposable)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    // Scans right away when storage and camera access are granted, otherwise asks for them first
    private fun toMatisse() {
        // Order matters: onRequestPermissionsResult checks index 0 for read storage, 1 for write
        // storage and 2 for camera, matching this array.
        val params = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        ) {
            scan()
        } else {
            // This request code must match the branch in onRequestPermissionsResult, otherwise the
            // answer falls into the empty else branch and nothing happens.
            ActivityCompat.requestPermissions(this, params, 0x21)
            return
        }
    }

    private fun scan() {
        // Reached either straight from toMatisse or after the permission answer; the second
        // argument is passed as 1.
        ScanHelper.startBackUpScan(this, 1)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            0x21 -> {
                // All three requested permissions must be granted before scanning
                var permissionCount = 0
                // A position counts only when its result is granted and its name is the one
                // requested at that index; granting both storage permissions but denying the
                // camera gives a count of 2, so the toast appears instead of the scan.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE
                ) permissionCount++
                if (grantResults.isNotEmpty() && grantResults[1] == PackageManager.PERMISSION_GRANTED && permissions[1] == Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) permissionCount++
                if (grantResults.isNotEmpty() && grantResults[2] == PackageManager.PERMISSION_GRANTED && permissions[2] == Manifest.permission.CAMERA) permissionCount++
                when (permissionCount) {
                    3 -> scan()
                    else -> ToastUtils.showPlainToastRes(R.string.mnemonic_jurisdiction_toast)
                }
            }
            else -> {
            }
        }
        return
    }
}
