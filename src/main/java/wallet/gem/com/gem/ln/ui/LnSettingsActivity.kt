/*
 * Shows the lightning wallet's settings as rows built from one shared item layout, each with a
 * left label and a right value, and opens a separate screen when a row is tapped. Labels are set
 * once from localized resources. The right-hand values come from the stored wallet, the currency
 * code, the saved BTC unit and the current language, and they are refilled whenever a
 * LnSettingChangeEvent arrives on the event bus. A renamed wallet comes back through
 * onActivityResult, which updates the name row directly. Backup first asks for the password, then
 * decrypts the stored mnemonic seed and seed with it and passes both to the mnemonic screen.
 */
package wallet.gem.com.gem.ln.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.quarefen.hdaccount.utils.CryptoUtils
import com.quarefen.hdaccount.utils.HashUtils
import com.quarefen.hdaccount.utils.HexUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.R.id
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.dialog.LnVerifyPswDialog
import wallet.gem.com.gem.ln.LnSettingChangeEvent
import wallet.gem.com.gem.ln.bean.BtcUnit
import wallet.gem.com.gem.ln.utils.LnWalletUtils2
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.CurrencyUtils
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.MnemonicUtils
import wallet.gem.com.gem.utils.ResourceUtils
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.view.Topbar
import wallet.gem.com.gem.wallet.bean.MnemonicBean

class LnSettingsActivity : ATokenActivity() {
    override val layoutId: Int = R.layout.activity_ln_settings

    /**
     * Wires every row's click handler and then fills the right-hand values; bindValues is also
     * rerun later from settingChangeEvent.
     */
    override fun initData(savedInstanceState: Bundle?) {
        bindClickListeners()
        bindValues()
    }

    override fun initView() {
        StatusBarUtils.setDarkStatusBar(this, R.color.color_f5f8fa)

        findViewById<Topbar>(id.topBar).setTopBgColor(resources.getColor(R.color.color_f5f8fa))

        // 左侧文本初始设置
        findViewById<View>(id.layoutWalletName)
            .findViewById<TextView>(id.tvItemLeftText)
            .text = ResourceUtils.getLocalizedResources().getText(R.string.string_ln_settings_wallet_name)
        findViewById<View>(id.layoutCurrencyUnit)
            .findViewById<TextView>(id.tvItemLeftText)
            .text = ResourceUtils.getLocalizedResources().getText(R.string.string_ln_settings_currency_unit)
        findViewById<View>(id.layoutBtcUnit)
            .findViewById<TextView>(id.tvItemLeftText)
            .text = ResourceUtils.getLocalizedResources().getText(R.string.string_ln_settings_btc_unit)
        findViewById<View>(id.layoutLanguage)
            .findViewById<TextView>(id.tvItemLeftText)
            .text = ResourceUtils.getLocalizedResources().getText(R.string.string_ln_settings_multi_language)
        findViewById<View>(id.layoutBackupWallet)
            .findViewById<TextView>(id.tvItemLeftText)
            .text = ResourceUtils.getLocalizedResources().getText(R.string.string_ln_settings_backup_wallet)
        findViewById<View>(id.layoutSecuritySet)
            .findViewById<TextView>(id.tvItemLeftText)
            .text = ResourceUtils.getLocalizedResources().getText(R.string.string_ln_settings_security_set)
        findViewById<View>(id.layoutChannelList)
            .findViewById<TextView>(id.tvItemLeftText)
            .text = ResourceUtils.getLocalizedResources().getText(R.string.string_ln_settings_channel_list)
    }

    /**
     * Reads the current values on each call instead of caching them, so calling it again after a
     * setting changes refreshes every right-hand text. With no wallet, the name row and the title
     * are set to an empty string.
     */
    private fun bindValues() {
        val walletEntity = LnWalletUtils2.getLnWallet()

        findViewById<View>(id.layoutWalletName)
            .findViewById<TextView>(id.tvItemRightText)
            .text = walletEntity?.walletName ?: ""
        findViewById<Topbar>(id.topBar).setTitle(walletEntity?.walletName ?: "")

        val currencyCode = CurrencyUtils.getCurrencyCode()
        val stringArray = resources.getStringArray(R.array.btc_unit_switch)
        // The saved unit falls back to the first entry of btc_unit_switch, the same default the
        // unit picker uses. BtcUnit.valueOf then needs the stored string to be exactly the name of
        // a BtcUnit constant.
        val currentBtcUnit = SpUtils.getString("current_btc_unit", stringArray[0])
        findViewById<View>(id.layoutCurrencyUnit)
            .findViewById<TextView>(id.tvItemRightText)
            .text = currencyCode
        findViewById<View>(id.layoutBtcUnit)
            .findViewById<TextView>(id.tvItemRightText)
            .text = BtcUnit.valueOf(currentBtcUnit).desc
        findViewById<View>(id.layoutLanguage)
            .findViewById<TextView>(id.tvItemRightText)
            .text = GEMApplication.getCurrentLanguage().showName
    }

