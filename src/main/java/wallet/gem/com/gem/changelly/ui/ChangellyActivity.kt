/*
 * Lets the user swap one coin for another: it loads the coins on offer, picks a starting pair,
 * then fetches that pair's rate and limits and shows what the typed amount buys. The fields from,
 * to and info are shared by every step; info is cleared each time the pair changes, so the receive
 * amount and the order do nothing until the new pair's data arrives. A valid order is posted with
 * the wallet's own addresses, and its deposit address, with the amount and coin, is handed to
 * NewExchangeActivity for sending.
 */
package wallet.gem.com.gem.changelly.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import com.google.gson.Gson
import com.trello.rxlifecycle3.android.ActivityEvent
import kotlinx.android.synthetic.main.activity_changelly_new.*
import org.json.JSONObject
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.assets.bean.ATCoinBean
import wallet.gem.com.gem.changelly.bean.ChangellyCoinsBean
import wallet.gem.com.gem.changelly.bean.ChangellyTransactionResponse
import wallet.gem.com.gem.changelly.bean.ShiftBaseInfo
import wallet.gem.com.gem.changelly.bean.SwftTxParams
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.NumberStringUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.wallet.model.CoinCatalog
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper
import wallet.gem.com.gem.wallet.ui.NewExchangeActivity

/**
 * The swap: the coin sold and the coin bought (extras "fromShowName", "toShowName", else the first
 * two the swap offers; a tap picks another), the pair's rate and limits, what the amount buys; an
 * order within the limits gives the address the sold amount goes to, and the send screen sends it.
 */
class ChangellyActivity : ATokenActivity() {

    override val layoutId = R.layout.activity_changelly_new

    /**
     * Coin being sold; set from the intent extra, the first offered coin, or a pick.
     */
    private var from: ATCoinBean? = null
    /**
     * Coin being bought; null when no second coin is offered, which stops loadInfo.
     */
    private var to: ATCoinBean? = null
    /**
     * Rate and limits for the current pair; null while loading or after a failed or empty
     * response.
     */
    private var info: ShiftBaseInfo? = null

    override fun initView() {
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setStatusBarLightMode(window, true)
        top_bar.setBackListener { finish() }
        tv_from_symbol.setOnClickListener { pick { from = it } }
        tv_to_symbol.setOnClickListener { pick { to = it } }
        // Recomputes on every edit, but showReceive returns at once until info is loaded.
        et_from_amount.doAfterTextChanged { showReceive() }
        tv_swap.setOnClickListener { order() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        ApiClient.create(WalletApi::class.java).getSwapCoins()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ApiObserver<ChangellyCoinsBean>() {
                    override fun onSuccess(coins: ChangellyCoinsBean?) {
                        // The response is cached as JSON under "swap_cache" before the pair is
                        // chosen from the catalog's swapCoins.
                        SpUtils.putString("swap_cache", Gson().toJson(coins))
                        val catalog = CoinCatalog.CoinCatalogHolder.getInstance()
                        // With no coins on offer nothing is selected and the symbol labels stay
                        // unset.
                        val offered = catalog.swapCoins ?: return
                        from = intent.getStringExtra("fromShowName")?.let { catalog.findByShowName(it) } ?: offered.firstOrNull()
                        // Without an extra, the first coin whose name differs from the sold one is
                        // used; with offered coins A and B and no extras, from is A and to is B.
                        to = intent.getStringExtra("toShowName")?.let { catalog.findByShowName(it) } ?: offered.firstOrNull { it.name != from?.name }
                        loadInfo()
                    }
                })
    }

    /** Lets the user pick one of the swap's coins, then loads the pair's rate. */
    private fun pick(chosen: (ATCoinBean) -> Unit) {
        val coins = CoinCatalog.CoinCatalogHolder.getInstance().swapCoins ?: return
        // The index from the dialog is used to look up the same list the labels were built from.
        AlertDialog.Builder(this).setItems(coins.map { it.showName }.toTypedArray()) { _, which ->
            chosen(coins[which])
            // Reloads even when the same coin is picked again, which clears info until the reply
            // comes back.
            loadInfo()
        }.show()
    }

