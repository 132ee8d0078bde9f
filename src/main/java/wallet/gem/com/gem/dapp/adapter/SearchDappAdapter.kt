package wallet.gem.com.gem.dapp.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.dapp.bean.DappSearchEntity
import wallet.gem.com.gem.utils.DAppNavigator
import wallet.gem.com.gem.utils.ImageLoader

/**
 * The DApps the search found; a row click opens the DApp in the browser of its chain. The DApp
 * clicked last is kept, so eosResult can open the EOS account import for it.
 */
class SearchDappAdapter(private val activity: Activity,
                        private val list: MutableList<DappSearchEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var lastDapp: DappSearchEntity? = null

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_dapp_search_result, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = list[position]
        holder.itemView.findViewById<TextView>(R.id.tvDAppName)!!.text = info.name
        holder.itemView.findViewById<TextView>(R.id.tvDAppDesc)!!.text = info.desc
        ImageLoader.load(activity, info.imageUrl, holder.itemView.findViewById<ImageView>(R.id.ivDAppIcon)!!, R.drawable.as_dapp_place)
        holder.itemView.setOnClickListener {
            lastDapp = info
            DAppNavigator.openHistoryDApp(activity, info)
        }
    }

    /** The current wallet has no EOS account for the EOS DApp clicked last: its import opens. */
    fun eosResult() {
        lastDapp?.let { DAppNavigator.openEosImport(activity as RxAppCompatActivity, it) }
    }
}
