/*
 * Shows the details of one Lightning channel and lets the user move on to closing it. initView
 * reads the channel and wallet id from the launching intent. initData sets each row's title and
 * wires the close button. onResume fetches the channel again from the server, and loadData writes
 * the result into channelInfo and fills the rows. Every row is the same included layout with
 * tvTitle and tvContent children, so each value is found by first looking up the row's container.
 */
package wallet.gem.com.gem.ln.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.trello.rxlifecycle3.android.ActivityEvent
import java.util.TimeZone
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.dialog.LnTwoBtnDialog
import wallet.gem.com.gem.ln.bean.LnChannelInfo
import wallet.gem.com.gem.ln.utils.BtcUnitUtils
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.ApiService
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.TimeUtils
import wallet.gem.com.gem.utils.ToastUtils

/**
 * 通道详情
 */
class LnChannelDetailsActivity:ATokenActivity() {

    override val layoutId: Int = R.layout.activity_ln_channel_details

    /**
     * Starts as the intent extra and is replaced by each successful fetch; its id keys the request
     * and it is what the close screen receives.
     */
    private var channelInfo: LnChannelInfo? = null
    /**
     * Empty when the intent has no "wallet_id" extra; sent with every fetch and forwarded to the
     * close screen.
     */
    private var walletId = ""

    override fun initData(savedInstanceState: Bundle?) {
        // Only titles are set here; the matching tvContent views are filled later by loadData once
        // the server answers.
        findViewById<View>(R.id.layoutNodeId)
            .findViewById<TextView>(R.id.tvTitle)
            .text = ToastUtils.getLocalizedResources().getText(R.string.string_ln_channel_node_id)

        findViewById<View>(R.id.layoutAvailableTransfer)
            .findViewById<TextView>(R.id.tvTitle)
            .text = ToastUtils.getLocalizedResources().getText(R.string.string_ln_channel_available_transfer)

        findViewById<View>(R.id.layoutAvailableReceive)
            .findViewById<TextView>(R.id.tvTitle)
            .text = ToastUtils.getLocalizedResources().getText(R.string.string_ln_channel_available_receive)

        findViewById<View>(R.id.layoutState)
            .findViewById<TextView>(R.id.tvTitle)
            .text = ToastUtils.getLocalizedResources().getText(R.string.string_ln_channel_state)

        findViewById<View>(R.id.layoutChannelId)
            .findViewById<TextView>(R.id.tvTitle)
            .text = ToastUtils.getLocalizedResources().getText(R.string.string_ln_channel_id)

        findViewById<View>(R.id.layoutOpenTime)
            .findViewById<TextView>(R.id.tvTitle)
            .text = ToastUtils.getLocalizedResources().getText(R.string.string_ln_channel_open_time)

        findViewById<View>(R.id.layoutCloseTime)
            .findViewById<TextView>(R.id.tvTitle)
            .text = ToastUtils.getLocalizedResources().getText(R.string.string_ln_channel_close_time)

        // Closing asks for confirmation first, and only the positive button leaves this screen.
        findViewById<TextView>(R.id.tvClose).setOnClickListener {
            val dialog = LnTwoBtnDialog.newInstance(
                ToastUtils.getLocalizedResources().getString(R.string.string_ln_close_channel_close_or_not),
                ToastUtils.getLocalizedResources().getString(R.string.string_ln_close_channel_think_more),
                ToastUtils.getLocalizedResources().getString(R.string.string_ln_close_channel_confirm_close),
                R.color.color_f45e22
            )
            dialog.setListener(object : LnTwoBtnDialog.OnTwoBtnClickListener {

                override fun onClickTwoCancel(view: View?) {

                }

                override fun onClickTwoPositive(view: View?) {
                    // Uses the same extra keys this screen reads, "data" and "wallet_id", and
                    // passes whatever channelInfo holds at click time, normally the latest fetched
                    // copy.
                    val intent = Intent(this@LnChannelDetailsActivity, LnChannelCloseActivity::class.java)
                    intent.putExtra("data", channelInfo)
                    intent.putExtra("wallet_id", walletId)
                    startActivity(intent)
                }

            })
            dialog.showAllowingStateLoss(this)
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_f5f8fa)

        // The cast is to a nullable type, so a missing extra leaves channelInfo null; an extra of
        // another type would still throw ClassCastException.
        channelInfo = intent?.getSerializableExtra("data") as LnChannelInfo?
        walletId = intent?.getStringExtra("wallet_id")?:""
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume rather than once means coming back from another screen, such as
        // the close screen, reloads the current state.
        fetchLnChannelInfo()
    }

