/*
 * Resets the password of the current wallet once the user proves they own it. For an HD wallet
 * they give the recovery words, and for a single-key wallet they give the private key, either
 * typed or scanned, along with a new password entered twice. initView picks the mode from the
 * current wallet, inflates only the matching ViewStub and prepares it. initData wires the scan
 * button, the throttled confirm button and the debounced password checks, which all end in
 * checkButtonEnabled. On confirm, an id is derived from the words or key and compared with
 * walletId, and secrets are re-encrypted with a hash of the new password and saved only when the
 * two match.
 */
package wallet.gem.com.gem.payconfirm

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.quarefen.hdaccount.crypto.hd.HDKeyDerivation
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicCode
import com.quarefen.hdaccount.utils.CryptoUtils
import com.quarefen.hdaccount.utils.HashUtils
import com.quarefen.hdaccount.utils.HexUtils
import com.quarefen.hdaccount.utils.HexUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.zxing.integration.android.IntentIntegrator
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_forget_password.*

import wallet.gem.com.atoken.R
import wallet.gem.com.gem.db.OntAccountDao
import wallet.gem.com.gem.decoration.SpaceItemDecoration
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.ActivityNavigator
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.DisplayUtils
import wallet.gem.com.gem.utils.MnemonicUtils
import wallet.gem.com.gem.utils.ScanHelper
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.wallet.adapter.MnemonicImportAdapter
import wallet.gem.com.gem.wallet.bean.MnemonicItemEntity
import wallet.gem.com.gem.wallet.listener.MnemonicAddListener
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * Implements MnemonicAddListener so the word adapter can report single edits (onMnemonicChanged)
 * and whole pasted lists (onMnemonicPasted) back here.
 */
class ForgetPasswordActivity : ATokenActivity(), MnemonicAddListener {

    /**
     * Last word list parsed from a scanned QR code; it is written only in onActivityResult.
     */
    private var mnemonicWords: List<String>? = null

    private var adapter: MnemonicImportAdapter? = null

    /**
     * Set in initView. Both restore paths compare their derived id with it, and it is also the
     * plain value encrypted and stored as the password entry.
     */
    private var walletId: String = ""

    /**
     * Backing list shared by reference with MnemonicImportAdapter, so adapter edits and
     * onMnemonicPasted replacements both land here; entries with a null or empty word count as
     * unfilled slots.
     */
    private val mnemonicItems = mutableListOf<MnemonicItemEntity>()

    //钱包类型：是否是单私钥钱包
    private var isSingle: Boolean = false

    override val layoutId = R.layout.activity_forget_password

    /**
     * Enables confirm only when the secret looks complete and the first password is at least 6
     * characters and equal to the second. For example, 12 filled words with "abc123"/"abc123"
     * enables it, while "abc12"/"abc12" does not.
     */
    private fun checkButtonEnabled() {
        val firstPwd = edPwdFirst.text.toString()
        val firstPwdAgain = edPwdSecond.text.toString()
        btnConfirm.isEnabled = if (!isSingle) {
            var size = 0
            for (item in mnemonicItems) {
                if (!item.mnemonicStr.isNullOrEmpty()) {
                    size += 1
                }
            }
            // Twelve is only a lower bound on filled slots; whether the words form a real phrase
            // is checked later by validateMnemonic.
            size >= 12 && firstPwd.length >= 6 && firstPwd == firstPwdAgain
        } else {
            etPrivateKey.text.toString().length > 10 && firstPwd.length >= 6 && firstPwd == firstPwdAgain
        }
    }

    private fun confirmMulti() {
        val mnemonicWordList = ArrayList<String>()
        // Keeps non-empty words in grid order and drops blank slots, so gaps between words close
        // up.
        for (item in mnemonicItems) {
            if (!item.mnemonicStr.isNullOrEmpty()) {
                mnemonicWordList.add(item.mnemonicStr ?: "")
            }
        }

        // Nothing is restored if the joined phrase fails validation.
        if (!MnemonicUtils.validateMnemonic(
                this,
                MnemonicUtils.joinWords(mnemonicWordList),
                true
            )
        ) {
            return
        }

        restoreWithMnemonic(mnemonicWordList, edPwdFirst.text.toString())
    }

