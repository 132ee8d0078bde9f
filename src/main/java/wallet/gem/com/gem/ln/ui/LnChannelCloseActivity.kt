/*
 * Everything is set up in initView, since initData is empty. The channel comes from the
 * Serializable "data" extra. Its outAmount is shown as the returned amount in the current BTC
 * unit. A tap on close posts lnCloseChannel with the "wallet_id" extra and the channel's id. The
 * request is bound to the activity until destroy, and a success finishes the screen.
 */
package wallet.gem.com.gem.ln.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.trello.rxlifecycle3.android.ActivityEvent
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.ln.bean.LnChannelInfo
import wallet.gem.com.gem.ln.utils.BtcUnitUtils
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.ApiService
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.view.Topbar

/**
 * Closes a Lightning channel (extras "data" and "wallet_id"): shows what returns to the wallet and,
 * once the close is posted, goes back to the channel's detail.
 */
class LnChannelCloseActivity : ATokenActivity() {
    override val layoutId: Int = R.layout.activity_ln_channel_close

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        // Null when the extra is missing. The amount is then converted from null and the close
        // request sends id 0.
        val channel = intent.getSerializableExtra("data") as LnChannelInfo?
        findViewById<Topbar>(R.id.topBar)!!.setTitle(getString(R.string.string_ln_close_channel_title))
        // The row is an included layout with its own tvTitle and tvContent, so these lookups
        // search only inside it.
        findViewById<View>(R.id.layoutReturnAmount)!!.apply {
            findViewById<TextView>(R.id.tvTitle)!!.setText(R.string.string_ln_close_channel_return_amount)
            findViewById<TextView>(R.id.tvContent)!!.text =
                "${BtcUnitUtils.toDisplayAmount(channel?.outAmount)} ${BtcUnitUtils.getCurrentUnit().showUnit}"
        }
        findViewById<TextView>(R.id.tvClose)!!.setOnClickListener {
            // Each tap sends its own close request.
            ApiClient.create(ApiService::class.java).lnCloseChannel(JsonParams.getInstance()
                .addParam("walletId", intent.getStringExtra("wallet_id"))
                .addParam("id", channel?.id ?: 0L)
                .build())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ApiObserver<Any>() {
                    // Only a success finishes; the response body is ignored.
                    override fun onSuccess(t: Any?) {
                        finish()
                    }
                })
        }
    }
}
