/*
 * Lists the channels of the current Lightning wallet, titled by channelId with status as the
 * content. The list is fetched in onResume, so returning from a channel's detail or close reloads
 * it. Each response replaces the adapter's items, and a null response clears them. A tap opens
 * LnChannelDetailsActivity with the channel as the Serializable "data" extra and the wallet id as
 * "wallet_id", the same keys LnChannelCloseActivity reads.
 */
package wallet.gem.com.gem.ln.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.trello.rxlifecycle3.android.ActivityEvent
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.R.id
import wallet.gem.com.gem.ln.adapter.LnRowAdapter
import wallet.gem.com.gem.ln.bean.LnChannelInfo
import wallet.gem.com.gem.ln.utils.LnWalletUtils2
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.ApiService
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.view.Topbar

/**
 * The Lightning wallet's channels (id and state), read again each time the screen shows; a tap
 * opens the channel's detail.
 */
class LnChannelListActivity : ATokenActivity() {
    override val layoutId: Int = R.layout.activity_ln_currency_switch

    /**
     * Read on every access, so it follows the current Lightning wallet. It is empty when there is
     * none.
     */
    private val walletId: String
        get() = LnWalletUtils2.getLnWallet()?.walletId ?: ""

    /**
     * A null channelId or status shows as empty text.
     */
    private val channels = LnRowAdapter<LnChannelInfo>({ it.channelId.orEmpty() to it.status.orEmpty() }) {
        startActivity(Intent(this, LnChannelDetailsActivity::class.java).putExtra("data", it).putExtra("wallet_id", walletId))
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        findViewById<Topbar>(id.topBar).setTitle(getString(R.string.string_ln_settings_channel_list))
        findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(this@LnChannelListActivity)
            adapter = channels
        }
    }

    override fun onResume() {
        super.onResume()
        // Bound until DESTROY rather than pause, so a response that arrives while another screen
        // is on top still updates the list.
        ApiClient.create(ApiService::class.java)
            .lnChannelList(RequestParamsBuilder.create().apply { put("walletId", walletId) }.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<List<LnChannelInfo>?>() {
                override fun onSuccess(t: List<LnChannelInfo>?) {
                    // A null list becomes empty and clears the rows.
                    channels.items = t.orEmpty()
                }
            })
    }
}
