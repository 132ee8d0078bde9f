/*
 * Shows the current wallet's recovery phrase as an encrypted QR code, lets the user save it as an
 * image and scan it back, then submits a backup verification. initData gets the password (from the
 * intent or a PIN dialog), decrypts the stored seed off the main thread and renders the QR.
 * initView starts the proof-of-work request at once, and saving leads to a scan whose result comes
 * back in onActivityResult. backupFlag gathers the two results, and submitIfReady sends the final
 * verification only when both are in.
 */
package wallet.gem.com.gem.wallet.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.quarefen.hdaccount.utils.CryptoUtils
import com.quarefen.hdaccount.utils.HexUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_qr_code.*

import kotlin.experimental.or

import wallet.gem.com.atoken.R
import wallet.gem.com.gem.eos.ui.PSWDialog
import wallet.gem.com.gem.home.bean.VerifyResultBean
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.HintPopManager
import wallet.gem.com.gem.utils.MnemonicUtils
import wallet.gem.com.gem.utils.ScanHelper
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.TimeUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * QR code backups
 */
class QRCodeBackupsActivity : ATokenActivity(), MnemonicUtils.VerifyResultCallback {

    /**
     * QR bitmap shown on screen and passed to the hint popup for saving; recycled in onDestroy.
     */
    private var bitmap: Bitmap? = null
    /**
     * Snapshot of the laid-out hint view that is written to storage.
     */
    private var saveImage: Bitmap? = null
    private var walletId: String? = null
    private var walletName: String? = null
    /**
     * Bit set once the proof-of-work result arrives in onResult.
     */
    private val POW_DONE: Byte = 0x01.toByte()
    /**
     * Bit set once the backup scan returns successfully; distinct from POW_DONE so both can be
     * OR-ed into backupFlag.
     */
    private val PICK_DONE: Byte = 0x10.toByte()

    /**
     * Starts at zero; after onResult it is 0x01, and after the scan result it becomes 0x11, the
     * value submitIfReady waits for.
     */
    private var backupFlag: Byte = 0x00.toByte()
    /**
     * Request parameters built in startPow; onResult adds the proof-of-work fields before the
     * final submit.
     */
    private var jsonParams: JsonParams? = null
    private var passwordSeed: ByteArray? = null
    override val layoutId: Int
        get() = R.layout.activity_qr_code

    /**
     * POW_DONE + PICK_DONE is 0x11, so the submit happens only when both bits are set, whichever
     * callback arrives last.
     */
    private fun submitIfReady() {
        if (backupFlag == (POW_DONE + PICK_DONE).toByte()) {
            MnemonicUtils.submitMnemonicVerification(this, jsonParams, walletId, passwordSeed, this, false, false)
        }
    }

    /**
     * Wallet password; empty means it has not been entered yet, which sends initData to the PIN
     * dialog.
     */
    private var pwd = ""

    override fun initData(bundle: Bundle?) {
        if (pwd.isNotEmpty()) {
            showProgress()
            // Decryption and QR generation run on the io scheduler, and the image is set on the
            // main thread.
            Observable.just(pwd)
                .map {
                    var ret: Bitmap? = null
                    try {
                        if (walletId.isNullOrEmpty()) {
                            // With no wallet id from the intent, the current wallet is used, and
                            // the chosen id is stored under "backup_walletId".
                            walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
                        }
                        SpUtils.putString("backup_walletId", walletId)
                        walletName = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletNameById(walletId)
                        val mnemonicEn = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getRandomSeed(walletId)
                        if (!TextUtils.isEmpty(mnemonicEn)) {
                            val mnemonicStr = CryptoUtils.decryptSeed(pwd.toString(), mnemonicEn)
                            val length = mnemonicStr.length
                            // The first three characters of the decrypted seed are dropped and the
                            // rest is read as hex entropy for the mnemonic words.
                            val hexSeed = mnemonicStr.substring(3, length)
                            val words = MnemonicUtils.entropyToMnemonic(HexUtils.hexToBytes(hexSeed))
                            val sb = MnemonicUtils.joinWords(words)
                            // The joined phrase is re-encrypted with the same password, so the QR
                            // holds only ciphertext behind the "atokenMnemonic:" prefix.
                            val encrypted = CryptoUtils.encryptMnemonic(pwd, sb)
                            bitmap = CommonUtils.createDefaultQrBitmap("atokenMnemonic:$encrypted")
                            ret = bitmap
                        }
                    } catch (e: Exception) {
                        Throwable(e.message)
                    }
                    // If no seed is stored or decryption throws, ret stays null; in RxJava 2 a
                    // null from map goes to the error consumer, which closes the screen.
                    ret
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer {
                        ivQRCode.setImageBitmap(bitmap)
                        dismissProgress()
                    },
                    Consumer {
                        dismissProgress()
                        finish()
                    }
                )
        } else {
            DialogHelper.SingletonHolder.getInstance().showPinDialogForWallet(this, walletId, object : PSWDialog.PinDialogListener {
                override fun onMakeSure(success: Boolean, pwd: String) {
                    if (success) {
                        // Stores the confirmed password and re-enters initData, which now takes
                        // the decrypting branch.
                        this@QRCodeBackupsActivity.pwd = pwd
                        initData(null)
                    }
                }
            })
        }
    }