    private fun fetchLnChannelInfo(){
        // The progress shown here is dismissed on both the success and the failure path.
        showProgress()
        val service = ApiClient.create(ApiService::class.java)
        val paramsBuilder = RequestParamsBuilder.create()
        // A null channelInfo or id sends 0 as the id.
        paramsBuilder.putLong("id", channelInfo?.id?:0)
        paramsBuilder.put("walletId", walletId)
        // The observable runs on the schedulers chosen by applySchedulers and is unbound when the
        // activity is destroyed, so no callback touches views after that.
        service.lnChannelDetail(paramsBuilder.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<LnChannelInfo>(){
                // Views are filled before the progress is dismissed.
                override fun onSuccess(t: LnChannelInfo) {
                    loadData(t)
                    dismissProgress()
                }

                override fun onFailure(code: Int, msg: String?, showToast: Boolean) {
                    super.onFailure(code, msg, showToast)
                    dismissProgress()
                }

            })
    }

    /**
     * Null text fields are shown as empty strings; amounts go through BtcUnitUtils for display.
     */
    private fun loadData(t: LnChannelInfo){
        this.channelInfo = t
        findViewById<View>(R.id.layoutNodeId)
            .findViewById<TextView>(R.id.tvContent)
            .text = t.peerNodeId?:""

        findViewById<View>(R.id.layoutAvailableTransfer)
            .findViewById<TextView>(R.id.tvContent)
            .text = BtcUnitUtils.toDisplayAmount(t.outAmount)

        findViewById<View>(R.id.layoutAvailableReceive)
            .findViewById<TextView>(R.id.tvContent)
            .text = BtcUnitUtils.toDisplayAmount(t.incomeAmount)

        findViewById<View>(R.id.layoutState)
            .findViewById<TextView>(R.id.tvContent)
            .text = t.status?:""
        // The dot beside the state text is coloured from the same status string, with null passed
        // as empty.
        setChannelStatus(t.status?:"", findViewById<View>(R.id.layoutState).findViewById<ImageView>(R.id.ivState))

        findViewById<View>(R.id.layoutChannelId)
            .findViewById<TextView>(R.id.tvContent)
            .text = t.channelId?:""

        // Formatted in the device's default time zone and followed by that zone's name, giving
        // text shaped like "yyyy-MM-dd HH:mm:ss" plus a space and the zone name.
        findViewById<View>(R.id.layoutOpenTime)
            .findViewById<TextView>(R.id.tvContent)
            .text = "${TimeUtils.formatTime(t.openTime, "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault())} ${TimeUtils.getTimeZoneName()}"

        // The close time row is made visible only for the "CLOSED" status.
        if ("CLOSED" == t.status) {
            findViewById<View>(R.id.layoutCloseTime).visibility = View.VISIBLE
            findViewById<View>(R.id.layoutCloseTime)
                .findViewById<TextView>(R.id.tvContent)
                .text = "${TimeUtils.formatTime(t.closeTime, "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault())} ${TimeUtils.getTimeZoneName()}"
        }
        // The close button is made visible only while the channel is "ONLINE", so it is the only
        // state from which closing can start.
        if ("ONLINE" == t.status ) {
            findViewById<TextView>(R.id.tvClose).visibility = View.VISIBLE
        }
    }

    /**
     * Makes the dot visible first; a status outside the four listed ones, including an empty one,
     * keeps whatever image the view already had.
     */
    private fun setChannelStatus(status: String, imageView: ImageView){
        imageView.visibility = View.VISIBLE
        when(status){
            "ONLINE"->imageView.setImageResource(R.drawable.oval_solid_17bf63_w12_h12)
            "OPENING"->imageView.setImageResource(R.drawable.oval_solid_ffad1f_w12_h12)
            "CLOSED"->imageView.setImageResource(R.drawable.oval_solid_c4c9cc_w12_h12)
            "OFFLINE"->imageView.setImageResource(R.drawable.oval_solid_f45e22_w12_h12)
        }
    }
}
