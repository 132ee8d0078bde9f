/*
 * Imports a wallet from a private key for the chain named by the ExportGroupBean in extra "coin".
 * The key is typed or scanned, and for EOS and VEX an active key field is also shown. Import
 * clears the old error and hands the keys to ImportPrivateKeyPresenter. The show methods put an
 * error text under the field.
 */
package wallet.gem.com.gem.wallet.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.zxing.integration.android.IntentIntegrator
import com.quarefen.hdaccount.CoinTypeUtils
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.account.bean.ExportGroupBean
import wallet.gem.com.gem.base.BaseActivity
import wallet.gem.com.gem.importaccount.ImportPrivateKeyPresenter
import wallet.gem.com.gem.view.Topbar

/**
 * Imports a wallet from the private key of one chain (extra "coin"), typed or scanned; EOS and
 * VEX may add the active key. ImportPrivateKeyPresenter checks the keys and goes on to the
 * password screen.
 */
class ImportPrivateKeyActivity : BaseActivity<ImportPrivateKeyPresenter.ImportPrivateKeyView, ImportPrivateKeyPresenter>(),
    ImportPrivateKeyPresenter.ImportPrivateKeyView {

    private lateinit var coinType: String

    override fun createPresenter() = ImportPrivateKeyPresenter()

    override fun getContentLayout() = R.layout.activity_import_private_key

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra must be an ExportGroupBean; a missing or different one makes the cast throw.
        coinType = (intent.getSerializableExtra("coin") as ExportGroupBean).currency
        finder().findView<Topbar>(R.id.topbar).setTitle(getString(R.string.string_import_wallet) + " " + coinType)
        if (CoinTypeUtils.isEOS(coinType) || CoinTypeUtils.isVEX(coinType)) {
            // This visibility also decides the import type in getImportType.
            finder().findView<View>(R.id.etActiveKey).visibility = View.VISIBLE
        }
        finder().findView<View>(R.id.ivScan).setOnClickListener(presenter)
        finder().findView<View>(R.id.btnImport).setOnClickListener {
            finder().findView<TextView>(R.id.tvError).text = ""
            val key = finder().findView<EditText>(R.id.etPrivateKey).text.toString()
            // Type 1 checks the single key; type 2 sends the owner and active keys together.
            if (importType == 1) {
                presenter.checkImportedKey(key, coinType)
            } else {
                presenter.importPrivateKeys(key, finder().findView<EditText>(R.id.etActiveKey).text.toString(), coinType)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that is not a scan, or a scan without contents, leaves the field unchanged.
        IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.contents?.let {
            finder().findView<EditText>(R.id.etPrivateKey).setText(it)
        }
    }

    private fun showError(res: Int) {
        finder().findView<TextView>(R.id.tvError).setText(res)
    }

    override fun showEmptyInputError() = showError(R.string.string_import_key_empty)

    override fun showFirstKeyError() = showError(R.string.string_import_key_invalid)

    override fun showOwnerKeyError() = showError(R.string.string_owner_key_invalid)

    override fun showActiveKeyError() = showError(R.string.string_active_key_invalid)

    override fun showOwnerMismatch() = showError(R.string.string_owner_key_mismatch)

    override fun showActiveMismatch() = showError(R.string.string_active_key_mismatch)

    /**
     * Uses the same text as showFirstKeyError.
     */
    override fun showFirstKeyPrompt() = showError(R.string.string_import_key_invalid)

    /** 2 when an active key is given beside the owner key, otherwise 1. */
    override fun getImportType(): Int {
        val active = finder().findView<EditText>(R.id.etActiveKey)
        // A filled active field that is hidden still gives 1, so for other chains only the first
        // key is used.
        return if (active.visibility == View.VISIBLE && active.text.isNotEmpty()) 2 else 1
    }
}
