/*
 * Shows an import-failure screen whose title and hint text can be replaced by intent extras. Every
 * exit goes through back(): the button, the top bar's back control and the system back key. back()
 * opens PrepareActivity when "guide_new_creat" is true and WalletRealImportGuideActivity
 * otherwise, then finishes.
 */
package wallet.gem.com.gem.wallet.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import kotlinx.android.synthetic.main.activity_mnemonic_import_fail.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.welcome.ui.PrepareActivity

class MnemonicImportFailActivity : ATokenActivity() {

    private var titleStr:String? = null

    private var contentStr:String? = null

    override val layoutId: Int = R.layout.activity_mnemonic_import_fail


    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        titleStr = intent?.getStringExtra("title")
        // The title and hint change only for non-empty extras; otherwise the layout's own text
        // stays.
        if (!titleStr.isNullOrEmpty()) {
            topbar.setTitle(titleStr)
        }

        contentStr = intent?.getStringExtra("content_str")
        if (!contentStr.isNullOrEmpty()) {
            tvHint.text = contentStr
        }

        btnOther.setOnClickListener(View.OnClickListener {
            back()
        })

        topbar.setBackListener(View.OnClickListener {
            back()
        })

    }

    override fun onBackPressed() {
        // The superclass handles the key first, and back() then still starts the next screen.
        super.onBackPressed()
        back()
    }

    private fun back() {
        if (intent?.getBooleanExtra("guide_new_creat", false) == true) {
            startActivity(Intent(this, PrepareActivity::class.java))
        } else {
            val intent = Intent(this, WalletRealImportGuideActivity::class.java)
            startActivity(intent)
        }
        finish()
    }
}
