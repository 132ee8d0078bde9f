/*
 * Shows a paged list of NFT tokens for one contract, queried for the current wallet's ETH address.
 * start() passes the contract address and name as extras. initView reads them, sets up the list,
 * load-more and pull-to-refresh, then calls refresh() to load page 1. getNFTData asks for pages of
 * 10 tokens. loadDataSuccess then replaces or appends rows, advances pageIndex and ends load-more
 * when a page comes back short. Tapping a token opens its record screen with the token's contract
 * address and id.
 */
package wallet.gem.com.gem.wallet.ui.nft

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_nft_finance.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.wallet.adapter.NFTCoinAdapter
import wallet.gem.com.gem.wallet.bean.NFTTokenBean
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * 合约下的NFT列表
 */
class NFTFinanceActivity : ATokenActivity() {
	
	/**
	 * The next page to request. refresh() resets it to 1, and it goes up only after a non-empty
	 * page arrives.
	 */
	private var pageIndex = 1 // 当前page
	val mAdapter: NFTCoinAdapter by lazy { NFTCoinAdapter() }
	
	override val layoutId = R.layout.activity_nft_finance
	
	private var contractAddress = ""
	private var contractName = ""

	companion object {
		
		fun start(context: Context, contractAddress: String, contractName: String) {
			val intent = Intent(context, NFTFinanceActivity::class.java)
			// These extra keys must match the keys that initView reads back.
			intent.putExtra("contractAddr", contractAddress)
			intent.putExtra("contract_name", contractName)
			context.startActivity(intent)
		}
		
	}
	
	override fun initView() {
		contractAddress = intent.getStringExtra("contractAddr") ?: ""
		contractName = intent.getStringExtra("contract_name") ?: ""
		StatusBarUtils.setStatusBarColor(this, R.color.color_f7f7f7)
		topbar.setTitle(contractName)
		recyclerView.layoutManager = LinearLayoutManager(this)
		
		// Load-more asks for pageIndex, which already points past the last page loaded.
		mAdapter.setOnLoadMoreListener({
			getNFTData()
		}, recyclerView)
		recyclerView.adapter = mAdapter
		mAdapter.setOnTokenClickListener {
			NFTFinanceRecordActivity.start(this, it.contractAddr ,it.tokenId)
		}

		//下拉刷新
		swipeRefresh.setOnRefreshListener {
			refresh()
		}
		refresh()
	}
	
	private fun refresh() {
		pageIndex = 1
		swipeRefresh.isRefreshing = true
		recyclerView.scrollToPosition(0)
		mAdapter.setEnableLoadMore(false)
		getNFTData()
	}
	
	private fun getNFTData() {
		val params =
			RequestParamsBuilder.create().run {
				put("walletId",ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId)
				put("page", pageIndex.toString())
				// This page size of 10 must match the size < 10 end-of-data check in
				// loadDataSuccess.
				put("page_size", 10.toString())
				put("contractAddr", contractAddress)
				put("coinType", "ETH")
				put(
					"address",
					ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName("ETH")
				)
				build()
			}
		ApiClient.create(WalletApi::class.java)
			.getNFTAssetList(params)
			.compose(RxSchedulers.applySchedulers())
			.compose(bindToLifecycle())
			.subscribe(object : ApiObserver<List<NFTTokenBean>?>() {
				override fun onSuccess(tokenList: List<NFTTokenBean>?) {
					loadDataSuccess(tokenList)
					finishRefresh()
				}
				
				override fun onComplete() {
					super.onComplete()
					finishRefresh()
				}
			})
	}
	
	private fun finishRefresh() {
		swipeRefresh?.let {
			if (it.isRefreshing) {
				// The spinner is cleared 900 ms later, not at once. The safe calls allow for the
				// view already being gone.
				swipeRefresh?.postDelayed({ swipeRefresh?.isRefreshing = false }, 900)
			}
		}
	}
	
	private fun loadDataSuccess(tokenList: List<NFTTokenBean>?) {
		// Example: page 1 with 10 tokens replaces the rows and pageIndex becomes 2. Page 2 with 4
		// tokens is appended, pageIndex becomes 3, and load-more ends because 4 < 10.
		if (!tokenList.isNullOrEmpty()) {
			if (pageIndex == 1) {
				mAdapter.setNewData(tokenList)
			} else {
				mAdapter.addData(tokenList)
			}
			mAdapter.loadMoreComplete()
			pageIndex++
		} else if (tokenList != null && pageIndex == 1) {
			mAdapter.setNewData(tokenList)
		}
		// A null or short page means no further pages, so load-more stops.
		if (tokenList == null || tokenList.size < 10) {
			mAdapter.loadMoreEnd()
		}
		finishRefresh()
	}
	
	override fun initData(savedInstanceState: Bundle?) {
	}
	
}
