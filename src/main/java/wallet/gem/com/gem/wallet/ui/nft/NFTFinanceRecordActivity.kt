/*
 * Reads contractAddr and tokenId from the Intent that start builds. It sends both, with the
 * wallet's current ETH address, to two API calls. The token info is fetched once; it fills in the
 * name and enables Send. The transfer list is fetched on every onResume and replaces the adapter's
 * data. Both subscriptions end at DESTROY. send() builds the ETH coin bean from the stored token
 * and returns early without it, so Send does something only after the info has arrived.
 */
package wallet.gem.com.gem.wallet.ui.nft

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarefen.hdaccount.CoinTypeUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.assets.bean.ATCoinBean
import wallet.gem.com.gem.assets.ui.NFTTransactionDetailsActivity
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.view.Topbar
import wallet.gem.com.gem.wallet.adapter.NFTRecordAdapter
import wallet.gem.com.gem.wallet.bean.NFTRecordBean
import wallet.gem.com.gem.wallet.bean.NFTTokenInfoBean
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper
import wallet.gem.com.gem.wallet.ui.exchange.NFTExchangeActivity

/**
 * One NFT of a contract: its name, id and contract (api/nft/asset), the wallet's transfers of it
 * (api/nft/txs; a row opens the transfer's detail) and Send, which opens the NFT's send screen.
 */
class NFTFinanceRecordActivity : ATokenActivity() {
    private val adapter = NFTRecordAdapter()
    /**
     * Only the info call sets this, and send() does nothing while it is null.
     */
    private var token: NFTTokenInfoBean? = null

    override val layoutId = R.layout.activity_nft_finance_record

    override fun initView() {
        // The title is the token id with a leading #, e.g. "#1234".
        findViewById<Topbar>(R.id.topbar).setTitle("#" + intent.getStringExtra("tokenId"))
        findViewById<TextView>(R.id.tvContract).text = intent.getStringExtra("contractAddr")
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adapter.onItemClickCallBack = { NFTTransactionDetailsActivity.start(this, it) }
        findViewById<TextView>(R.id.btnSend).setOnClickListener { send() }
    }

    /**
     * The parameters are built fresh for each call, so the ETH address is read when the request is
     * made. Both calls send the same three keys.
     */
    private fun params(): Map<String, String> {
        val params = RequestParamsBuilder.create()
        params.put("contractAddr", intent.getStringExtra("contractAddr"))
        params.put("tokenId", intent.getStringExtra("tokenId"))
        params.put("address", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName("ETH"))
        return params.build()
    }

    override fun initData(savedInstanceState: Bundle?) {
        ApiClient.create(WalletApi::class.java).getNFTTokenInfo(params())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<NFTTokenInfoBean>() {
                override fun onSuccess(info: NFTTokenInfoBean?) {
                    token = info
                    findViewById<TextView>(R.id.tvName).text = info?.name
                    // A null body leaves Send disabled, so a click can reach send() only once a
                    // token is stored.
                    findViewById<TextView>(R.id.btnSend).isEnabled = info != null
                }
            })
    }

    /** The records load each time the screen shows, so a transfer just sent is listed on return. */
    override fun onResume() {
        super.onResume()
        ApiClient.create(WalletApi::class.java).getNFTTransaction(params())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<List<NFTRecordBean>>() {
                override fun onSuccess(records: List<NFTRecordBean>?) {
                    // A null list is shown as empty, which clears earlier rows rather than keeping
                    // them.
                    adapter.setNewData(records.orEmpty())
                }
            })
    }

    /** The send screen of ETH, carrying the token. */
    private fun send() {
        val info = token ?: return
        // The bean takes ETH's name, type and decimals from CoinTypeUtils.ETH and adds the token's
        // contract, id, name, schema and image.
        val coin = ATCoinBean()
        coin.name = CoinTypeUtils.ETH.name
        coin.typeInt = CoinTypeUtils.ETH.coinType
        coin.decimals = CoinTypeUtils.ETH.decimals
        coin.nftContractAddress = info.contractAddr
        coin.nftTokenId = info.tokenId
        coin.nftTokenName = info.name
        coin.nftSchemaName = info.schemaName
        coin.nftIcon = info.imageUrl
        val bundle = Bundle()
        bundle.putSerializable("coin_bean", coin)
        // The coin bean travels inside a Bundle under "to_exchange", not as a direct extra of the
        // Intent.
        startActivity(Intent(this, NFTExchangeActivity::class.java).putExtra("to_exchange", bundle))
    }

    companion object {
        fun start(context: Context, contractAddr: String?, tokenId: String?) {
            context.startActivity(Intent(context, NFTFinanceRecordActivity::class.java)
                .putExtra("contractAddr", contractAddr)
                .putExtra("tokenId", tokenId))
        }
    }
}
