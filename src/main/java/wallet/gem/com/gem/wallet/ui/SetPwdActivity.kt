/*
 * Collects a wallet name and a password (typed twice, plus a policy checkbox), validates them,
 * then either starts wallet creation or imports a wallet from a private key passed in the
 * launching intent. The confirm click stores the password in pwd and runs an optional
 * JYVerifyManager step, whose session value arrives in onVerifyCode and feeds importCoin. For EOS
 * or VEX currencies, importCoin fills eosAccountList, and later steps read its first entry:
 * checkVexAccount, and the EosTxEvent handler, which registers the account with the server and
 * writes encrypted keys to the local EOS database. mode and fromImport come from the intent and
 * choose the title and which import and database path runs.
 */
package wallet.gem.com.gem.wallet.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import com.quarefen.hdaccount.CoinTypeUtils
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicWordList
import com.quarefen.hdaccount.exception.AddressFormatException
import com.quarefen.hdaccount.utils.AddressChecker
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.functions.Consumer
import java.util.Random
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.R.id
import wallet.gem.com.gem.account.bean.ExportGroupBean
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.core.utils.HdUtils
import wallet.gem.com.gem.db.OntAccountDao
import wallet.gem.com.gem.eos.bean.EosAccount
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean.PermissionsEntity.RequiredAuthEntity.KeysEntity
import wallet.gem.com.gem.eos.bean.EosTxEvent
import wallet.gem.com.gem.eos.crypto.ec.EcKeyCipher
import wallet.gem.com.gem.eos.crypto.ec.EcPrivateKey
import wallet.gem.com.gem.eos.db.EosAccountDBHelper
import wallet.gem.com.gem.genesis.bean.UpdateDiscoverEvent
import wallet.gem.com.gem.home.bean.VerifyBean
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.main.ui.ASMainActivity
import wallet.gem.com.gem.mvp.MvpView
import wallet.gem.com.gem.api.ApiService
import wallet.gem.com.gem.net.ApiClient
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.network.response.StatusResponse
import wallet.gem.com.gem.utils.AddressUploader
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.ColorUtils
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.utils.ValidateUtils
import wallet.gem.com.gem.utils.WalletImportHelper
import wallet.gem.com.gem.vex.callback.VexSyncCallback
import wallet.gem.com.gem.vex.manager.VexTranscationManager
import wallet.gem.com.gem.view.ClearEditText
import wallet.gem.com.gem.view.Topbar
import wallet.gem.com.gem.wallet.JYVerifyManager
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * Implements JYVerifyManager.VerifyCallBack so that the verification step can report its session
 * value back through onVerifyCode.
 */
class SetPwdActivity : ATokenActivity(), JYVerifyManager.VerifyCallBack {
    override val layoutId = R.layout.activity_set_pwd

