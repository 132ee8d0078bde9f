/*
 * Shows the current Lightning wallet's name for editing. On Save it writes the trimmed name to the
 * wallet store, returns it to the caller and closes.
 */
package wallet.gem.com.gem.ln.ui

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.quarefen.hdaccount.db.WalletDaoHolder
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.R.id
import wallet.gem.com.gem.ln.utils.LnWalletUtils2
import wallet.gem.com.gem.main.ATokenActivity

/**
 * Renames the Lightning wallet; returns result code 1 with the new "wallet_name".
 */
class LnSettingsWalletNameActivity : ATokenActivity() {
    override val layoutId: Int = R.layout.activity_ln_wallet_name

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        val wallet = LnWalletUtils2.getLnWallet()
        val edName = findViewById<EditText>(R.id.edName)
        // The wallet is read once here. With no wallet the field stays empty and Save does
        // nothing.
        edName.setText(wallet?.walletName)
        findViewById<android.view.View>(id.tvSave).setOnClickListener {
            // Trimmed so that a name made only of spaces counts as empty and is refused.
            val name = edName.text.toString().trim()
            if (wallet == null || name.isEmpty()) return@setOnClickListener
            // Written by walletId, using the wallet read when the screen opened.
            WalletDaoHolder.walletDao?.setLnWalletName(wallet.walletId, name)
            setResult(1, Intent().putExtra("wallet_name", name))
            finish()
        }
    }
}
