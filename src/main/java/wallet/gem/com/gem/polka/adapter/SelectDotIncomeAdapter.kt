/*
 * Shows a list of CountryEntity rows in a RecyclerView, which may sit inside a BottomSheetDialog,
 * as "shortSms regionName" text, with a check icon and the selected color on rows whose selected
 * flag is set. Tapping a row passes the row's position to SelectListener.onSelect and then closes
 * the dialog if one was supplied. The adapter never changes the selected flags itself.
 */
package wallet.gem.com.gem.polka.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.item_select_dot_income.view.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.mining.dto.CountryEntity
import wallet.gem.com.gem.utils.ColorUtils

class SelectDotIncomeAdapter(
    val context: Context,
    val list: MutableList<CountryEntity>,
    val listener: SelectListener,
    val dialog: BottomSheetDialog?
) : RecyclerView.Adapter<SelectDotIncomeAdapter.SelectHolder>() {

    /**
     * Both colors are looked up once, when the adapter is built, instead of on every bind.
     */
    private val unselectedColor: Int = ColorUtils.getColor(R.color.color_333333)
    private val selectedColor: Int = ColorUtils.getColor(R.color.color_d9b47a)

    class SelectHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: SelectHolder, position: Int) {
        // Reads the item at holder.adapterPosition rather than the position argument. getOrNull
        // returns null for -1 or for an index past the end, and the row is then left as it was
        // last bound.
        list.getOrNull(holder.adapterPosition)?.apply {
            // Each branch sets both the icon visibility and the text color, because a recycled
            // holder would otherwise keep the look of the row it showed before.
            if (selected) {
                holder.itemView.ivCountrySelected.visibility = View.VISIBLE
                holder.itemView.tvCountry.setTextColor(selectedColor)
            } else {
                holder.itemView.ivCountrySelected.visibility = View.GONE
                holder.itemView.tvCountry.setTextColor(unselectedColor)
            }
            holder.itemView.tvCountry.text = "$shortSms $regionName"
            holder.itemView.rlContainer.setOnClickListener {
                // The position is read when the click happens, not when the row is bound, so it
                // matches the row's place in the list at the time of the tap.
                listener.onSelect(holder.adapterPosition)
                dialog?.dismiss()
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_select_dot_income, parent, false)
        return SelectHolder(view)
    }

    interface SelectListener {
        fun onSelect(postion: Int)
    }

}
