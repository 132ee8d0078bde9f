/*
 * Lists the current wallet's addresses for the coin passed as "coin_bean", limited to the one kind
 * newInstance fixed (common or segwit) and in the order the database helper returns them. The
 * address passed as "address" is shown selected. A tap saves the chosen index and address type to
 * the wallet database, then ends the host activity with RESULT_OK and that address. newInstance
 * copies the host's extras and adds only the type, so every page sees the same coin and current
 * address.
 */
package wallet.gem.com.gem.wallet.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarefen.hdaccount.CoinTypeUtils
import kotlinx.android.synthetic.main.fragment_address_switch.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.assets.bean.ATCoinBean
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.utils.CoinFilters
import wallet.gem.com.gem.wallet.bean.AddressSwitchBean
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * One list of the address picker: the wallet's receive addresses of one kind for the coin. Picking
 * one makes it the coin's current address and returns it to the caller as "address".
 */
class AddressSwitchFragment : AtokenFragment() {

    override val contentView: Int = R.layout.fragment_address_switch

    override fun initView(rootView: View?) {
        recyclerView.layoutManager = LinearLayoutManager(instance)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Without arguments or a readable coin bean, no adapter is set and the list stays empty.
        val args = arguments ?: return
        val coinBean = args.getSerializable("coin_bean") as? ATCoinBean ?: return
        val current = args.getString("address")
        // The lookup, the coin type and the saved index all use the name from getParentName, not
        // the bean's own name.
        val coinName = CoinFilters.getParentName(coinBean)
        val manager = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
        val addresses = manager.getAddressSortedByAmountIndex(
            CoinTypeUtils.getByName(coinName).coinType, manager.currentWalletId, null,
            args.getInt(ARG_TYPE), coinName
        )
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = addresses.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_address_switch, parent, false)
                ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val bean = addresses[position]
                holder.itemView.findViewById<TextView>(R.id.tv_address)!!.text = bean.address
                // Only an exact string match with the passed address marks a row as selected, so
                // at most the matching row is highlighted.
                holder.itemView.isSelected = bean.address == current
                holder.itemView.setOnClickListener { pick(coinName, bean) }
            }
        }
    }

    private fun pick(coinName: String, bean: AddressSwitchBean) {
        val manager = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
        // The index is stored under the upper-cased coin name, and the address type is stored with
        // no coin name at all.
        manager.updateWalletCoinIndex(coinName.toUpperCase(), bean.index)
        manager.updateWalletAddressType(bean.address_type)
        instance?.setResult(Activity.RESULT_OK, Intent().putExtra("address", bean.address))
        instance?.finish()
    }

    companion object {
        const val TYPE_COMMON = 0
        const val TYPE_SEGWIT = 1
        private const val ARG_TYPE = "address_type"

        @JvmStatic
        fun newInstance(extras: Bundle, type: Int): AddressSwitchFragment {
            // Bundle(extras) copies the mapping, so adding the type leaves the caller's bundle
            // unchanged, and two pages built from one bundle keep their own types.
            val args = Bundle(extras)
            args.putInt(ARG_TYPE, type)
            return AddressSwitchFragment().apply { arguments = args }
        }
    }
}