    private fun confirmSingle() {
        // Trims characters at or below space from both ends and drops a 0x/0X prefix, so " 0xABCD
        // " becomes "ABCD" before the format check.
        var key = etPrivateKey.editableText.toString().trim { it <= ' ' };
        if (key.startsWith("0x") || key.startsWith("0X")) {
            key = key.substring(2)
        }
        // The current wallet's coin decides both how the key is validated and how it is turned
        // into a key pair.
        val walletInfo = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletInfo
        if (HexUtils2.isValidPrivateKey(walletInfo.coin, key)) {
            restoreWithPrivateKey(key, walletInfo.coin, edPwdFirst.text.toString())
        } else {
            ToastUtils.showResToastWithIcon(R.string.string_import_key_error, R.drawable.toast_icon_failed)
        }
    }

    private fun initMulti() {
        if (mnemonicItems.size == 0) {
            // Seeds one empty slot of type 1 so the grid has somewhere to type; skipped when items
            // already exist.
            mnemonicItems.add(MnemonicItemEntity(1, null))
        }
        recyclerView.layoutManager = GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false)
        adapter = MnemonicImportAdapter(this, mnemonicItems, false, this).apply {
            // changeWord runs only when a real word list is already present, not for the single
            // placeholder.
            if (mnemonicItems.size > 1) {
                changeWord(mnemonicItems[0].mnemonicStr ?: "")
            }
        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(DisplayUtils.dpToPx(10f), 0))
        // 创建并提交一个一次性任务  启动键盘
        recyclerView.setOnClickListener {
            recyclerView.setOnClickListener(null)
        }
        // After one second the soft keyboard is toggled so the user can type words without tapping
        // a slot first.
        recyclerView.postDelayed(
            {
                val inputMethodManager =
                    getSystemService((Context.INPUT_METHOD_SERVICE)) as InputMethodManager
                inputMethodManager.toggleSoftInput(
                    InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }, 1000
        )
    }

