package wallet.gem.com.gem.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.main.bean.MineItemEntity

/**
 * The mine tab's rows by their type (see [MineItemEntity]). The settings row's switches report
 * to the [MineListener].
 */
class MineAdapter(context: Context?, private val items: List<MineItemEntity>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: MineListener? = null

    interface MineListener {
        fun toggleSound(soundOpen: Boolean)

        fun toggleHideSmallCoin(hideSmallCoin: Boolean)

        fun toggleNotice(noticeOpen: Boolean)
    }

    fun setListener(listener: MineListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            0 -> R.layout.item_mine_kingkong
            1 -> R.layout.item_mine_user
            2 -> R.layout.item_mine_settings
            3 -> R.layout.item_mine_security
            else -> R.layout.item_mine_community
        }
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        when (item.type) {
            0 -> {
                view.findViewById<TextView>(R.id.tv_title)!!.text = item.navigate?.title
                Glide.with(view).load(item.navigate?.imageUrl).into(view.findViewById<ImageView>(R.id.iv_icon)!!)
            }
            1 -> {
                val user = item.userInfo
                view.findViewById<TextView>(R.id.tv_name)!!.text = when {
                    user == null -> view.context.getString(R.string.string_mine_login)
                    !user.nickName.isNullOrEmpty() -> user.nickName
                    !user.mobile.isNullOrEmpty() -> user.mobile
                    else -> user.email
                }
            }
            2 -> {
                view.findViewById<TextView>(R.id.tvCurrency)!!.text = item.currency
                view.findViewById<TextView>(R.id.tv_language)!!.text = item.language
                bindSwitch(view, R.id.switch_notice, item.isNoticeOpen) { listener?.toggleNotice(it) }
                bindSwitch(view, R.id.pay_sound, item.isSoundOpen) { listener?.toggleSound(it) }
                bindSwitch(view, R.id.switch_hide_small_coin, item.isHideSmallCoin) { listener?.toggleHideSmallCoin(it) }
            }
            4 -> {
                val container = view.findViewById<LinearLayout>(R.id.ll_community)!!
                container.removeAllViews()
                item.communityList?.forEach {
                    val name = TextView(view.context)
                    name.text = it.name
                    container.addView(name)
                }
            }
        }
    }

    private fun bindSwitch(view: View, id: Int, checked: Boolean, onToggle: (Boolean) -> Unit) {
        val switch = view.findViewById<CompoundButton>(id)!!
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = checked
        switch.setOnCheckedChangeListener { _, isChecked -> onToggle(isChecked) }
    }
}
