/*
 * Shows the stored coin list at the bottom of the screen and reports the coin tapped. initView
 * does all the work in one pass. It reads the wallet's stored assets JSON from
 * ManagerWalletDBHelper, parses it with Gson into ATCoinBean objects and binds each one to a row
 * with a name and an icon. A tap passes that row's coin to the listener and closes the dialog.
 */
package wallet.gem.com.gem.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.assets.bean.ATCoinBean
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment
import wallet.gem.com.gem.view.CornerMarkView
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * A bottom list of the current wallet's coins (as the wallet tab last stored them) to pick one
 * from; the pick goes to the listener and closes the list. Type 2 picks the coin to receive.
 */
class ASExchangeSelectCoinDialog : BaseDialogFragment() {

    fun interface OnCoinSelectListener {
        fun onCoinSelect(coin: ATCoinBean)
    }

    /**
     * Optional; a tap with no listener set still closes the dialog.
     */
    private var listener: OnCoinSelectListener? = null

    fun setOnCoinSelectListener(listener: OnCoinSelectListener) {
        this.listener = listener
    }

    override fun getDialogLayoutID(): Int = R.layout.dialog_select_coin

    override fun getShowPosition(): Int = Gravity.BOTTOM

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        val stored = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryMainWalletAssetsById()
        // Null or empty stored JSON gives an empty list, and so an empty dialog.
        val coins: List<ATCoinBean> = if (TextUtils.isEmpty(stored)) emptyList()
        else Gson().fromJson(stored, object : TypeToken<List<ATCoinBean>>() {}.type)
        // Both the view and rv_coin_type are asserted non-null, so a layout without that id throws
        // here.
        val list = view!!.findViewById<RecyclerView>(R.id.rv_coin_type)!!
        list.layoutManager = LinearLayoutManager(context)
        // The adapter is built inline over the fixed coins list, one item_select_coin row per
        // coin.
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = coins.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_select_coin, parent, false)
                ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val coin = coins[position]
                // showName is shown when present, otherwise name.
                holder.itemView.findViewById<TextView>(R.id.home_item_tv)!!.text = coin.showName ?: coin.name
                holder.itemView.findViewById<CornerMarkView>(R.id.home_item_icon)!!.setData(coin)
                // The listener gets the coin bound at this position before the dismiss is
                // requested.
                holder.itemView.setOnClickListener {
                    listener?.onCoinSelect(coin)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): ASExchangeSelectCoinDialog {
            val args = Bundle()
            args.putInt("type", type)
            return ASExchangeSelectCoinDialog().apply { arguments = args }
        }
    }
}
