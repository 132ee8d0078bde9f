package wallet.gem.com.gem.wallet.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.base.BaseActivity
import wallet.gem.com.gem.importaccount.MnemonicVerifyPresenter
import wallet.gem.com.gem.main.ui.ASMainActivity
import wallet.gem.com.gem.view.MiniGridView
import wallet.gem.com.gem.view.Topbar

/**
 * Backs up a wallet's mnemonic: it shows the words (extra "mnemonic"), then the quiz that
 * MnemonicVerifyPresenter runs, in which the user fills the blanked words; a right answer marks
 * the wallet backed up. Unless "hide_jump" is set, the backup can be left for later.
 */
open class MnemonicActivity : BaseActivity<MnemonicVerifyPresenter.MnemonicVerifyView, MnemonicVerifyPresenter>(),
    MnemonicVerifyPresenter.MnemonicVerifyView {

    override fun createPresenter() = MnemonicVerifyPresenter()

    override fun getContentLayout() = R.layout.activity_mnemonic

    override fun getRecyclerView(): RecyclerView = finder().findView(R.id.recyclerView)

    override fun getGridView(): MiniGridView = finder().findView(R.id.gridView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val topbar = finder().findView<Topbar>(R.id.topbar)
        topbar.setTitle(getString(R.string.string_backup_mnemonic))
        if (!intent.getBooleanExtra("hide_jump", false)) {
            topbar.setNextContent(getString(R.string.string_backup_later), null)
            topbar.setNextListener {
                startActivity(Intent(this, ASMainActivity::class.java))
                finish()
            }
        }
        finder().findView<View>(R.id.btnNext).setOnClickListener {
            finder().findView<View>(R.id.llShow).visibility = View.GONE
            finder().findView<View>(R.id.llVerify).visibility = View.VISIBLE
            topbar.setTitle(getString(R.string.string_mnemonic_verify))
            presenter.reloadGrid()
            presenter.requestVerification()
        }
        finder().findView<View>(R.id.sure_btn).setOnClickListener { presenter.verifyMnemonic() }
    }
}