    /**
     * Password captured from the first field on each confirm click; it stays "" until then and is
     * reused by onVerifyCode and onEvent, which run after the asynchronous verification or import
     * steps.
     */
    private var pwd = ""
    /**
     * Caches the three strength colours used by setPwdLevel, switches mnemonic handling to English
     * and loads the random wallet names.
     */
    override fun initData(savedInstanceState: Bundle?) {
        weakColor = ColorUtils.getColor(R.color.color_f85555)
        generalColor = ColorUtils.getColor(R.color.color_f3d40c)
        strongColor = ColorUtils.getColor(R.color.color_69d984)
        // The preference flag and the HD config word list are set together, so both report English
        // for this flow.
        SpUtils.putBoolean("sp_english_import", true)
        GEMApplication.Companion.getHdConfig().setMnemonicWordList(MnemonicWordList.English)
        randomNameList = resources.getStringArray(R.array.random_name_zh)
        CommonUtils.setPolicyLinks(this, findViewById(id.lawLink))
        // Fills the name field with a uniformly random entry from randomNameList and moves the
        // cursor to its end; an empty array would make nextInt(0) throw.
        findViewById<TextView>(id.tvRandomName).setOnClickListener { v ->
            findViewById<ClearEditText>(id.editWalletName).setText(randomNameList[Random().nextInt(randomNameList.size)])
            findViewById<ClearEditText>(id.editWalletName).setSelection(findViewById<ClearEditText>(id.editWalletName).getText().toString().length)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }


    private var generalColor: Int = 0
    private var strongColor: Int = 0
    /**
     * True when the intent carries from_import_private_coin; it picks the topbar title and whether
     * importCoin imports a key or opens the coin selection screen.
     */
    private var fromImport = false
    /**
     * Intent extra "mode" (default 0). In onEvent, 1 parses a single key and 2 parses wallet and
     * active keys; in registerEosAccount, 1 picks updateDatabaseTwo and every other value picks
     * updateDatabase.
     */
    private var mode = 0
    /**
     * Registers with EventBus so onEvent receives EosTxEvent; onDestroy unregisters.
     */
    override fun initView() {
        StatusBarUtils.setStatusBarColor(this@SetPwdActivity, R.color.white)
        EventBus.getDefault().register(this)
        findViewById<Topbar>(id.topbar).setBackListener { v ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        fromImport = getIntent().getBooleanExtra("from_import_private_coin", false)
        mode = getIntent().getIntExtra("mode", 0)
        if (fromImport) {
            findViewById<Topbar>(id.topbar).setTitle(getString(R.string.string_import_wallet))
        } else {
            findViewById<Topbar>(id.topbar).setTitle(getString(R.string.string_create_wallet))
        }
        // Gives the first password field focus and shows the keyboard 200 ms later, after the rest
        // of this setup has run.
        findViewById<ClearEditText>(id.pwdFirst).setFocusable(true)
        findViewById<ClearEditText>(id.pwdFirst).requestFocus()
        findViewById<ClearEditText>(id.pwdFirst).setFocusableInTouchMode(true)
        findViewById<ClearEditText>(id.pwdFirst).postDelayed(object : Runnable {
            override fun run() {
                CommonUtils.showKeyboard(findViewById<ClearEditText>(id.pwdFirst))
            }
        }, 200)
        // Pre-fills the name field with the current default wallet name when one exists; the name
        // watcher below still sees this text.
        val oldName: String? = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getDefaultWalletName()
        if (!TextUtils.isEmpty(oldName)) {
            findViewById<ClearEditText>(id.editWalletName).setText(oldName)
        }
        initListener()
    }


    /**
     * Wires the confirm button and three debounced text watchers, each handed to plusSelf, plus a
     * checkbox listener. Together they keep btnConfirm enabled only when the password is at least
     * 6 characters, matches the confirmation and the policy box is checked.
     */
    private fun initListener() {
        plusSelf(
                findViewById<TextView>(id.btnConfirm).clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object : Consumer<Unit> {
            public override fun accept(aVoid: Unit) {
                // Clears focus from whichever password field holds it before validation runs.
                if (findViewById<ClearEditText>(id.pwdFirst).hasFocus()) {
                    findViewById<ClearEditText>(id.pwdFirst).clearFocus()
                } else if (findViewById<ClearEditText>(id.pwdSecond).hasFocus()) {
                    findViewById<ClearEditText>(id.pwdSecond).clearFocus()
                }
                // Without a network this leaves the screen through noNetwork, which finishes the
                // activity.
                if (!CommonUtils.isNetworkAvailable(this@SetPwdActivity)) {
                    noNetwork()
                    return
                }
                // Twenty is the ceiling: with 20 or more stored wallets, only the limit dialog is
                // shown.
                if (OntAccountDao.getInstance().listMultiWalletModels().size >= 20) {

                    DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(
                            this@SetPwdActivity, getString(R.string.string_multi_wallet_up_to20))

                    return
                }
                // Checks run in order: name non-blank, at most 20 characters, not already used;
                // then password non-empty, at least 6 characters and accepted by AddressChecker.
                // pwd is updated even when a later check fails.
                val walletName: String = findViewById<ClearEditText>(id.editWalletName).getText().toString()
                pwd = findViewById<ClearEditText>(id.pwdFirst).getText().toString()
                if (!TextUtils.isEmpty(walletName)) {
                    if (!TextUtils.isEmpty(walletName.trim { it <= ' ' })) {
                        if (walletName.length > 20) {
                            DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(
                                    this@SetPwdActivity, getString(R.string.string_multi_wallet_too_long))
                            return
                        }
                        if (OntAccountDao.getInstance().existsWalletName(walletName)) {

                            DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(
                                    this@SetPwdActivity, getString(R.string.string_multi_wallet_cannot_name_not_equal))

                            return
                        }
                        // The name is saved to preferences before the password checks, so it is
                        // stored even when the password is then rejected.
                        SpUtils.putString("sp_wallet_name_tem", walletName)
                        if (TextUtils.isEmpty(pwd)) {
                            findViewById<ClearEditText>(id.pwdFirst).requestFocus()
                            ToastUtils.showErrorToastRes(R.string.string_pwd_cant_be_null)
                            return
                        }
                        // The button may already be enabled for any 6-character match, but only a
                        // password also accepted by AddressChecker.isValidPassword reaches
                        // verification; e.g. length 5 or a rejected pattern shows the tips toast.
                        if (pwd.length < 6 || !AddressChecker.isValidPassword(pwd)) {
                            ToastUtils.showErrorToastRes(R.string.string_pwd_tips)
                            return
                        }
                        // Returning here means the dialog below appears only for an empty or
                        // whitespace-only name, e.g. "   " trims to "".
                        startJyVerify()
                        return
                    }
                }

                DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(this@SetPwdActivity,
                        getString(R.string.string_multi_wallet_name_len))

            }
        })
        )
        // Name changes, after 400 ms of no typing, recompute the button on the main thread: an
        // empty name disables it; otherwise it is enabled only when the password has at least 6
        // characters, equals the confirmation and the box is checked. For example,
        // "abcdef"/"abcdef" with the box unchecked stays disabled.
        plusSelf(
                findViewById<ClearEditText>(id.editWalletName).textChanges()
                        .debounce(400, TimeUnit.MILLISECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<CharSequence> {
                            public override fun accept(charSequence: CharSequence) {
                                var enable: Boolean
                                if (TextUtils.isEmpty(charSequence.toString())) {
                                    enable = false
                                } else {
                                    val pwd: String = findViewById<AppCompatEditText>(id.pwdFirst).getText().toString()
                                    val rePwd: String = findViewById<AppCompatEditText>(id.pwdSecond).getText().toString()
                                    enable = pwd.length >= 6 && TextUtils.equals(pwd, rePwd) && findViewById<AppCompatCheckBox>(id.lawCheck).isChecked()
                                    findViewById<TextView>(id.btnConfirm).setEnabled(enable)
                                    return
                                }
                                findViewById<TextView>(id.btnConfirm).setEnabled(enable)
                            }
                        })
        )
        // Password changes, debounced 400 ms: a password shorter than 6 disables the button and
        // hides the strength label; otherwise the strength level is shown and the match is
        // rechecked.
        plusSelf(
                findViewById<ClearEditText>(id.pwdFirst).textChanges()
                        .debounce(400, TimeUnit.MILLISECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<CharSequence> {
                            public override fun accept(t: CharSequence) {
                                val pwd: String = t.toString()

                                if (TextUtils.isEmpty(pwd) || pwd.length < 6) {
                                    findViewById<TextView>(id.btnConfirm).setEnabled(false)
                                    if (TextUtils.isEmpty(pwd) || pwd.length < 6) {
                                        findViewById<TextView>(id.tvPwdLevel).setVisibility(View.INVISIBLE)
                                    } else {
                                        findViewById<TextView>(id.tvPwdLevel).setVisibility(View.VISIBLE)
                                        setPwdLevel(1)
                                    }
                                } else {
                                    // The match is judged only once the confirmation has 6 or more
                                    // characters; a shorter confirmation leaves the button and
                                    // mismatch hint as they were.
                                    setPwdLevel(ValidateUtils.getPwdLevel(pwd))
                                    val rePwd: String = findViewById<AppCompatEditText>(id.pwdSecond).getText().toString()
                                    if (rePwd.length >= 6) {
                                        if (TextUtils.equals(rePwd, pwd)) {
                                            findViewById<TextView>(id.tvPwdVerifyHint).setVisibility(View.GONE)
                                            findViewById<TextView>(id.btnConfirm).setEnabled(findViewById<AppCompatCheckBox>(id.lawCheck).isChecked())
                                        } else {
                                            findViewById<TextView>(id.tvPwdVerifyHint).setVisibility(View.VISIBLE)
                                            findViewById<TextView>(id.btnConfirm).setEnabled(false)
                                        }
                                    }
                                }
                                // The short-password hint shows for lengths 1 to 5; e.g. length 3
                                // shows it, while lengths 0 and 6 hide it.
                                val len: Int = pwd.length
                                if (1 > len || 5 < len) {
                                    findViewById<TextView>(id.tvPwdHint).setVisibility(View.GONE)
                                } else {
                                    findViewById<TextView>(id.tvPwdHint).setVisibility(View.VISIBLE)
                                }
                            }
                        }))

        // Confirmation changes, debounced 400 ms. A mismatch always disables the button, but the
        // mismatch hint appears only once the confirmation reaches 6 characters, so partial typing
        // is not flagged. An empty confirmation just hides the hint.
        plusSelf(findViewById<ClearEditText>(id.pwdSecond).textChanges()
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<CharSequence> {
                    public override fun accept(t: CharSequence) {
                        val rePwd: String = t.toString()
                        if (!TextUtils.isEmpty(rePwd)) {
                            if (TextUtils.equals(rePwd, findViewById<AppCompatEditText>(id.pwdFirst).getText().toString())) {
                                findViewById<TextView>(id.tvPwdVerifyHint).setVisibility(View.GONE)
                                // Equal strings of length 6 or more imply the first password is
                                // also long enough, so only the checkbox decides here.
                                if (rePwd.length >= 6) {
                                    findViewById<TextView>(id.btnConfirm).setEnabled(findViewById<AppCompatCheckBox>(id.lawCheck).isChecked())
                                }
                            } else {
                                if (rePwd.length >= 6) {
                                    findViewById<TextView>(id.tvPwdVerifyHint).setVisibility(View.VISIBLE)
                                }
                                findViewById<TextView>(id.btnConfirm).setEnabled(false)
                            }
                        } else {
                            findViewById<TextView>(id.tvPwdVerifyHint).setVisibility(View.GONE)
                        }
                    }
                }))
        // Toggling the policy box enables the button only when checked and the confirmation is
        // non-empty, equal to the password and at least 6 characters long.
        findViewById<AppCompatCheckBox>(id.lawCheck).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            @SensorsDataInstrumented
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                val rePwd: String = findViewById<AppCompatEditText>(id.pwdSecond).getText().toString()
                val pwdMatch: Boolean = !TextUtils.isEmpty(rePwd) && TextUtils.equals(rePwd, findViewById<AppCompatEditText>(id.pwdFirst).getText().toString()) && rePwd.length >= 6
                findViewById<TextView>(id.btnConfirm).setEnabled(isChecked && pwdMatch)
                // Reports the toggle to the analytics click tracker after the button state is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            }
        })
    }

    /**
     * Created only when verification is required; onDestroy releases it when present.
     */
    private var jyVerifyManager: JYVerifyManager? = null
    private var randomNameList: Array<String> = arrayOf()

    /**
     * When no verification is needed, calls onVerifyCode with an empty session value, so both
     * cases continue through the same import path.
     */
    private fun startJyVerify() {
        if (GEMApplication.Companion.needJyVerify()) {
            jyVerifyManager = JYVerifyManager(this, this)
            jyVerifyManager!!.start()
        } else {
            onVerifyCode("")
        }
    }

    /**
     * Opens the failure screen with the localized no-network message and the guide flag, then
     * finishes this screen.
     */
    private fun noNetwork() {
        val intent = Intent(this@SetPwdActivity, MnemonicImportFailActivity::class.java)
        intent.putExtra("content_str", ToastUtils.getLocalizedResources().getString(R.string.string_no_network))
        intent.putExtra("guide_new_creat", true)
        startActivity(intent)
        finish()
    }

    /**
     * Unregisters from EventBus and releases the verify manager before the base teardown.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        if (jyVerifyManager != null) {
            jyVerifyManager!!.destroy()
        }
        super.onDestroy()
    }

    /**
     * Acts only on events with state 4 and status 0. It derives key strings for the current mode,
     * takes the owner and active public keys from the account details, then registers the account.
     * A key that fails to parse shows the key-error toast and skips registration.
     */
    @Subscribe
    fun onEvent(eosTxEvent: EosTxEvent) {
        if (eosTxEvent.getState() == 4 && eosTxEvent.getStatus() == 0) {
            val eosAccountDetailsBean: EosAccountDetailsBean = eosTxEvent.getEosAccountDetailsBean()
            mode = getIntent().getIntExtra("mode", 0)
            val walletKey: String = getIntent().getStringExtra("import_private_coin")
            val activeKey: String = getIntent().getStringExtra("import_private_coin_active")
            var originPublickey = ""
            var ownerPublickey = ""
            var activePublickey = ""
            var walletKeyPublickey = ""
            var activePrivateKey = ""
            when (mode) {
                // Single key: originPublickey is the derived public key, later compared with the
                // owner and active keys; walletKeyPublickey holds the string form of the parsed
                // private key.
                1 -> {
                    var prk: EcPrivateKey? = null
                    try {
                        prk = EcPrivateKey(walletKey)
                    } catch (e: AddressFormatException) {
                        e.printStackTrace()
                        ToastUtils.showToastIfNotEmpty(getString(R.string.string_prive_error))
                        return
                    }
                    originPublickey = prk!!.getPublicKey().toString()
                    walletKeyPublickey = prk.toString()
                }
                // Two keys: both are parsed and kept in string form, and originPublickey stays "",
                // so updateDatabase stores both keys.
                2 -> {
                    var walkeykey: EcPrivateKey? = null
                    try {
                        walkeykey = EcPrivateKey(walletKey)
                    } catch (e: AddressFormatException) {
                        e.printStackTrace()
                        ToastUtils.showToastIfNotEmpty(getString(R.string.string_prive_error))
                        return
                    }
                    walletKeyPublickey = walkeykey.toString()
                    var activeKeykey: EcPrivateKey? = null
                    try {
                        activeKeykey = EcPrivateKey(activeKey)
                    } catch (e: AddressFormatException) {
                        e.printStackTrace()
                        ToastUtils.showToastIfNotEmpty(getString(R.string.string_prive_error))
                        return
                    }
                    activePrivateKey = activeKeykey.toString()
                }
            }
            // Permissions with no keys are skipped; for "owner" and "active" the first key is
            // taken, and a later entry with the same name overwrites an earlier one.
            for (pb in eosAccountDetailsBean.getPermissions()) {
                if (pb.getRequired_auth().getKeys().isEmpty()) continue
                if ("owner" == pb.getPerm_name()) {
                    ownerPublickey = (pb.getRequired_auth().getKeys().get(0) as KeysEntity).getKey()
                } else if ("active" == pb.getPerm_name()) {
                    activePublickey = (pb.getRequired_auth().getKeys().get(0) as KeysEntity).getKey()
                }
            }
            // Uses the password captured on the last confirm click as the encryption password for
            // the stored keys.
            registerEosAccount(originPublickey, ownerPublickey, activePublickey, walletKeyPublickey, activePrivateKey, pwd)
        }
    }

    /**
     * Account check run after the key import finishes; it reads eosAccountList, so it depends on
     * importCoin having filled that list. Success waits 1500 ms, sets is_eos_tx, shows the import
     * toast and opens the main screen in a cleared task; failure goes to the shared upload failure
     * handler.
     */
    private fun checkVexAccount(coinType: String, pwd: String) {
        showProgress("", "")
        val walletKey: String = getIntent().getStringExtra("import_private_coin")
        val activeKey: String = getIntent().getStringExtra("import_private_coin_active")
        VexTranscationManager.checkAccount(this, 0, coinType, eosAccountList!!, pwd, mode, walletKey, activeKey,
                object : VexSyncCallback {
                    public override fun syncIsFail(error: String?) {
                        dismissProgress()
                        WalletImportHelper.handleUploadFailure(error)
                    }

                    public override fun syncIsSuccess() {
                        dismissProgress()
                        Handler().postDelayed(object : Runnable {
                            override fun run() {

                                SpUtils.putBoolean("is_eos_tx", true)
                                ToastUtils.postToastMessage(getString(R.string.import_success))
                                val intent: Intent = Intent(this@SetPwdActivity, ASMainActivity::class.java)
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                        }, 1500)
                    }
                })
    }

    /**
     * Colour for level 1; it and the general and strong colours stay 0 until initData sets them.
     */
    private var weakColor = 0
    /**
     * Makes the strength label visible and sets its text, colour and icon for levels 1 to 3; any
     * other level leaves the label visible with its previous content.
     */
    private fun setPwdLevel(level: Int) {
        if (findViewById<TextView>(id.tvPwdLevel).getVisibility() == View.INVISIBLE) {
            findViewById<TextView>(id.tvPwdLevel).setVisibility(View.VISIBLE)
        }
        when (level) {
            1 -> {
                findViewById<TextView>(id.tvPwdLevel).setText(getString(R.string.string_mnemonic_pwd_level_weak))

                findViewById<TextView>(id.tvPwdLevel).setTextColor(weakColor)
                findViewById<TextView>(id.tvPwdLevel).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_level_weak, 0)
            }
            2 -> {
                findViewById<TextView>(id.tvPwdLevel).setText(getString(R.string.string_mnemonic_pwd_level_general))

                findViewById<TextView>(id.tvPwdLevel).setTextColor(generalColor)
                findViewById<TextView>(id.tvPwdLevel).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_level_general, 0)
            }
            3 -> {
                findViewById<TextView>(id.tvPwdLevel).setText(getString(R.string.string_mnemonic_pwd_level_strong))

                findViewById<TextView>(id.tvPwdLevel).setTextColor(strongColor)
                findViewById<TextView>(id.tvPwdLevel).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_level_strong, 0)
            }
        }
    }

    /**
     * Entry point after verification, or called directly with "". Reads the serialized
     * ExportGroupBean (null when absent or of another type) and the private key from the intent,
     * then imports with the stored password.
     */
    public override fun onVerifyCode(verify: String) {
        val exportGroupBean: ExportGroupBean? = getIntent().getSerializableExtra("import_coin") as? ExportGroupBean
        val privateKey: String? = getIntent().getStringExtra("import_private_coin")
        importCoin(pwd, verify, exportGroupBean, privateKey)
    }

    /**
     * Not from import: opens coin selection with the password, session value and type 1, and this
     * screen stays open. From import: runs only when the bean is present and the key non-empty,
     * and otherwise does nothing. An EOS or VEX import stops early when the first account is
     * already a main account.
     */
    private fun importCoin(pwd: String, verify: String, exportGroupBean: ExportGroupBean?, key: String?) {
        if (!fromImport) {
            val intent: Intent = Intent(this, SelectImportCoinActivity::class.java)
            intent.putExtra("field_pwd", pwd)
            intent.putExtra("sessionId", verify)
            intent.putExtra("type", 1)
            startActivity(intent)
        } else if (exportGroupBean != null && !TextUtils.isEmpty(key)) {
            if (HdUtils.isEosOrVex(exportGroupBean.getCurrency())) {
                // Expects at least one account name: its first entry is checked here and later
                // registered and written by the database helpers.
                eosAccountList = getIntent().getStringArrayListExtra("eos_account")
                val mainAccount: String? = EosAccountDBHelper.getInstance().isExitMainEosAccount(eosAccountList?.get(0), exportGroupBean.getCurrency())
                if (!TextUtils.isEmpty(mainAccount)) {

                    val content: String = String.format(getString(R.string.string_multi_wallet_cannot_import), mainAccount)

                    val intent: Intent = Intent(this@SetPwdActivity, ImportRepeatActivity::class.java)
                    intent.putExtra("content_str", content)
                    intent.putExtra("btn_str", ToastUtils.getLocalizedResources().getString(R.string.string_import_again))
                    startActivity(intent)
                    return
                }
            }
            // The key is trimmed of leading and trailing control and space characters before
            // import. onFinished triggers the account check; onSuccess2 completes wallet creation
            // and opens the main screen after 1500 ms; onFailure2 reports the error and relabels
            // the button.
            WalletImportHelper.importWalletFromKey(this, key!!.trim { it <= ' ' }, exportGroupBean.getCurrency(), pwd, verify, object : WalletImportHelper.ImportCallback {
                public override fun onFinished() {
                    checkVexAccount(exportGroupBean.getCurrency(), pwd)
                }
            }, object : AddressUploader.ResultCallback {
                public override fun onSuccess2(verifyBean: VerifyBean) {
                    WalletImportHelper.finishWalletCreation(this@SetPwdActivity, false, verifyBean, true, null)
                    dismissProgress()
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            ToastUtils.postToastMessage(getString(R.string.import_success))
                            val intent: Intent = Intent(this@SetPwdActivity, ASMainActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            // Posts UpdateDiscoverEvent just before opening the main screen; this
                            // activity then finishes.
                            EventBus.getDefault().post(UpdateDiscoverEvent())
                            startActivity(intent)
                            finish()
                        }
                    }, 1500)
                }

                public override fun onFailure2(error: String) {
                    WalletImportHelper.handleUploadFailure(error)
                    dismissProgress()
                    setBtn()
                }
            })
        }
    }

    /**
     * Only relabels the confirm button; its click handler stays the same, so the next tap reruns
     * every validation and the whole import.
     */
    fun setBtn() {
        findViewById<TextView>(id.btnConfirm).setText(R.string.string_reupload)
    }

    /**
     * Filled only in importCoin's EOS or VEX branch; index 0 is the account every later server and
     * database call uses.
     */
    private var eosAccountList: ArrayList<String>? = null
    /**
     * Single-key path (mode 1): writes both public keys, then stores the imported private key,
     * encrypted with pwd, under whichever permission its public key matches. It then marks the
     * account as main and registered.
     */
    private fun updateDatabaseTwo(walletTypeStr: String, originPublickey: String, ownerPublickey: String, activePublickey: String, walletKeyPublickey: String, pwd: String) {
        EosAccountDBHelper.getInstance().buildAccountDataList(eosAccountList, walletTypeStr)
        EosAccountDBHelper.getInstance().updateEosAccountState(3, walletTypeStr)
        EosAccountDBHelper.getInstance().updateEosOwerPublicKey(eosAccountList!!.get(0), ownerPublickey, walletTypeStr)
        EosAccountDBHelper.getInstance().updateEosActivePublicKey(eosAccountList!!.get(0), activePublickey, walletTypeStr)
        // 1: the imported key is the owner key, 2: it is the active key
        var operation = -1
        // The active comparison runs second, so when owner and active keys are equal and match,
        // operation ends as 2. Example: owner K1, active K2, origin K2 gives 2. A match on neither
        // leaves -1, and no private key is stored.
        if (!TextUtils.isEmpty(ownerPublickey) && ownerPublickey == originPublickey) {
            operation = 1
        }
        if (!TextUtils.isEmpty(activePublickey) && activePublickey == originPublickey) {
            operation = 2
        }
        EosAccountDBHelper.getInstance().updateAccountPermissionstype(eosAccountList!!.get(0), operation, walletTypeStr)
        when (operation) {
            1 -> try {
                EosAccountDBHelper.getInstance().updateEosOwerPrivateKey(eosAccountList!!.get(0), EcKeyCipher.encrypt(walletKeyPublickey, pwd), walletTypeStr)
            } catch (e: Exception) {
                ToastUtils.showToastIfNotEmpty(getString(R.string.string_prive_error))
            }
            2 -> try {
                EosAccountDBHelper.getInstance().updateEosActivePrivateKey(eosAccountList!!.get(0), EcKeyCipher.encrypt(walletKeyPublickey, pwd), walletTypeStr)
            } catch (e: Exception) {
                ToastUtils.showToastIfNotEmpty(getString(R.string.string_prive_error))
            }
        }
        EosAccountDBHelper.getInstance().setMainEosAccount(eosAccountList!!.get(0), walletTypeStr)
        EosAccountDBHelper.getInstance().updateEosAccountIsRegistered(eosAccountList!!.get(0), walletTypeStr)
    }

    /**
     * Two-key path: records permission type 3 and stores both private keys encrypted with pwd. If
     * the first encryption throws, the second is skipped, a toast is shown, and the account is
     * still marked main and registered.
     */
    private fun updateDatabase(walletTypeStr: String, ownerPublickey: String, activePublickey: String, walletKeyPublickey: String, activeKey: String, pwd: String) {
        EosAccountDBHelper.getInstance().buildAccountDataList(eosAccountList, walletTypeStr)
        EosAccountDBHelper.getInstance().updateEosAccountState(3, walletTypeStr)
        EosAccountDBHelper.getInstance().updateEosOwerPublicKey(eosAccountList!!.get(0), ownerPublickey, walletTypeStr)
        EosAccountDBHelper.getInstance().updateEosActivePublicKey(eosAccountList!!.get(0), activePublickey, walletTypeStr)
        EosAccountDBHelper.getInstance().updateAccountPermissionstype(eosAccountList!!.get(0), 3, walletTypeStr)
        try {
            EosAccountDBHelper.getInstance().updateEosOwerPrivateKey(eosAccountList!!.get(0), EcKeyCipher.encrypt(walletKeyPublickey, pwd), walletTypeStr)
            EosAccountDBHelper.getInstance().updateEosActivePrivateKey(eosAccountList!!.get(0), EcKeyCipher.encrypt(activeKey, pwd), walletTypeStr)
        } catch (e: Exception) {
            ToastUtils.showToastIfNotEmpty(getString(R.string.string_prive_error))

        }
        EosAccountDBHelper.getInstance().setMainEosAccount(eosAccountList!!.get(0), walletTypeStr)
        EosAccountDBHelper.getInstance().updateEosAccountIsRegistered(eosAccountList!!.get(0), walletTypeStr)
    }

    /**
     * Registers the first account with the server under the wallet id saved in preferences (""
     * when absent), with the EOS coin type and single set to 1. Progress is shown on start and
     * hidden on completion or error, and an error shows nothing else.
     */
    private fun registerEosAccount(originPublickey: String, ownerPublickey: String, activePublickey: String, walletKeyPublickey: String, activeKey: String, pwd: String) {
        val walletId = SpUtils.getString("sp_wallet_id_tem", "")

        val service: ApiService = ApiClient.create(ApiService::class.java)
        val params: JsonParams = JsonParams.getInstance().addParam("wallet_id", walletId)
        service.importEosAccount(params.addParam("account_name", eosAccountList!!.get(0))
                .addParam("coin_type", CoinTypeUtils.EOS.name)
                .addParam("single", 1)
                .build()).compose(ApiClient.bindView(null as MvpView?))
                .subscribe(object : rx.Subscriber<Response<StatusResponse<EosAccount>>>() {
                    override fun onCompleted() {
                        dismissProgress()
                    }

                    override fun onError(e: Throwable?) {
                        dismissProgress()
                    }

                    override fun onStart() {
                        super.onStart()
                        showProgress("", "")
                    }

                    // A null response is ignored. Status 0 marks the wallet complete, saves it and
                    // writes the key data by mode, then opens the main screen after 1500 ms; any
                    // other status or a missing body shows the import-failed dialog.
                    public override fun onNext(responseResponse: Response<StatusResponse<EosAccount>>?) {
                        if (responseResponse == null) return
                        if (responseResponse.body() != null && responseResponse.body()!!.getStatus() == 0) {

                            SpUtils.putBoolean("sp_wallet_complete", true)
                            WalletImportHelper.saveWalletToDb(false, "")
                            if (mode == 1) {
                                updateDatabaseTwo(CoinTypeUtils.EOS.name, originPublickey, ownerPublickey, activePublickey, walletKeyPublickey, pwd)
                            } else {
                                updateDatabase(CoinTypeUtils.EOS.name, ownerPublickey, activePublickey, walletKeyPublickey, activeKey, pwd)
                            }
                            Handler().postDelayed(object : Runnable {
                                override fun run() {

                                    SpUtils.putBoolean("is_eos_tx", true)
                                    ToastUtils.postToastMessage(getString(R.string.import_success))
                                    val intent: Intent = Intent(this@SetPwdActivity, ASMainActivity::class.java)
                                    intent.setFlags(
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                    startActivity(intent)
                                }
                            }, 1500)
                        } else {
                            DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(this@SetPwdActivity, getString(R.string.eos_import_failed))
                        }
                    }
                })
    }
}
