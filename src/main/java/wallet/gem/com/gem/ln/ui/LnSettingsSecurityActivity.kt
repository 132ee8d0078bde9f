/*
 * Settings screen with three lock switches and a change-password row: a login gesture lock, a
 * login fingerprint lock and a pay fingerprint lock. Turning a login switch on or off starts a
 * verification or setup activity with a request code, and onActivityResult changes AppLockManager
 * only when that activity returns RESULT_OK. The pay switch uses dialogs instead and writes
 * PayLockManager and the stored pay password directly. onResume sets every switch again from the
 * managers, so a cancelled verification falls back to the stored lock state.
 */
package wallet.gem.com.gem.ln.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import kotlinx.android.synthetic.main.activity_ln_security_settings.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.account.ui.FingerprintUnlockActivity
import wallet.gem.com.gem.account.ui.GesturePasswordSettingActivity
import wallet.gem.com.gem.account.ui.GesturePasswordUnlockActivity
import wallet.gem.com.gem.ln.utils.LnWalletUtils2
import wallet.gem.com.gem.lock.AppLockManager
import wallet.gem.com.gem.lock.PayLockManager
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.LnToastUtils
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.view.SwitchButton

class LnSettingsSecurityActivity : ATokenActivity() {
    override val layoutId = R.layout.activity_ln_security_settings

    /**
     * Each request code sends one launched activity's result to its own branch in
     * onActivityResult, so the values must stay distinct.
     */
    companion object {
        private const val FINGERPRINT_SWITCH_REQUEST_CODE = 4
        private const val FINGERPRINT_CANCEL_REQUEST_CODE = 5
        private const val GESTURE_CANCEL_REQUEST_CODE = 2
        private const val GESTURE_DIRECT_SET_REQUEST_CODE = 3
        private const val FINGERPRINT_SWITCH_GRSTURE_REQUEST_CODE = 6
        private const val GESTURE_SETTING_REQUEST_CODE = 1
    }

    /**
     * Read from SpUtils in initView; when false, the change-password and pay rows are hidden.
     */
    private var isLn = false

    /**
     * A fingerprint lock counts as usable only when fingerprint is enabled and at least one
     * fingerprint is registered; both sync methods and both fingerprint toggles check this.
     */
    private fun isFingerprintReady(): Boolean {
        return AppLockManager.getFingerprintIdentify().isFingerprintEnable() && AppLockManager.getFingerprintIdentify().isRegisteredFingerprint()
    }

    // Lock types: 0 = none, 1 = fingerprint, 2 = gesture
    private fun syncGestureSwitches() {
        // A stored fingerprint lock with no usable fingerprint is cleared through unsetLock, so
        // the stored lock and the switches agree. The branches open at most one login switch, and
        // a lock type that matches no branch leaves both switches as they are.
        when (AppLockManager.getLockType()) {
            AppLockManager.LOCK_NONE -> {
                switchLoginFingerprint.setOpened(false)
                switchLoginGesture.setOpened(false)
            }
            AppLockManager.LOCK_FINGERPRINT -> {
                if (isFingerprintReady()) {
                    switchLoginFingerprint.setOpened(true)
                    switchLoginGesture.setOpened(false)
                } else {
                    AppLockManager.unsetLock()
                    switchLoginFingerprint.setOpened(false)
                    switchLoginGesture.setOpened(false)
                }
            }
            AppLockManager.LOCK_GESTURE -> {
                switchLoginFingerprint.setOpened(false)
                switchLoginGesture.setOpened(true)
            }
        }
    }

    private fun syncPaySwitch() {
        // Pay lock types are compared as raw 0 and 1, and any other value leaves the pay switch
        // unchanged. Type 1 without a usable fingerprint is reset, the same as the login
        // fingerprint case.
        when (PayLockManager.getLockType()) {
            0 -> {
                switchPayFingerprint.setOpened(false)
            }
            1 -> {
                if (isFingerprintReady()) {
                    switchPayFingerprint.setOpened(true)
                } else {
                    PayLockManager.unsetLock()
                    switchPayFingerprint.setOpened(false)
                }
            }
        }
    }

