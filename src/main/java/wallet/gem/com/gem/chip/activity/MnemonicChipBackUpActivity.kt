/*
 * Shows a chip backup card holding a QR code of the address extra, the chip number and the wallet
 * name, lets the user rename it and saves it as an image. initView reads the "address" extra,
 * looks up the ChipScanBean in ChipRepository and wires throttled taps; initData draws the QR code
 * off the main thread and fills both the visible views and a hidden copy used for saving. Saving
 * needs storage and camera permissions and captures the hidden copy. Until a save succeeds,
 * leaving asks for confirmation.
 */
package wallet.gem.com.gem.chip.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_mnemonic_chip_scan.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.chip.bean.ChipScanBean
import wallet.gem.com.gem.dialog.TwoBtnDialog
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.ChipRepository
import wallet.gem.com.gem.utils.CommonDialogs
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.DisplayUtils
import wallet.gem.com.gem.utils.ToastUtils

class MnemonicChipBackUpActivity : ATokenActivity() {

    /**
     * Becomes true only after an image is saved; back() then finishes without the dialog.
     */
    private var hasSave = false

    /**
     * QR side in pixels: screen width minus 122dp, for example 1080 − 366 = 714 if 122dp is 366
     * px.
     */
    private var imageSize = 0

    /**
     * Used both as the QR content and as the repository lookup key.
     */
    private var addressStr = ""

    override val layoutId = R.layout.activity_mnemonic_chip_scan

    private var chipScanBean: ChipScanBean? = null

    /**
     * Kept so onDestroy can recycle it.
     */
    private var bitmapShow: Bitmap? = null

