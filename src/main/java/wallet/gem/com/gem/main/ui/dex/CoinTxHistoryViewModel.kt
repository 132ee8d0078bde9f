/*
 * Keeps a paged list of DEX transaction history for the current wallet in LiveData. loadData runs
 * on viewModelScope, fetches one page of ten items through BalanceApi and merges it into the list
 * already held. A refresh replaces the list and resets the page counter, while a load-more appends
 * to it.
 */
package wallet.gem.com.gem.main.ui.dex

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import wallet.gem.com.gem.main.BaseViewModel
import wallet.gem.com.gem.main.bean.DexHistoryItem
import wallet.gem.com.gem.main.bean.DexHistoryListRes
import wallet.gem.com.gem.api.BalanceApi
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.SuspendResult
import wallet.gem.com.gem.network.awork.suspendGo
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class CoinTxHistoryViewModel(application: Application) : BaseViewModel(application) {

    val dexHistoryListLiveData: MutableLiveData<List<DexHistoryItem>> = MutableLiveData()

    /**
     * Last page merged into the list; a refresh sets it back to 1.
     */
    private var currentPageNum = 1

    /**
     * Loads the first page when refreshing, otherwise the page after the last loaded one,
     * and publishes the merged list.
     */
    fun loadData(isRefresh: Boolean) {
        viewModelScope.launch {
            // Example: with currentPageNum at 3, a load-more requests page 4, and a refresh
            // requests page 1.
            val requestPageNum = if (isRefresh) 1 else currentPageNum + 1
            val result = suspendGo {
                val balanceApi = ApiClient.createService(BalanceApi::class.java)
                balanceApi.queryDexTransactionList(requestPageNum.toString(), 10.toString(), ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId)
            } as SuspendResult.SuccessResult<DexHistoryListRes>?
            val historyList = this@CoinTxHistoryViewModel.dexHistoryListLiveData.value ?: emptyList<DexHistoryItem>()
            // Works on a copy, so the list observers already hold is never changed in place and a
            // new list object is published.
            val actualList = historyList.toMutableList()
            if (isRefresh) {
                this@CoinTxHistoryViewModel.currentPageNum = 1
                actualList.clear()
            }
            val willLoadList = result?.data?.list
            // A missing or empty page adds nothing and leaves the counter as it was, so the next
            // load-more asks for the same page again.
            if (willLoadList?.isNotEmpty() == true) {
                actualList.addAll(willLoadList)
                if (!isRefresh) {
                    this@CoinTxHistoryViewModel.currentPageNum++
                }
            }
            // Published even when nothing was added, so a refresh that returns no items clears the
            // list.
            this@CoinTxHistoryViewModel.dexHistoryListLiveData.value = actualList
        }
    }
}
