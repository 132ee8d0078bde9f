/*
 * Checks the name and password a user enters for a wallet imported from mnemonic words, then
 * passes them on to the coin-selection screen. Each confirm tap stores the password in a field and
 * runs the checks in a fixed order. A tap that passes every check leads to onVerifyCode, either
 * through JYVerifyManager's callback or directly with an empty code. onVerifyCode then sends the
 * stored password, the session id and this screen's mnemonic extra onward. A verifier made by a
 * passing tap is released in onDestroy.
 */
package wallet.gem.com.gem.wallet.ui

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.quarefen.hdaccount.utils.AddressChecker
import java.util.concurrent.TimeUnit
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.view.Topbar
import wallet.gem.com.gem.wallet.JYVerifyManager
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * Names the wallet imported from the mnemonic words (extra "mnemonic_list", JSON; "name" may
 * suggest a name) and sets its password, with the checks of SetPwdActivity; after the
 * verification the coins are chosen on SelectImportCoinActivity (type 2).
 */
class MnemonicImportSubmitActivity : ATokenActivity(), JYVerifyManager.VerifyCallBack {
    override val layoutId = R.layout.activity_mnemonic_import_submit

    /**
     * Set on each confirm tap before the checks run, and read later by onVerifyCode; it stays
     * empty until the first tap.
     */
    private var pwd = ""
    /**
     * Null until a tap passes every check while verification is required.
     */
    private var jyVerifyManager: JYVerifyManager? = null

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        findViewById<Topbar>(R.id.topbar).setTitle(getString(R.string.string_import_wallet))
        CommonUtils.setPolicyLinks(this, findViewById(R.id.lawLink))
        // The "name" extra is optional; without it, the field keeps the layout's own text.
        intent.getStringExtra("name")?.let { findViewById<EditText>(R.id.editWalletName).setText(it) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // throttleFirst drops any tap that comes within 500 ms of the last accepted one, so a
        // double tap runs the checks only once.
        plusSelf(findViewById<TextView>(R.id.btnConfirm).clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            val walletName = findViewById<EditText>(R.id.editWalletName).text.toString()
            pwd = findViewById<EditText>(R.id.pwdFirst).text.toString()
            val rePwd = findViewById<EditText>(R.id.pwdSecond).text.toString()
            // The first failing case wins, in this order: blank name, name over 20 characters,
            // name already used, empty password, password too short or invalid, passwords not
            // matching, terms not accepted. For example, a 21-character name shows the too-long
            // dialog even when the password is empty.
            when {
                walletName.isBlank() -> DialogHelper.SingletonHolder.getInstance()
                    .showOneBtnDialog(this, getString(R.string.string_multi_wallet_name_len))
                walletName.length > 20 -> DialogHelper.SingletonHolder.getInstance()
                    .showOneBtnDialog(this, getString(R.string.string_multi_wallet_too_long))
                ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isRepeatWalletName(walletName) ->
                    DialogHelper.SingletonHolder.getInstance()
                        .showOneBtnDialog(this, getString(R.string.string_multi_wallet_cannot_name_not_equal))
                pwd.isEmpty() -> ToastUtils.showErrorToastRes(R.string.string_pwd_cant_be_null)
                // A password needs at least 6 characters and must also pass
                // AddressChecker.isValidPassword.
                pwd.length < 6 || !AddressChecker.isValidPassword(pwd) -> ToastUtils.showErrorToastRes(R.string.string_pwd_tips)
                pwd != rePwd -> ToastUtils.showErrorToastRes(R.string.string_pwd_not_same)
                !findViewById<CheckBox>(R.id.lawCheck).isChecked -> ToastUtils.showErrorToastRes(R.string.string_agree_terms)
                else -> {
                    // Only the name goes to preferences here; the password goes on through the
                    // intent in onVerifyCode.
                    SpUtils.putString("sp_wallet_name_tem", walletName)
                    if (GEMApplication.needJyVerify()) {
                        jyVerifyManager = JYVerifyManager(this, this)
                        jyVerifyManager!!.start()
                    } else {
                        // Without verification, the session id passed on is the empty string.
                        onVerifyCode("")
                    }
                }
            }
        })
    }

    /**
     * Uses the password from the latest confirm tap; the mnemonic extra is copied unchanged and is
     * null if this screen never received it.
     */
    override fun onVerifyCode(verify: String) {
        val intent = Intent(this, SelectImportCoinActivity::class.java)
        intent.putExtra("field_pwd", pwd)
        intent.putExtra("sessionId", verify)
        intent.putExtra("type", 2)
        intent.putExtra("mnemonic_list", this.intent.getStringExtra("mnemonic_list"))
        startActivity(intent)
    }

    override fun onDestroy() {
        // Releases the verifier, if one was made, before the base class's teardown.
        jyVerifyManager?.destroy()
        super.onDestroy()
    }
}
