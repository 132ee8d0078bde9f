/*
 * Lists ValidatorBean validators, showing each one's icon, address, delegated shares, yearly yield
 * as a percentage, and a radio image for isDelegate. Tapping the radio flips isDelegate on the
 * bean in the shared list and rebinds only that row. The choice is therefore stored in the beans,
 * and callers read it back from the list. Several rows can be on at once, since turning one on
 * never turns the others off.
 */
package wallet.gem.com.gem.polka.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_polka_select_node.view.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorBean
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.FontUtils
import wallet.gem.com.gem.utils.ImageLoader

class SelectNodeAdapter(val context: Context, val list: MutableList<ValidatorBean>) : RecyclerView.Adapter<SelectNodeAdapter.SelectNodeHolder>() {

    class SelectNodeHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: SelectNodeHolder, position: Int) {
        list.getOrNull(holder.adapterPosition)?.apply {
            // The icon URL is built by adding keyBaseUrl to a fixed image path.
            // R.drawable.icon_dot is passed along with the URL.
            ImageLoader.load(holder.itemView.context, "http://app.example//image/png/$keyBaseUrl", holder.itemView.ivImage, R.drawable.icon_dot)
            holder.itemView.tvAddress.text = addr
            // shares is inserted into the localized string_node_delegate_amount template.
            holder.itemView.tvHasPolka.text = String.format(context.getString(R.string.string_node_delegate_amount), shares)
            // yearYield is divided by "100", with 2 passed as the last argument, and then "%" is
            // added. For example, a stored "1234" shows as "12.34%" if two decimals are kept.
            holder.itemView.tvYearYield.text = BigDecimalUtils.divide(yearYield, "100", 2) + "%"
            FontUtils.applyFont(holder.itemView.tvYearYield)
            // Both branches set the image, so a recycled holder never shows the radio state of an
            // earlier row.
            if (isDelegate) {
                holder.itemView.tvSelectState.setImageResource(R.drawable.ln_radio_on)
            } else {
                holder.itemView.tvSelectState.setImageResource(R.drawable.ln_radio_off)
            }
            holder.itemView.tvSelectState.setOnClickListener {
                // Changes the bean in place, and notifyItemChanged then rebinds this row so the
                // radio image matches the new value.
                isDelegate = !isDelegate
                notifyItemChanged(holder.adapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectNodeHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_polka_select_node, parent, false)
        return SelectNodeHolder(view)
    }
}
