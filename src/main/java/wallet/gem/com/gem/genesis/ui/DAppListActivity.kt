/*
 * Lists the user's DApp collection and, when opened with "is_edit", lets it be rearranged.
 * initData fetches the list with the session id and hands it to the adapter. The top bar toggle
 * flips inEdit, which both the adapter and DragCallback depend on: the adapter is told to show its
 * edit controls, and the callback allows vertical drags only while the flag is true.
 */
package wallet.gem.com.gem.genesis.ui

import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.trello.rxlifecycle3.android.ActivityEvent
import kotlinx.android.synthetic.main.activity_dapp_list.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.genesis.adapter.DAppListAdapter
import wallet.gem.com.gem.genesis.model.DiscoverDappEntity
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.wallet.helper.DragViewHolderListener

/**
 * All DApps of the user's collection (extra "title"); with "is_edit" the top bar's action turns
 * the edit mode (delete and drag handles) on and off.
 */
class DAppListActivity : ATokenActivity() {
    /**
     * Created with the activity itself, before any view exists.
     */
    private val adapter = DAppListAdapter(this)
    private var inEdit = false

    override val layoutId: Int = R.layout.activity_dapp_list

    override fun initView() {
        topBar.setTitle(intent.getStringExtra("title"))
        topBar.setBackListener { finish() }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Without the extra there is no edit action and no drag helper.
        if (intent.getBooleanExtra("is_edit", false)) {
            topBar.setNextContent(getString(R.string.string_edit), null)
            topBar.setNextListener {
                inEdit = !inEdit
                // The label switches to the done text while editing and back to edit afterwards.
                topBar.setNextContent(getString(if (inEdit) R.string.string_done else R.string.string_edit), null)
                adapter.setInEdit(inEdit)
            }
            // Attached only here, so a list opened without "is_edit" cannot be dragged at all.
            ItemTouchHelper(DragCallback()).attachToRecyclerView(recyclerView)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        ApiClient.createService(WalletApi::class.java)
                .getDAppList(RequestParamsBuilder.create().put("jessionId", GEMApplication.getJessionId()).build())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ApiObserver<List<DiscoverDappEntity>>() {
                    override fun onSuccess(t: List<DiscoverDappEntity>?) {
                        // A null reply clears the list.
                        adapter.setData(t ?: emptyList())
                    }
                })
    }

    /** Rows move by dragging while the list is in edit mode. */
    private inner class DragCallback : ItemTouchHelper.Callback() {
        /**
         * Swipe flags are 0, so rows never swipe away; outside edit mode the drag flags are 0 too
         * and a long press starts nothing.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
                makeMovementFlags(if (inEdit) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0, 0)

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Returning true tells the helper the move took place, so it keeps tracking the row at
            // its new position.
            adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }

        /**
         * Never reached, since no swipe direction is allowed.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // Holders that do not implement DragViewHolderListener are skipped; viewHolder is null
            // when a drag ends.
            super.onSelectedChanged(viewHolder, actionState)
            (viewHolder as? DragViewHolderListener)?.onItemSelected()
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            // Runs once the interaction is over, so the holder learns the drag has finished.
            super.clearView(recyclerView, viewHolder)
            (viewHolder as? DragViewHolderListener)?.onItemFinish()
        }
    }
}
