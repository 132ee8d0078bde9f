package wallet.gem.com.gem.wallet.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.binding.ActivityWalletListSettingBinding
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.service.AtokenWalletAssetsStore
import wallet.gem.com.gem.wallet.adapter.WalletListSettingAdapter
import wallet.gem.com.gem.welcome.ui.PrepareActivity

/**
 * The wallet list: tapping a wallet makes it the current one (WalletClickListener), its
 * arrow opens its management; the buttons create or import another wallet. Opened to change the current wallet (for a result,
 * request 999) or from the DeFi page (extra isDeFi).
 */
class WalletListManageActivity : ATokenActivity() {

    private var isDeFi = false

    private lateinit var binding: ActivityWalletListSettingBinding

    private val adapter = WalletListSettingAdapter()

    override val layoutId: Int = 0

    override fun initView() {
        binding = ActivityWalletListSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.setTitle(getString(R.string.string_wallet_list_title))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.walletClick = WalletClickListener(this)
        adapter.walletManage = {
            startActivity(Intent(this, WalletManagementActivity::class.java).putExtra("wallet_ID", it.walletId)
                    .putExtra("wallet_name", it.walletName).putExtra("isFromList", true))
        }
        binding.tvCreateWallet.clicks().subscribe(CreateWalletClickListener<Unit>(this)).plusSelf()
        binding.tvImportWallet.clicks().subscribe(ImportWalletClickListener<Unit>(this)).plusSelf()
    }

    override fun initData(savedInstanceState: Bundle?) {
        isDeFi = intent.getBooleanExtra("isDeFi", false)
    }

    /** Read again each time the screen shows, so a wallet made from here is listed on return. */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            adapter.setAllWalletList(AtokenWalletAssetsStore.loadAssets() ?: emptyList())
        }
    }

    /** No wallet is held any more: the first-wallet screen makes one, and this list closes. */
    fun createWallet() {
        startActivity(Intent(this, PrepareActivity::class.java))
        finish()
    }

    fun importWallet() {
        startActivity(Intent(this, WalletRealImportGuideActivity::class.java))
        finish()
    }

    companion object {
        fun openCreateWallet(activity: Activity) {
            activity.startActivity(Intent(activity, SetPwdActivity::class.java))
        }

        fun openImportWallet(activity: Activity) {
            activity.startActivity(Intent(activity, WalletRealImportGuideActivity::class.java))
        }

        /** Reads the wallets again so the newly chosen one resolves as current, then calls done. */
        fun syncCurrentWallet(done: () -> Unit) {
            MainScope().launch {
                AtokenWalletAssetsStore.loadAssets()
                done()
            }
        }
    }
}
