/*
 * Turns each MineItemEntity into a row: onCreateViewHolder picks a layout from the item's type,
 * and onBindViewHolder fills that layout and wires its clicks. Lookups run on every bind, because
 * holders are recycled across positions. Switch changes reach the listener given to setListener.
 * Screen opens go through the activity passed in, so with a null activity taps on those rows start
 * nothing.
 */
package wallet.gem.com.gem.main.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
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
import wallet.gem.com.gem.account.ui.AccountSettingActivity
import wallet.gem.com.gem.account.ui.LoginHelper
import wallet.gem.com.gem.account.ui.UnlockSettingActivity
import wallet.gem.com.gem.core.PageJumpHelper
import wallet.gem.com.gem.ln.ui.LnSettingsCurrencySwitchActivity
import wallet.gem.com.gem.ln.ui.LnSettingsLanguageActivity
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.main.bean.MineItemEntity
import wallet.gem.com.gem.utils.DeviceInfoUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.update.UpdateDialog
import wallet.gem.com.update.UpdateManager

/**
 * The mine tab's rows by their type (see [MineItemEntity]). The settings row's switches report
 * to the [MineListener]; the other rows open their screens from the activity: a shortcut its page,
 * the user row the login (or the signed-in account), currency and language their pickers, security
 * the lock settings, and About the update check.
 */
class MineAdapter(private val activity: Activity?, private val items: List<MineItemEntity>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setListener runs, so switch changes made before then are dropped.
     */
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
        // Type 4, and any type outside 0 to 3, gets the community layout.
        val layout = when (viewType) {
            0 -> R.layout.item_mine_kingkong
            1 -> R.layout.item_mine_user
            2 -> R.layout.item_mine_settings
            3 -> R.layout.item_mine_security
            else -> R.layout.item_mine_community
        }
        // The holder keeps no view references, so each bind finds its views by id again.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        when (item.type) {
            0 -> {
                // With no shortcut set, the title and icon load null and a tap does nothing.
                view.findViewById<TextView>(R.id.tv_title)!!.text = item.navigate?.title
                Glide.with(view).load(item.navigate?.imageUrl).into(view.findViewById<ImageView>(R.id.iv_icon)!!)
                view.setOnClickListener { item.navigate?.let { PageJumpHelper.gotoPage(activity, it) } }
            }
            1 -> {
                val user = item.userInfo
                // The first non-empty of nickname, mobile and email names the user; for example,
                // an empty nickname with a mobile set shows the mobile. A signed-out row shows the
                // login prompt instead.
                view.findViewById<TextView>(R.id.tv_name)!!.text = when {
                    user == null -> view.context.getString(R.string.string_mine_login)
                    !user.nickName.isNullOrEmpty() -> user.nickName
                    !user.mobile.isNullOrEmpty() -> user.mobile
                    else -> user.email
                }
                view.setOnClickListener {
                    // The same row starts login when signed out and opens the account settings
                    // when signed in.
                    if (user == null) LoginHelper.from(activity).login() else open(AccountSettingActivity::class.java)
                }
            }
            2 -> {
                view.findViewById<TextView>(R.id.tvCurrency)!!.text = item.currency
                view.findViewById<TextView>(R.id.tv_language)!!.text = item.language
                view.findViewById<View>(R.id.layoutCurrency)!!.setOnClickListener { open(LnSettingsCurrencySwitchActivity::class.java) }
                view.findViewById<View>(R.id.layoutLanguage)!!.setOnClickListener { open(LnSettingsLanguageActivity::class.java) }
                // The three switches share bindSwitch, so each shows its stored state before it
                // reports any change.
                bindSwitch(view, R.id.switch_notice, item.isNoticeOpen) { listener?.toggleNotice(it) }
                bindSwitch(view, R.id.pay_sound, item.isSoundOpen) { listener?.toggleSound(it) }
                bindSwitch(view, R.id.switch_hide_small_coin, item.isHideSmallCoin) { listener?.toggleHideSmallCoin(it) }
            }
            3 -> {
                view.findViewById<View>(R.id.layoutSecurity)!!.setOnClickListener { open(UnlockSettingActivity::class.java) }
                view.findViewById<TextView>(R.id.version_info)!!.text =
                        view.context.getString(R.string.string_app_version, DeviceInfoUtils.getAppVersionName(view.context))
                view.findViewById<View>(R.id.check_version_layout)!!.setOnClickListener { checkVersion() }
            }
            4 -> {
                val container = view.findViewById<LinearLayout>(R.id.ll_community)!!
                // The container is emptied first, since a recycled row would otherwise keep the
                // names from its last bind and add more.
                container.removeAllViews()
                item.communityList?.forEach {
                    val name = TextView(view.context)
                    name.text = it.name
                    container.addView(name)
                }
            }
        }
    }

    private fun open(screen: Class<out Activity>) {
        // Does nothing when the adapter was built without an activity.
        activity?.startActivity(Intent(activity, screen))
    }

    /** Asks the server for a newer version: shows it in the update dialog, or says there is none. */
    private fun checkVersion() {
        // The check needs an ATokenActivity host; any other host makes the About tap do nothing.
        val host = activity as? ATokenActivity ?: return
        UpdateManager.UpdateManagerHolder.getInstance().checkUpdate(host, false) { info ->
            if (info.update == 0) {
                ToastUtils.showPlainToastRes(R.string.string_need_not_update)
            } else {
                val dialog = UpdateDialog()
                // The result goes to the dialog as a Serializable argument under the key
                // "UpdateInfo".
                dialog.arguments = Bundle().apply { putSerializable("UpdateInfo", info) }
                dialog.showAllowingStateLoss(host)
            }
        }
    }

    private fun bindSwitch(view: View, id: Int, checked: Boolean, onToggle: (Boolean) -> Unit) {
        val switch = view.findViewById<CompoundButton>(id)!!
        // The old listener is removed before isChecked is set. Otherwise setting the stored state
        // on a recycled switch would fire the previous row's callback and report a change the user
        // never made.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = checked
        switch.setOnCheckedChangeListener { _, isChecked -> onToggle(isChecked) }
    }
}