    /**
     * Only wires the listeners; the first switch states come from onResume.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initListener()
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_f5f8fa)
        isLn = SpUtils.getBoolean("sp_is_ln_wallet", false)
        if (!isLn) {
            layoutChangePassword.visibility = View.GONE
            llPaySet.visibility = View.GONE
        } else {
            // The row label is set through the localized resources from ToastUtils rather than
            // directly from the layout.
            layoutChangePassword.findViewById<TextView>(wallet.gem.com.gem.R.id.tvItemLeftText).text = ToastUtils.getLocalizedResources().getText(R.string.string_ln_settings_change_password)
        }
    }

    /**
     * The password checked in the dialog is passed to the change-password screen as the "password"
     * extra; a dismissed dialog opens nothing.
     */
    private fun showVerifyThenChangePassword() {
        DialogHelper.SingletonHolder.getInstance().showVerifyPswDialog(this, object : wallet.gem.com.gem.dialog.LnVerifyPswDialog.VerifyPswCallback {
            override fun onMakeSure(isMakeSure: Boolean, password: String) {
                if (isMakeSure) {
                    val intent = Intent(this@LnSettingsSecurityActivity, LnSettingsChangePasswordActivity::class.java)
                    intent.putExtra("password", password)
                    startActivity(intent)
                }
            }
        })
    }

