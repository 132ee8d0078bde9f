/*
 * Renames a wallet and returns the new name to the caller. initView reads the current name and
 * wallet id from intent extras, fills the edit field, and watches its text to turn the confirm
 * button on only when the text is non-empty and differs from the current name. On confirm, the
 * typed name is checked for length and duplicates through ManagerWalletDBHelper, saved under the
 * wallet id, and sent back in the result before the screen closes.
 */
package wallet.gem.com.gem.account.ui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.R.id
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.ColorUtils
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.view.ClearEditText
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class WalletNameActivity : ATokenActivity() {
    /**
     * Name passed in by the caller; it stays fixed while the user types, so the text watcher
     * always compares against the name the screen opened with.
     */
    private var walletName:String = ""
    private var walletId:String = ""
    override val layoutId: Int = R.layout.activity_wallet_name

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(id.tvCancel)?.setOnClickListener {
            finish()
        }
        findViewById<TextView>(id.topbar_next)?.setOnClickListener {
            // This local name shadows the walletName field and holds the edited text.
            val walletName = findViewById<ClearEditText>(id.modify_wallet_edit)?.text?.toString()
           // Null text counts as length 0. A 21-character name shows the too-long dialog and
           // nothing is saved.
           if ((walletName?.length?:0) > 20){
               // 名字过长
               DialogHelper.SingletonHolder.getInstance()
                       .showOneBtnDialog(this@WalletNameActivity, ToastUtils.getLocalizedResources()
                               .getString(R.string.string_multi_wallet_too_long))
               return@setOnClickListener
           }
           // Runs only after the length check passes; a repeated name shows a dialog and leaves
           // the stored name unchanged.
           if(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isRepeatWalletName(walletName)){
               //名字重复
               DialogHelper.SingletonHolder.getInstance()
                       .showOneBtnDialog(this@WalletNameActivity, ToastUtils.getLocalizedResources()
                               .getString(R.string.string_multi_wallet_cannot_name_not_equal))
               return@setOnClickListener
           }
            // Saves under the id from the "wallet_id" extra, which is an empty string if that
            // extra was absent.
            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().updateWalletName(walletId,walletName)
            val intent = Intent()
            intent.putExtra("wallet_name", walletName)
            // Result code 1 and the "wallet_name" extra carry the new name back to the opening
            // screen.
            setResult(1, intent)
            finish()
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this@WalletNameActivity, R.color.white)
        walletName = intent?.getStringExtra("wallet_name")?:""
        walletId = intent?.getStringExtra("wallet_id")?:""
        if (walletName.isNotEmpty()){
            findViewById<ClearEditText>(id.modify_wallet_edit).setText(walletName)
        }
        // The button state follows the text only after typing pauses for 200 ms; debounce emits
        // off the main thread by default, so observeOn moves the view updates back onto it.
        plusSelf(
                RxTextView.textChanges(findViewById<ClearEditText>(id.modify_wallet_edit))
                        .debounce(200L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { s->
                            if(s.toString().isEmpty()){
                                findViewById<TextView>(id.topbar_next).setEnabled(false)
                                findViewById<TextView>(id.topbar_next).setTextColor(ColorUtils.getColor(R.color.color_b3b3b3))
                            }else{
                                // Text equal to the original name keeps the button disabled, so
                                // saving needs a real change; if no name was passed in, any
                                // non-empty text enables it.
                                if (walletName.isNotEmpty() && walletName == s.toString()){
                                    findViewById<TextView>(id.topbar_next).setEnabled(false)
                                    findViewById<TextView>(id.topbar_next).setTextColor(ColorUtils.getColor(R.color.color_b3b3b3))
                                }else{
                                    findViewById<TextView>(id.topbar_next).setEnabled(true)
                                    findViewById<TextView>(id.topbar_next).setTextColor(ColorUtils.getColor(R.color.colorPrimary))
                                }
                            }
                        }
        )
    }
}