    @SuppressLint("CheckResult")
    override fun initData(savedInstanceState: Bundle?) {
        // Nothing is shown when there is no bean, or when its mnemonic is null or empty.
        val chipMnemonic = chipScanBean?.chipMnemonic ?: return
        if (chipMnemonic.isNotEmpty()) {
            showProgress()
            // The QR bitmap is built on the io scheduler and applied on the main thread; on error
            // the progress is dismissed and the screen closes.
            Observable.just(addressStr)
                    .map {
                        bitmapShow = CommonUtils.createQrBitmap(addressStr, imageSize)
                        bitmapShow
                    }
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The chip number is formatted from chipIndex, with 0 used when there is
                        // no bean.
                        val numberChip = String.format(
                                resources.getString(R.string.string_chip_id_number),
                                (chipScanBean?.chipIndex ?: 0)
                        )
                        val nameChip = chipScanBean?.walletName ?: "ATOKEN"

                        this@MnemonicChipBackUpActivity.ivQRCode.setImageBitmap(it)

                        this@MnemonicChipBackUpActivity.tvChipNumber.text = numberChip

                        this@MnemonicChipBackUpActivity.tvChipName.text = nameChip

                        // The save copies mirror the visible views so the captured image matches
                        // what is on screen.
                        this@MnemonicChipBackUpActivity.ivQRCodeSave.setImageBitmap(it)

                        this@MnemonicChipBackUpActivity.tvChipNameSave.text = nameChip

                        this@MnemonicChipBackUpActivity.tvChipNumberSave.text = numberChip

                        dismissProgress()
                    }, {
                        dismissProgress()
                        finish()
                    })
        }
    }

    private fun back() {
        if (hasSave) {
            finish()
        } else {
            CommonDialogs.showChipScanBackDialog(this, object : TwoBtnDialog.ClickListener {
                override fun onClickTwoCancel(view: View?) {
                    finish()
                }

                // The positive button does nothing, so the user stays on the screen.
                override fun onClickTwoPositive(view: View?) {
                }
            })
        }
    }

    private fun toMatisse() {
        // All three permissions must already be granted to save directly; otherwise they are
        // requested with code 33, handled in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            saveImage()
        } else {
            //没有权限，申请权限
            ActivityCompat.requestPermissions(this, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA), 33)
        }
    }

    private fun saveImage() {
        showProgress()
        // Runs 100 ms later on the main thread; the hidden layout is made visible only while it is
        // captured, then hidden again.
        Handler().postDelayed({
            llChipImage.visibility = View.VISIBLE

            val bitmap = CommonUtils.captureView(llChipImage)

            // Named from walletName, "_", the formatted chip number and ".png"; a null walletName
            // puts the text "null" in the name.
            val savedPath = CommonUtils.saveQrImage(this, bitmap, "${chipScanBean?.walletName}_" + String.format(
                    resources.getString(R.string.string_chip_id_number),
                    (chipScanBean?.chipIndex ?: 0)
            ) + ".png")

            llChipImage.visibility = View.INVISIBLE

            dismissProgress()

            // Only the saved file is needed, so the captured bitmap is recycled.
            bitmap?.recycle()

            // A null or empty path counts as failure and leaves hasSave false.
            if (!savedPath.isNullOrEmpty()) {
                hasSave = true

                ToastUtils.showPlainToastRes(R.string.string_chip_qrcode_save_success)
            } else {
                ToastUtils.showPlainToastRes(R.string.fail)
            }
        }, 100L)
    }

    override fun initView() {
        imageSize = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(122f)

        addressStr = intent?.getStringExtra("address") ?: ""
        if (addressStr.isNotEmpty()) {
            chipScanBean = ChipRepository.instance.getChipScanBean(addressStr)
        }
        chipScanBean ?: run {
            finish()
        }

        // throttleFirst drops repeated taps within one second.
        plusSelf(btnSaveTo.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { toMatisse() })

        plusSelf(tvChipName.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    starEdit()
                })

        plusSelf(ivEditOk.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    editFinish()
                })

        topBar.setBackListener {
            back()
        }
    }

    private fun starEdit() {
        // Saving is disabled while editing, so the image cannot be captured with a half-edited
        // name.
        btnSaveTo.isEnabled = false
        switchShowOrEdit(false)
    }

    private fun editFinish() {

        //edChipName
        val edChipName = edChipName.text.toString()

        // Blank or whitespace-only names are rejected; an accepted name is shown untrimmed on both
        // the visible and saved views.
        if (edChipName.trim().isNotEmpty()) {
            //变更显示的名字
            //显示界面
            tvChipName.text = edChipName
            tvChipNameSave.text = edChipName
            switchShowOrEdit(true)
            btnSaveTo.isEnabled = true
        } else {
            ToastUtils.showPlainToastRes(R.string.string_chip_notice_is_not_null)
        }
    }

    override fun onDestroy() {
        bitmapShow?.recycle()
        bitmapShow = null
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first key-down is consumed; repeats from a held key go to the default
            // handling.
            if (event?.repeatCount == 0) {
                back()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            33 -> {
                var grantCount = 0
                // Each of the three grants is checked against its position in the request order,
                // and saving goes ahead only when all three match.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                    grantCount += 1
                }
                if (grantResults.isNotEmpty() && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && permissions[1] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                    grantCount += 1
                }
                if (grantResults.isNotEmpty() && grantResults[2] == PackageManager.PERMISSION_GRANTED
                        && permissions[2] == Manifest.permission.CAMERA) {
                    grantCount += 1
                }
                if (grantCount == 3) {
                    saveImage()
                } else {
                    ToastUtils.showPlainToastRes(R.string.mnemonic_jurisdiction_toast)
                }
            }
        }
    }

    /**
     * 显示还是修改
     */
    private fun switchShowOrEdit(isShow: Boolean) {
        if (isShow) {
            tvChipName.visibility = View.VISIBLE
            llEditName.visibility = View.GONE
        } else {
            // INVISIBLE keeps the name's layout space while the edit row is shown.
            tvChipName.visibility = View.INVISIBLE
            llEditName.visibility = View.VISIBLE
        }
    }
}
