/*
 * Loads the user's local wallets on IO dispatchers, merges a Lightning wallet with single and
 * multi-coin wallets, and fills in their balances from a server query. Each time a balance
 * response is applied, observers are told through updatedAmountLiveData. getLocalWallets caches
 * the merged list, and later calls only ask for balances again while some wallet still has no
 * amount. getEnableWallets fetches rules from the server and filters the cached wallets by wallet
 * kind and coin. Balances arrive after the list is returned, so observers read the same item
 * objects again once the LiveData fires.
 */
package wallet.gem.com.gem.ln.activities

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import retrofit2.Response
import rx.Subscriber
import wallet.gem.com.gem.db.OntAccountDao
import wallet.gem.com.gem.ln.serivce.LnApiService
import wallet.gem.com.gem.ln.utils.LnWalletUtils2
import wallet.gem.com.gem.n.ApiClient
import wallet.gem.com.gem.n.ApiService
import wallet.gem.com.gem.network.awork.SuspendResult
import wallet.gem.com.gem.network.awork.suspendGo
import wallet.gem.com.gem.network.response.StatusResponse
import wallet.gem.com.gem.service.Wallet
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.wallet.bean.Rule
import wallet.gem.com.gem.withdraw.bean.WithDrawWalletBean

class WalletSelectViewModel : ViewModel() {

    /**
     * Set to Unit after a successful balance response has been applied, even when no wallet
     * matched an entry in it.
     */
    val updatedAmountLiveData = MutableLiveData<Unit>()
    /**
     * Holds the Lightning item first, if there is one, then walletItems; it stays empty until
     * getLocalWallets has loaded once.
     */
    private var allWalletItems: List<WalletItemData> = emptyList()
    /**
     * Single and multi wallets only; buildData updates balances for these items and for no others.
     */
    private var walletItems: List<WalletItemData> = emptyList()
    private var lnWalletItem: WalletItemData? = null
    /**
     * An empty filter result looks the same as an uncached one, so in that case the rules are
     * fetched again on the next call.
     */
    private var enableWalletItems: List<WalletItemData> = emptyList()

    // Balances are requested again whenever a wallet still has no amount
    private fun checkWalletAmount() {
        if (allWalletItems.isEmpty()) {
            return
        }
        // If one of three wallets has a null or empty balanceAmount, the whole batch is requested
        // again, not just that wallet.
        val noAmountWallet =
            allWalletItems.filter { it.balanceAmount.isNullOrEmpty() }.toList().mapTo(
                ArrayList(),
                { it })
        if (noAmountWallet.isNotEmpty()) {
            requestWalletsData()
        }
    }

    private fun requestWalletsData() {
        // With only a Lightning wallet the request still goes out, with an empty wallet_id.
        if (walletItems.isEmpty() && lnWalletItem == null) {
            return
        }
        val builder = StringBuilder()
        // Joins the ids with commas, so wallets with ids 7 and 9 give "7,9".
        walletItems.forEachIndexed { index, walletItem ->
            if (index != 0) {
                builder.append("," + walletItem.walletId)
            } else {
                builder.append(walletItem.walletId)
            }
        }
        val params = RequestParamsBuilder.create()
        params.put("wallet_id", builder.toString())
        // Sends an empty string when there is no Lightning wallet.
        params.put("lnWalletId", this.lnWalletItem?.walletId.orEmpty())
        ApiClient.create(ApiService::class.java)
            .queryWallets(params.build())
            .compose(ApiClient.bindView(null))
            .subscribe(
                object : Subscriber<Response<StatusResponse<ArrayList<WithDrawWalletBean>>>>() {
                    override fun onCompleted() {}
                    // Errors are dropped, so wallets keep their missing amounts until a later
                    // checkWalletAmount call asks again.
                    override fun onError(e: Throwable) {}
                    override fun onNext(response: Response<StatusResponse<ArrayList<WithDrawWalletBean>>>?) {
                        if (response == null) {
                            return
                        } else {
                            val status = response.body()
                            if (status != null && status.status == 0) {
                                var btcRate: String? = null
                                if (status.extend != null) {
                                    btcRate = status.extend.btcRate
                                }
                                // The rate is stored only when it is non-empty, so a response
                                // without a rate leaves the earlier stored value in place.
                                if (!TextUtils.isEmpty(btcRate)) {
                                    SpUtils.put("btcRate", btcRate)
                                }
                                buildData(status.data, btcRate)
                            }
                        }
                    }
                }
            )
    }

