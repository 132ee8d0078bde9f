/*
 * Loads the announcement list for this device's id into MsgAnnouncementAdapter, which is given the
 * fragment so it can call markRead. markRead posts the id and device id and reloads the whole list
 * on success; that reload is how a read mark appears. Swipe, the first data load and each
 * successful mark all go through load, and both requests are tied to the fragment's lifecycle.
 */
package wallet.gem.com.gem.account.ui.message

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_msg_transactions.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.account.ui.message.adapter.MsgAnnouncementAdapter
import wallet.gem.com.gem.account.ui.message.model.MsgAnnouncementRspEntity
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.utils.DeviceInfoUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder

/**
 * The message centre's announcements tab (api/announcement), each marked until this device has
 * read it; pulled again on swipe.
 */
class AnnouncementFragment : AtokenFragment() {
    /**
     * Created with the fragment, before the view exists; initView attaches it to the list.
     */
    private val adapter = MsgAnnouncementAdapter(this)

    override val contentView: Int = R.layout.fragment_msg_transactions

    override fun initView(rootView: View?) {
        tvNodata.setText(R.string.string_no_message)
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = adapter
        // A pull runs the same load, replacing the whole list with fresh data.
        refresh_layout.setOnRefreshListener { load() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        load()
    }

    private fun load() {
        val params = RequestParamsBuilder.create()
        params.put("device_id", DeviceInfoUtils.getDeviceId(requireContext()))
        ApiClient.create(WalletApi::class.java).getAnnouncementMessages(params.build())
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(object : ApiObserver<MsgAnnouncementRspEntity>() {
                    override fun onSuccess(data: MsgAnnouncementRspEntity?) {
                        refresh_layout.isRefreshing = false
                        // A null response or null list is passed straight on; adapter.data is read
                        // afterwards, so the no-data view follows whatever the adapter then holds.
                        adapter.setNewData(data?.data)
                        view_nodata.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
                    }

                    override fun onFailure(code: Int, msg: String?, show: Boolean) {
                        super.onFailure(code, msg, show)
                        // Only the spinner is stopped; the list shown before the failure stays.
                        refresh_layout.isRefreshing = false
                    }
                })
    }

    /** Marks the announcement read for this device, then shows the list again. */
    fun markRead(id: String?) {
        // id may be null, as MessageCenterActivity passes the page address's last path segment,
        // which can be absent.
        val params = JsonParams.getInstance().addParam("id", id).addParam("device_id", DeviceInfoUtils.getDeviceId(requireContext()))
        ApiClient.create(WalletApi::class.java).readAnnouncementMessage(params.buildJ())
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(object : ApiObserver<Any>() {
                    override fun onSuccess(t: Any?) {
                        // A full reload, not a local change of one row.
                        load()
                    }
                })
    }
}