    private fun initListener() {
        layoutChangePassword.setOnClickListener {
            showVerifyThenChangePassword()
        }

        switchLoginGesture.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
            override fun onOpened(v: SwitchButton?) {
                toggleLoginGestureOn()
            }

            override fun onClosed(v: SwitchButton?) {
                toggleLoginGestureOff()
            }
        })

        switchLoginFingerprint.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
            override fun onOpened(v: SwitchButton?) {
                toggleLoginFingerprintOn()
            }

            override fun onClosed(v: SwitchButton?) {
                toggleLoginFingerprintOff()
            }
        })

        switchPayFingerprint.setOnStateChangedListener(object : SwitchButton.OnStateChangedListener {
            override fun onOpened(v: SwitchButton?) {
                togglePayFingerprintOn()
            }

            override fun onClosed(v: SwitchButton?) {
                togglePayFingerprintOff()
            }
        })
    }

    private fun toggleLoginGestureOn() {
        // While the fingerprint lock is active, the user must first pass fingerprint unlock (code
        // 3), and only its OK result opens gesture setup; otherwise setup opens straight away.
        if (AppLockManager.getLockType() == AppLockManager.LOCK_FINGERPRINT) {
            startFingerprintUnlock(GESTURE_DIRECT_SET_REQUEST_CODE)
        } else {
            startGesturePasswordSetting()
        }
    }

    private fun startGesturePasswordSetting() {
        val intent = Intent(this, GesturePasswordSettingActivity::class.java)
        intent.putExtra("enable_lock", true)
        intent.putExtra("setting_lock", true)
        // An OK result with code 1 shows the gesture switch as open and the fingerprint switch as
        // closed.
        startActivityForResult(intent, GESTURE_SETTING_REQUEST_CODE)
    }

    private fun toggleLoginGestureOff() {
        // The gesture lock is removed only after the unlock screen returns RESULT_OK with code 2.
        startGestureUnlock(GESTURE_CANCEL_REQUEST_CODE)
    }

    private fun toggleLoginFingerprintOn() {
        if (isFingerprintReady()) {
            // Moving from gesture to fingerprint takes two steps: gesture unlock (code 6), then
            // fingerprint unlock (code 4), and only then is the fingerprint lock set.
            if (AppLockManager.getLockType() == AppLockManager.LOCK_GESTURE) {
                startGestureUnlock(FINGERPRINT_SWITCH_GRSTURE_REQUEST_CODE)
            } else {
                startFingerprintUnlock(FINGERPRINT_SWITCH_REQUEST_CODE)
            }
        } else {
            // Without a usable fingerprint, the switch is pushed back off and an error toast is
            // shown.
            if (switchLoginFingerprint != null) {
                switchLoginFingerprint.setOpened(false)
            }
            LnToastUtils.showErrorToastRes(R.string.finger_print_open)
        }
    }

    private fun toggleLoginFingerprintOff() {
        // The login fingerprint lock is cleared only when this unlock returns RESULT_OK with code
        // 5.
        startFingerprintUnlock(FINGERPRINT_CANCEL_REQUEST_CODE)
    }

    private fun togglePayFingerprintOn() {
        if (isFingerprintReady()) {
            // Two dialogs in sequence: the password entered in the verify dialog is what gets
            // saved as the pay password, and only after the second dialog is also confirmed. The
            // pay lock is set in the same step.
            DialogHelper.SingletonHolder.getInstance().showVerifyPswDialog(this, object : wallet.gem.com.gem.dialog.LnVerifyPswDialog.VerifyPswCallback {
                override fun onMakeSure(isMakeSure: Boolean, input: String) {
                    if (isMakeSure) {
                        DialogHelper.SingletonHolder.getInstance().showLnPswDialog(this@LnSettingsSecurityActivity, object : wallet.gem.com.gem.dialog.LnPswDialog.PswCallback {
                            override fun onMakeSure(isMakeSure: Boolean, tranPwd: String?) {
                                if (isMakeSure) {
                                    PayLockManager.setFingerprintLock()
                                    LnWalletUtils2.savePayPassword(input)
                                    switchPayFingerprint.setOpened(true)
                                    LnToastUtils.postToastWithIconRes(R.string.string_setting_succeed, R.drawable.ln_toast_ok)
                                }
                            }
                        })
                    }
                }
            })
        } else {
            LnToastUtils.showErrorToastRes(R.string.finger_print_open)
        }
    }

    private fun togglePayFingerprintOff() {
        // Confirming the dialog clears both the pay lock and the saved pay password together, so
        // no stored pay password remains without the lock.
        DialogHelper.SingletonHolder.getInstance().showLnPswDialog(this, object : wallet.gem.com.gem.dialog.LnPswDialog.PswCallback {
            override fun onMakeSure(isMakeSure: Boolean, tranPwd: String?) {
                if (isMakeSure) {
                    PayLockManager.unsetLock()
                    LnWalletUtils2.clearPayPassword()
                    switchPayFingerprint.setOpened(false)
                    LnToastUtils.postToastWithIconRes(R.string.string_setting_succeed, R.drawable.ln_toast_ok)
                }
            }
        })
    }

    /**
     * Both unlock screens get the same "go_setting" and "is_ln" extras; only the request code
     * decides what happens with their result.
     */
    private fun startFingerprintUnlock(requestCode: Int) {
        val intent = Intent(this, FingerprintUnlockActivity::class.java)
        intent.putExtra("go_setting", true)
        intent.putExtra("is_ln", true)
        startActivityForResult(intent, requestCode)
    }

    private fun startGestureUnlock(requestCode: Int) {
        val intent = Intent(this, GesturePasswordUnlockActivity::class.java)
        intent.putExtra("go_setting", true)
        intent.putExtra("is_ln", true)
        startActivityForResult(intent, requestCode)
    }

    override fun onResume() {
        super.onResume()
        // Runs after onActivityResult when returning from a launched screen, so a switch the user
        // flipped is reset here if the verification was cancelled.
        syncGestureSwitches()
        syncPaySwitch()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, and the stored lock stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                GESTURE_CANCEL_REQUEST_CODE -> {
                    AppLockManager.unsetLock()
                    switchLoginGesture.setOpened(false)
                    LnToastUtils.postToastWithIconRes(R.string.string_setting_succeed, R.drawable.ln_toast_ok)
                }
                FINGERPRINT_CANCEL_REQUEST_CODE -> {
                    AppLockManager.unsetLock()
                    switchLoginFingerprint.setOpened(false)
                    LnToastUtils.postToastWithIconRes(R.string.string_setting_succeed, R.drawable.ln_toast_ok)
                }
                FINGERPRINT_SWITCH_REQUEST_CODE -> {
                    // Fingerprint and gesture are mutually exclusive login locks, so the gesture
                    // switch is closed when the fingerprint lock is set.
                    AppLockManager.setFingerprintLock()
                    switchLoginGesture.setOpened(false)
                    switchLoginFingerprint.setOpened(true)
                    LnToastUtils.postToastWithIconRes(R.string.string_setting_succeed, R.drawable.ln_toast_ok)
                }
                // Second step of moving from gesture to fingerprint: after the code 6 unlock
                // succeeds, fingerprint unlock is started with code 4, which then sets the lock in
                // the branch above.
                FINGERPRINT_SWITCH_GRSTURE_REQUEST_CODE -> startFingerprintUnlock(FINGERPRINT_SWITCH_REQUEST_CODE)
                // After the fingerprint check (code 3) succeeds, gesture setup is opened, and its
                // result comes back as code 1.
                GESTURE_DIRECT_SET_REQUEST_CODE -> startGesturePasswordSetting()
                // This branch makes no AppLockManager call; it only updates the switches and shows
                // the success toast.
                GESTURE_SETTING_REQUEST_CODE -> {
                    switchLoginFingerprint.setOpened(false)
                    switchLoginGesture.setOpened(true)
                    LnToastUtils.postToastWithIconRes(R.string.string_setting_succeed, R.drawable.ln_toast_ok)
                }
                else -> {
                }
            }
        }
    }
}