    suspend fun getLnWallet(): WalletItemData? {
        if (lnWalletItem != null) {
            return lnWalletItem
        }
        // Local wallets are already loaded and none of them is a Lightning wallet
        if (allWalletItems.isNotEmpty()) {
            return null
        }
        getLocalWallets()
        return lnWalletItem
    }

    suspend fun getLocalWallets(isReLoad: Boolean = false): List<WalletItemData> {
        if (allWalletItems.isEmpty() || isReLoad) {
            // Both reads start at once on IO and are awaited together, so loading takes about as
            // long as the slower of the two.
            val getLnWalletDeferred = viewModelScope.async(context = Dispatchers.IO) {
                return@async LnWalletUtils2.getLnWallet()
            }

            val getWalletsDeferred = viewModelScope.async(context = Dispatchers.IO) {
                return@async OntAccountDao.getInstance().listMultiWalletModels()
            }

            val tempLnWallet = getLnWalletDeferred.await()
            val tempWallets = getWalletsDeferred.await()
            val combineList: MutableList<WalletItemData> = ArrayList()
            if (tempLnWallet != null) {
                WalletItemData(
                    tempLnWallet.walletName,
                    tempLnWallet.walletId,
                    WalletItemData.Kind.Ln,
                    tempLnWallet.isNew
                ).also {
                    this.lnWalletItem = it
                    combineList.add(it)
                }
            }

            if (!tempWallets.isNullOrEmpty()) {
                tempWallets.map {
                    if (it.isSingle) {
                        WalletItemData(
                            it.walletName,
                            it.walletId,
                            WalletItemData.Kind.Single,
                            it.single_coin
                        )
                    } else {
                        WalletItemData(it.walletName, it.walletId, WalletItemData.Kind.Multi)
                    }
                }.also {
                    this.walletItems = it
                    combineList.addAll(it)
                }
            }
            // The list is returned before balances arrive; requestWalletsData fills them in later
            // and signals through updatedAmountLiveData.
            allWalletItems = combineList
            requestWalletsData()
        } else {
            // On the cached path, balances are requested only when some wallet still lacks an
            // amount.
            checkWalletAmount()
        }

        return allWalletItems
    }

    suspend fun getEnableWallets(): List<WalletItemData>? {
        checkWalletAmount()
        if (enableWalletItems.isNotEmpty()) {
            return enableWalletItems
        }
        // Any result other than success returns null and leaves the cache empty, so the next call
        // tries again.
        val result = suspendGo {
            ApiClient.create(LnApiService::class.java).fetchEnableRules()
        }
        when (result) {
            is SuspendResult.SuccessResult -> {
                enableWalletItems = checkWallets(result.data)
                return enableWalletItems
            }
            else -> return null
        }
    }

    private suspend fun checkWallets(list: List<Rule>): List<WalletItemData> {
        // Only the first single rule is used; any other single rules are ignored.
        val singleRule = list.filter { it.isSingleRule }.toList().firstOrNull()
        // Uses the cached list, which may also start a balance request through checkWalletAmount.
        val walletList = getLocalWallets()
        val validWallets = walletList.filter {
            when (it.kind) {
                is WalletItemData.Kind.Single -> {
                    // Without a single rule, every single wallet passes; with one, a single wallet
                    // is kept only if the rule's coinInfo contains that wallet's coin.
                    if (singleRule != null) singleRule.coinInfo.contains(it.coin) else true
                }
                is WalletItemData.Kind.Multi -> true
                is WalletItemData.Kind.Ln -> false
            }
        }
        return validWallets
    }

    private fun buildData(list: ArrayList<WithDrawWalletBean>, btcRate: String?) {
        if (walletItems.isNotEmpty()) {
            for (item1 in walletItems) {
                for (i in list.indices) {
                    val item2 = list[i]
                    if (item2.walletId == item1.walletId) {
                        val balance = item2.balance
                        // When the balance is empty, the item's fields stay as they were, but the
                        // matching response entry is still removed below.
                        if (!TextUtils.isEmpty(balance)) {
                            // A result from calculateBtcAmount that is null or empty is stored as
                            // an empty string.
                            val btcAmount: String = if (TextUtils.isEmpty(
                                    Wallet.calculateBtcAmount(btcRate, balance)
                                )
                            ) ""
                            else Wallet.calculateBtcAmount(btcRate, balance)!!
                            item1.btcAmount = btcAmount
                            item1.balanceAmount = Wallet.formatAmount(balance)
                        }
                        // Taking out the matched entry means later wallets search fewer entries.
                        // The break that follows stops the loop from going on over the shortened
                        // list.
                        list.remove(item2)
                        break
                    }
                }
            }

        }
        // Fires even when walletItems is empty.
        updatedAmountLiveData.value = Unit
    }
}