    private fun loadInfo() {
        val sell = from ?: return
        val buy = to ?: return
        tv_from_symbol.text = sell.showName
        tv_to_symbol.text = buy.showName
        // Clearing info stops showReceive and order from using the old pair's rate while the new
        // request is pending.
        info = null
        val params = RequestParamsBuilder.create()
        params.put("from", sell.name)
        params.put("to", buy.name)
        ApiClient.create(WalletApi::class.java).getSwapBaseInfo(params.build())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ApiObserver<ShiftBaseInfo>() {
                    override fun onSuccess(data: ShiftBaseInfo?) {
                        info = data ?: return
                        tv_exchange_rate.text = getString(R.string.string_realtime_exchange_rate, sell.showName,
                                NumberStringUtils.trimTrailingZeros(data.instantRate), buy.showName)
                        tv_swap_limit.text = getString(R.string.changelly_swap_limit, NumberStringUtils.trimTrailingZeros(data.depositMin),
                                NumberStringUtils.trimTrailingZeros(data.depositMax), sell.showName)
                        showReceive()
                    }
                })
    }

    /** What the amount buys at the rate, less the bought coin's fee. */
    private fun showReceive() {
        val rate = info ?: return
        val amount = et_from_amount.text.toString()
        // An empty amount clears the result; otherwise amount × rate minus the fee, for example 2
        // × 0.5 − 0.01 = 0.99, with a missing fee taken as "0".
        tv_to_amount.text = if (amount.isEmpty()) "" else NumberStringUtils.trimTrailingZeros(BigDecimalUtils.sub(
                BigDecimalUtils.multiply(amount, rate.instantRate, 8), rate.receiveCoinFee ?: "0"))
    }

    /** An amount within the limits makes the order; its deposit address gets the amount from the send screen. */
    private fun order() {
        val rate = info ?: return
        val sell = from ?: return
        val buy = to ?: return
        val amount = et_from_amount.text.toString()
        // Both checks are strict, so an amount equal to depositMin or depositMax is accepted; an
        // empty amount gets the minimum message.
        if (amount.isEmpty() || BigDecimalUtils.isGreaterThan(rate.depositMin, amount)) {
            ToastUtils.postToastMessage(getString(R.string.changelly_string_input_is_too_min, NumberStringUtils.trimTrailingZeros(rate.depositMin), sell.showName))
            return
        }
        if (BigDecimalUtils.isGreaterThan(amount, rate.depositMax)) {
            ToastUtils.postToastMessage(getString(R.string.changelly_string_input_is_too_max, NumberStringUtils.trimTrailingZeros(rate.depositMax), sell.showName))
            return
        }
        val wallet = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
        val order = SwftTxParams()
        order.depositCoinCode = sell.name
        order.receiveCoinCode = buy.name
        order.depositCoinAmtStr = amount
        order.instantRateStr = rate.instantRate
        // Refunds go to the wallet's current address for the sold coin, and the bought coin goes
        // to its current address for that coin.
        order.refundAddr = wallet.getCurrentAddressByName(sell.name, sell.daddy)
        order.destinationAddr = wallet.getCurrentAddressByName(buy.name, buy.daddy)
        // The order object is turned into JSON with Gson and wrapped by JsonParams as the request
        // body.
        ApiClient.create(WalletApi::class.java).createSwapOrder(JsonParams.getInstance().addParamJ(JSONObject(Gson().toJson(order))).buildJ())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ApiObserver<ChangellyTransactionResponse>() {
                    override fun onSuccess(data: ChangellyTransactionResponse?) {
                        val send = Bundle()
                        // The catalog's coin with the same name is preferred, falling back to the
                        // sold coin itself.
                        send.putSerializable("coin_bean", CoinCatalog.CoinCatalogHolder.getInstance().findCoinByName(sell.name) ?: sell)
                        // platformAddr is where the sold amount must be sent; a null response
                        // passes a null address.
                        send.putString("address", data?.platformAddr)
                        send.putString("amount", amount)
                        startActivity(Intent(this@ChangellyActivity, NewExchangeActivity::class.java).putExtra("to_exchange", send))
                        // The swap screen closes so the send screen replaces it.
                        finish()
                    }
                })
    }
}
