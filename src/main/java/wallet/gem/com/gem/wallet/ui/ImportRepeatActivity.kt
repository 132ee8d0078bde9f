/*
 * Shows a configurable notice screen after an import. The title, hint and button label come from
 * intent extras, and each one replaces the layout default only when it is non-empty.
 */
package wallet.gem.com.gem.wallet.ui

import android.content.Intent
import android.os.Bundle
import kotlinx.android.synthetic.main.activity_mnemonic_import_fail.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity

class ImportRepeatActivity :ATokenActivity() {
    private var titleStr:String? = null
    private var contentStr:String? = null
    private var btnStr:String? = null
    private var type:Int = 0

    override val layoutId: Int = R.layout.activity_mnemonic_import_fail

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        titleStr = intent?.getStringExtra("title")
        if (titleStr.isNullOrEmpty()) {
        } else {
            topbar.setTitle(titleStr)
        }

        contentStr = intent?.getStringExtra("content_str")
        if (contentStr.isNullOrEmpty()) {
        } else {
            tvHint.text = contentStr
        }

        btnStr = intent?.getStringExtra("btn_str")
        if (btnStr.isNullOrEmpty()) {
        } else {
            btnOther.text = btnStr
        }

        // A missing extra or a null intent gives 0, which is the import-guide route.
        type = intent?.getIntExtra("type", 0)?:0

        // Type 0 opens the import guide and closes this screen, type 1 only closes it, and any
        // other value does nothing.
        btnOther.setOnClickListener {
            if (type == 0) {
                val intent = Intent(this, WalletRealImportGuideActivity::class.java)
                startActivity(intent)
                finish()
            } else if(type == 1) {
                finish()
            }
        }
    }
}