    private fun initSingle() {
        // Every edit of the key field re-evaluates the confirm button; the subscription is
        // registered through plusSelf.
        etPrivateKey.textChanges().subscribe { checkButtonEnabled() }.plusSelf()
        etPrivateKey.requestFocus()
        // Focus is requested first and the keyboard shown 200 ms later, once the freshly inflated
        // field can take input.
        etPrivateKey.postDelayed(
            { CommonUtils.showKeyboard(etPrivateKey) },
            200
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Toggles the keyboard, then scans only if storage read, storage write and camera are all
        // granted; otherwise it requests all three with code 33 and this tap starts no scan.
        topBar.setNextListener(View.OnClickListener {
            val inputMethodManager =
                getSystemService((Context.INPUT_METHOD_SERVICE)) as InputMethodManager
            inputMethodManager.toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (!isSingle) {
                    // Mnemonic mode uses the backup scanner, whose result onActivityResult parses
                    // as a JSON word list.
                    ScanHelper.startBackUpScan(this, 4);
                } else {
                    ScanHelper.startScan(this)
                }
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ), 33
                )
            }
        })

        // throttleFirst drops further taps within 500 ms of the first, so one double tap cannot
        // run a restore and its writes twice.
        btnConfirm.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            if (!isSingle) {
                confirmMulti()
            } else {
                confirmSingle()
            }
        }.plusSelf()

        // Debounce waits 400 ms after the last keystroke and emits on RxJava's computation
        // scheduler, so observeOn moves back to the main thread before views are touched.
        edPwdFirst.textChanges().debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val pwd: String = it.toString()
                    if (!TextUtils.isEmpty(pwd)) {
                        // Mismatch flags are decided only once both fields reach 6 characters;
                        // shorter input leaves them as they were.
                        if (pwd.length >= 6 && edPwdSecond.text.toString().length >= 6) {
                            if (pwd == edPwdSecond.text.toString()) {
                                // 密码一致
                                tvPwdSecondError.visibility = View.GONE
                                tvPwdError.visibility = View.GONE
                            } else {
                                tvPwdSecondError.visibility = View.VISIBLE
                                tvPwdError.visibility = View.VISIBLE
                            }
                        }
                    }
                    checkButtonEnabled()
                    // This runs after the mismatch branch and overrides it: "abcdef" against
                    // "abcdeg" first shows both errors, then hides tvPwdError here, leaving only
                    // tvPwdSecondError.
                    if (pwd.length in 1..5) {
                        tvPwdError.visibility = View.VISIBLE
                    } else {
                        tvPwdError.visibility = View.GONE
                    }
                }
            ).plusSelf()

        // The second field hides its error when empty or equal to the first, shows it only for a
        // mismatch of 6 or more characters, and otherwise leaves it unchanged.
        edPwdSecond.textChanges().debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val pwdAgain: String = it.toString()
                if (!TextUtils.isEmpty(pwdAgain)) {
                    val pwd: String = edPwdFirst.text.toString()
                    if (pwdAgain == pwd) {
                        tvPwdSecondError.visibility = View.GONE
                    } else {
                        if (pwdAgain.length >= 6) {
                            tvPwdSecondError.visibility = View.VISIBLE
                        }
                    }
                } else {
                    tvPwdSecondError.visibility = View.GONE
                }
                checkButtonEnabled()
            }.plusSelf()
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId;

        // Mode is fixed here for the whole screen; every later handler branches on isSingle.
        isSingle = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
            .isWalletSingle(walletId)
        if (!isSingle) {
            // Only one stub is inflated, so recyclerView exists only in mnemonic mode and
            // etPrivateKey only in single-key mode.
            findViewById<ViewStub>(wallet.gem.com.gem.R.id.stubMulti).inflate()
            initMulti()
        } else {
            findViewById<ViewStub>(wallet.gem.com.gem.R.id.stubSingle).inflate()
            initSingle()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for results that are not scans, and those are ignored.
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (scanResult != null && !TextUtils.isEmpty(scanResult.contents)) {
            val result = scanResult.contents
            if (result.isNullOrEmpty()) {
                ToastUtils.showErrorToastRes(R.string.string_eos_transfer_zing_erro)
            } else {
                if (!isSingle) {
                    try {
                        // Any JSON parse failure, or a null list turned into an exception on the
                        // next line, closes the screen through finish.
                        mnemonicWords = Gson().fromJson<List<String>>(result, object : TypeToken<List<String>>() {}.type)
                        onMnemonicPasted(mnemonicWords ?: throw NullPointerException())
                    } catch (e: Exception) {
                        finish()
                    }
                } else {
                    // Single-key mode puts the scanned text in the key field with the cursor at
                    // its end; the text watcher then rechecks the button.
                    etPrivateKey.setText(result);
                    etPrivateKey.setSelection(result.length);
                }
            }
        }
    }

    override fun onMnemonicChanged() {
        // Marshals to the UI thread so the button update is safe whatever thread the adapter calls
        // from.
        runOnUiThread { checkButtonEnabled() }
    }

    /**
     * Words become entropy, entropy is re-encoded into a normalized phrase, and that phrase gives
     * a seed with an empty passphrase and an HD master key. The hex of SHA-256 applied twice to
     * the master public key must equal walletId; otherwise a toast shows and nothing is written.
     * Any exception shows the mnemonic error toast.
     */
    private fun restoreWithMnemonic(mnemonicList: MutableList<String>, password: String) {
        try {
            val entropy = MnemonicCode.getInstance().toEntropy(mnemonicList);
            val seed = MnemonicCode.toSeed(MnemonicCode.getInstance().toMnemonic(entropy), "");
            val key = HDKeyDerivation.createMasterPrivateKey(seed);
            val id = HexUtils.toHexString(com.quarefen.hdaccount.core.HDAccount.sha256(com.quarefen.hdaccount.core.HDAccount.sha256(key.pubKey)))
            if (walletId != id) {
                ToastUtils.showErrorToastRes(R.string.string_mnemonic_fail)
                return
            }
            // The literal "GEM" is prepended to the hex entropy before encryption and is part of
            // what is stored.
            val vEntropy = "GEM" + HexUtils.toHexString(entropy)
            // All three stored values are encrypted with HashUtils.hash of the new password, so
            // reading them back needs that same password.
            val encryptEntropy = CryptoUtils.encrypt(
                HashUtils.hash(password), vEntropy
            )

            val vSeed = HexUtils.toHexString(seed)
            val encryptSeed = CryptoUtils.encrypt(
                HashUtils.hash(password), vSeed
            )

            val vPassword = walletId
            val encryptPassword = CryptoUtils.encrypt(
                HashUtils.hash(password), vPassword
            )

            // The database row is updated first, then the same three ciphertexts go into SpUtils
            // under fixed keys.
            OntAccountDao.getInstance()
                .updateSeeds(walletId, encryptEntropy, encryptSeed, encryptPassword);
            SpUtils.putString(
                "sp_random_seed",
                encryptEntropy
            )
            SpUtils.putString("sp_seed", encryptSeed)
            SpUtils.putString(
                "password_seed",
                encryptPassword
            )
            // The success message goes through showErrorToastRes, the same call used for failures.
            ToastUtils.showErrorToastRes(R.string.string_reset_password_reset_success)
            ActivityNavigator.toMain(this)
        } catch (e: Exception) {
            e.printStackTrace();
            ToastUtils.showErrorToastRes(R.string.string_mnemonic_error)
        }
    }

    /**
     * Unlike the mnemonic path, the id hashes the public key bytes followed by the ASCII of the
     * upper-cased coin type. For coin "xyz", bytes 58 59 5A are appended before SHA-256 is applied
     * twice.
     */
    private fun restoreWithPrivateKey(privateKey: String, coinType: String, password: String) {
        try {
            val key = HexUtils2.fromPrivateKey(privateKey, coinType);
            val id = HexUtils.toHexString(
                com.quarefen.hdaccount.core.HDAccount.sha256(
                    com.quarefen.hdaccount.core.HDAccount.sha256(
                        HexUtils.hexToBytes(
                            HexUtils.toHexString(key.pubKey)
                                .plus(
                                    HexUtils.encodeHex(coinType.toUpperCase().toByteArray())
                                )
                        )
                    )
                )
            )

            // A key that belongs to another wallet stops here with nothing written.
            if (walletId != id) {
                ToastUtils.showErrorToastRes(R.string.string_import_key_error)
                return
            }

            val vPassword = walletId
            val encryptPassword = CryptoUtils.encrypt(
                HashUtils.hash(password), vPassword
            )

            // The key is stored as passed in, already trimmed and stripped of any 0x prefix by
            // confirmSingle.
            val vPrivateKey = privateKey
            val encryptPrivateKey = CryptoUtils.encrypt(
                HashUtils.hash(password), vPrivateKey
            )

            // The database is updated before the two SpUtils entries, which use separate keys from
            // the mnemonic path.
            OntAccountDao.getInstance().updatePasswordAndKey(walletId, encryptPassword, encryptPrivateKey)
            SpUtils.putString(
                "sp_password_seed_tem",
                encryptPassword
            )
            SpUtils.putString(
                "sp_single_wallet_key_tem",
                encryptPrivateKey
            )
            ToastUtils.showErrorToastRes(R.string.string_reset_password_reset_success)
            ActivityNavigator.toMain(this)
        } catch (e: Exception) {
            e.printStackTrace();
            ToastUtils.showErrorToastRes(R.string.string_import_key_error)
        }

    }

    /**
     * An empty list is ignored. Otherwise all slots are replaced by the pasted words with type 0,
     * the adapter gets the first word and a full refresh, and the button is rechecked.
     */
    override fun onMnemonicPasted(mnemonicList: List<String>) {
        if (mnemonicList.size > 0) {
            if (mnemonicItems.size > 0) {
                mnemonicItems.clear()
            }
            for (mnemonicWord in mnemonicList) {
                mnemonicItems.add(MnemonicItemEntity(0, mnemonicWord));
            }
            adapter?.changeWord(mnemonicItems[0].mnemonicStr ?: "")
            adapter?.notifyDataSetChanged()
            onMnemonicChanged()
        }
    }
}