    override fun initView() {
        // FLAG_SECURE keeps the window holding the phrase out of screenshots and non-secure
        // displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        pwd = intent?.getStringExtra("field_pwd") ?: ""
        // Missing extras become empty strings, so initData falls back to the current wallet id.
        walletId = intent?.getStringExtra("mnemon_wallet_id") ?: ""
        passwordSeed = intent?.getByteArrayExtra("password_seed")

        // Proof-of-work starts at once so it can run while the user saves and scans; onResult
        // sets POW_DONE.
        startPow()

        btnSave.setOnClickListener {
            requestStoragePermissions()
        }
    }

    private fun startPow() {

        // walletId is passed in two parameter positions of buildWalletParams.
        jsonParams = MnemonicUtils.buildWalletParams(walletId, passwordSeed, walletId, false)
        MnemonicUtils.submitMnemonicVerification(this, jsonParams, walletId, passwordSeed, this, false, false)
    }

    private fun requestStoragePermissions() {
        // Saving needs storage read and write access plus the camera for the scan that follows; if
        // any is missing, all three are requested under code 0x21.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            saveQrCode()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), 0x21)
        }
    }

    private fun saveQrCode() {
        showProgress()
        val hintPopManager = HintPopManager.SingletonHolder.getInstance()
        // The hint popup lays out a view holding the QR inside llContainer; capture waits for the
        // layout callback, since a view cannot be drawn before it has a size.
        hintPopManager.showHint(
            this, llContainer, bitmap, object : ViewReadyListener {
                override fun onViewLaidOut(view: View) {
                    // A zero height means layout is not complete, so nothing is captured or saved
                    // on that call.
                    if (view.height > 0) {
                        saveImage = CommonUtils.captureView(view)
                        // The file name is the wallet name plus the formatted current time, for
                        // example "<name>-<time>.png"; an empty or null path from saveQrImage
                        // counts as failure.
                        val saveQrImage = CommonUtils.saveQrImage(this@QRCodeBackupsActivity, saveImage, "$walletName-${TimeUtils.formatDateTime(System.currentTimeMillis())}.png")
                        if (!saveQrImage.isNullOrEmpty()) {
                            dismissProgress()
                            HintPopManager.SingletonHolder.getInstance().dismissHint()
                            ToastUtils.showPlainToastRes(R.string.save_qrcode)
                            // After a successful save the user scans the backup; its result
                            // returns to onActivityResult.
                            ScanHelper.startBackUpScan(this@QRCodeBackupsActivity, 2)
                        } else {
                            dismissProgress()
                            HintPopManager.SingletonHolder.getInstance().dismissHint()
                            ToastUtils.showPlainToastRes(R.string.fail)
                        }
                    }
                }
            })
    }

    /**
     * Called with the proof-of-work result; a null bean leaves POW_DONE unset, so no final submit
     * can follow from it.
     */
    override fun onResult(bean: VerifyResultBean?) {
        if (bean == null) {
            return
        }
        jsonParams?.apply {
            // The hash and both nonces join jsonParams before submitIfReady may send it.
            addParam("powHash", bean.getsHash())?.addParam("signNonce", bean.getSignNonce())?.addParam("powNonce", bean.getnNonce())
        }
        backupFlag = backupFlag or POW_DONE
        submitIfReady()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 49374 marks the scan as done; any other code
        // or a cancelled result is ignored.
        if (requestCode == 49374 && resultCode == Activity.RESULT_OK) {
            backupFlag = backupFlag or PICK_DONE
            submitIfReady()
        }
    }

    override fun onDestroy() {
        // Frees the pixel memory of both bitmaps and drops the references.
        bitmap?.recycle()
        bitmap = null
        saveImage?.recycle()
        saveImage = null
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            0x21 -> {
                var sumCode = 0
                // Results are checked by position, matching the order of the request array: read,
                // write, camera. Each grant adds one, so only 3 triggers the save.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                    sumCode += 1
                }
                if (grantResults.isNotEmpty() && grantResults[1] == PackageManager.PERMISSION_GRANTED && permissions[1] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                    sumCode += 1
                }
                if (grantResults.isNotEmpty() && grantResults[2] == PackageManager.PERMISSION_GRANTED && permissions[2] == Manifest.permission.CAMERA) {
                    sumCode += 1
                }
                if (sumCode == 3) {
                    saveQrCode()
                } else {
                    ToastUtils.showErrorToastRes(R.string.mnemonic_jurisdiction_toast)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Local name for the popup's layout callback, implemented anonymously in saveQrCode.
     */
    internal interface ViewReadyListener : HintPopManager.ViewReadyListener
}
