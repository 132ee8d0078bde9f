package wallet.gem.com.gem.account.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_select_country.view.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.mining.dto.CountryEntity

/**
 * The country list of the sign-in screen. Tapping a row marks it selected and returns its region id
 * and dialling code to the screen that asked for it.
 */
class SelectCountryAdapter(
    val activity: Activity,
    val list: MutableList<CountryEntity>
) : RecyclerView.Adapter<SelectCountryAdapter.SelectHolder>() {

    class SelectHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_country, parent, false)
        return SelectHolder(view)
    }

    override fun onBindViewHolder(holder: SelectHolder, position: Int) {
        val country = list[position]
        holder.itemView.ivCountrySelected.visibility = if (country.selected) View.VISIBLE else View.GONE
        holder.itemView.tvCountry.text = "${country.shortSms} ${country.regionName}"
        holder.itemView.rlContainer.setOnClickListener {
            list.forEach { it.selected = it === country }
            notifyDataSetChanged()
            activity.setResult(Activity.RESULT_OK, Intent()
                    .putExtra("regionId", country.id)
                    .putExtra("shortSms", country.shortSms)
                    .putExtra("regionName", country.regionName))
            activity.finish()
        }
    }

    override fun getItemCount(): Int = list.size
}