    private fun bindClickListeners() {
        findViewById<View>(id.layoutWalletName).setOnClickListener {
            val intent = Intent(this, LnSettingsWalletNameActivity::class.java)
            // Request code 1 is the code onActivityResult matches before it applies a new name.
            startActivityForResult(intent, 1)
        }

        findViewById<View>(id.layoutCurrencyUnit).setOnClickListener {
            val intent =
                Intent(this@LnSettingsActivity, LnSettingsCurrencySwitchActivity::class.java)
            startActivity(intent)
        }

        findViewById<View>(id.layoutBtcUnit).setOnClickListener {
            val intent =
                Intent(this@LnSettingsActivity, LnSettingsBtcUnitSwitchActivity::class.java)
            startActivity(intent)
        }

        findViewById<View>(id.layoutLanguage).setOnClickListener {
            val intent = Intent(this@LnSettingsActivity, LnSettingsLanguageActivity::class.java)
            startActivity(intent)
        }

        findViewById<View>(id.layoutBackupWallet).setOnClickListener {
            // The dialog reports whether the entered password was accepted. Only on success is the
            // wallet read and decrypted, and if there is no wallet the handler returns without
            // opening anything.
            DialogHelper.SingletonHolder.getInstance().showVerifyPswDialog(this,
                object : LnVerifyPswDialog.VerifyPswCallback {
                    override fun onMakeSure(success: Boolean, pwd: String) {
                        if (success) {
                            val walleEntity = LnWalletUtils2.getLnWallet()
                            walleEntity ?: return

                            val intent = Intent(this@LnSettingsActivity, LnMnemonicActivity::class.java)
                            intent.putExtra("hide_jump", true)
                            intent.putExtra("mnemon_wallet_id", walleEntity.walletId)
                            // 解密助记词种子
                            val mnemonicSeed = CryptoUtils.decrypt(HashUtils.hash(pwd), walleEntity.mnemonicSeed)
                            // The decrypted mnemonic seed is a hex string; its bytes are used as
                            // entropy and turned into the mnemonic words, which are passed in a
                            // MnemonicBean.
                            intent.putExtra("mnemonic", MnemonicBean(MnemonicUtils.entropyToMnemonic(HexUtils.hexToBytes(mnemonicSeed))))
                            val seed = walleEntity.seed
                            // 解密种子
                            val passwordSeed = CryptoUtils.decrypt(HashUtils.hash(pwd), seed)
                            // The seed is decrypted with the same password hash and passed as raw
                            // bytes rather than as hex.
                            intent.putExtra("password_seed", HexUtils.hexToBytes(passwordSeed))
                            startActivity(intent)
                        }
                    }
                })
        }

        findViewById<View>(id.layoutSecuritySet).setOnClickListener {
            val intent = Intent(this@LnSettingsActivity, LnSettingsSecurityActivity::class.java)
            startActivity(intent)
        }

        findViewById<View>(id.layoutChannelList).setOnClickListener {
            val intent = Intent(this@LnSettingsActivity, LnChannelListActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with result code 1 is handled, and the new name is read from the
        // wallet_name extra; if that extra is missing, the row text becomes null. Result code 3 is
        // then set as this activity's own result for its caller.
        if (requestCode == 1 && resultCode == 1) {
            findViewById<View>(id.layoutWalletName)
                .findViewById<TextView>(id.tvItemRightText)
                .text = data?.getStringExtra("wallet_name")
            setResult(3)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from creation to destruction, so events posted while another settings
        // screen is on top still reach settingChangeEvent here. The unregister in onDestroy must
        // stay paired with this call.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because bindValues changes views. Any LnSettingChangeEvent, such as
     * the one posted after a BTC unit is picked, refreshes all the values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun settingChangeEvent(event: LnSettingChangeEvent) {
        bindValues()
    }
}
