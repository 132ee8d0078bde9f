package wallet.gem.com.gem.wallet.ui.nft

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.view.Topbar

/** One NFT of a contract: its token id as the title and the contract it belongs to. */
class NFTFinanceRecordActivity : ATokenActivity() {

    override val layoutId = R.layout.activity_nft_finance_record

    override fun initView() {
        findViewById<Topbar>(R.id.topbar).setTitle("#" + intent.getStringExtra("tokenId"))
        findViewById<TextView>(R.id.tvContract).text = intent.getStringExtra("contractAddr")
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    companion object {
        fun start(context: Context, contractAddr: String?, tokenId: String?) {
            context.startActivity(Intent(context, NFTFinanceRecordActivity::class.java)
                .putExtra("contractAddr", contractAddr)
                .putExtra("tokenId", tokenId))
        }
    }
}
