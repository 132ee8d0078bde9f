/*
 * RecyclerView adapter that shows DeFi staking entries as rows and turns a row tap into a staking
 * or DApp navigation. Each row shows an icon, a hot flag, a title, a description and the yearly
 * yield, with the trailing percent sign drawn at a fixed size. A tap is chosen by jumpType. TOMO
 * and ATOM taps each run a sequence: show progress, read the current wallet id, make a network
 * request tied to the activity's DESTROY event, dismiss progress, run a wallet check, then start a
 * screen. Rows come only from setData, while the DApp tap reads the separate dApps list filled by
 * setDapps.
 */
package wallet.gem.com.gem.genesis.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarefen.hdaccount.CoinTypeUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import java.util.Locale
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.R as GemR
import wallet.gem.com.gem.assets.bean.ATomRewardBean
import wallet.gem.com.gem.cosmos.atom.ui.ATomValidatorSelectActivity
import wallet.gem.com.gem.cosmos.atom.ui.DelegateMiningActivity
import wallet.gem.com.gem.genesis.bean.DeFiBean
import wallet.gem.com.gem.genesis.bean.DeFiDAppBean
import wallet.gem.com.gem.main.ATokenBaseActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.tomo.bean.StakingStatusBean
import wallet.gem.com.gem.tomo.ui.TomoDelegateMiningActivity
import wallet.gem.com.gem.tomo.ui.TomoValidatorSelectActivity
import wallet.gem.com.gem.utils.DAppNavigator
import wallet.gem.com.gem.utils.DisplayUtils
import wallet.gem.com.gem.utils.FontUtils
import wallet.gem.com.gem.utils.ImageLoader
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.WalletCheckUtils
import wallet.gem.com.gem.vex.callback.WalletCheckCallback
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * The context must be an RxAppCompatActivity so requests can be bound to its lifecycle; progress
 * dialogs appear only when it is also an ATokenBaseActivity.
 */
class DeFiAdapter(val context: RxAppCompatActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Sole source of rows and item count; setData replaces it with a fresh copy.
     */
    var list: MutableList<DeFiBean.PledgeBody> = ArrayList()
    /**
     * Never rendered as rows; read only when a jumpType 3 row is tapped.
     */
    var dApps: MutableList<DeFiDAppBean> = ArrayList()

    /**
     * Caches no views, so onBindViewHolder calls findViewById on every bind.
     */
    class PledgeHolder(itemview: View) : RecyclerView.ViewHolder(itemview)

    /**
     * Gives the last character of [content] a fixed size of 14.
     */
    private fun buildSizeSpan(content: String): SpannableStringBuilder? {
        // Empty content returns null, which leaves the TextView with no text. For "12.5%" the
        // length is 5, so the span covers index 4 to 5, which is only the "%".
        return if (!TextUtils.isEmpty(content)) {
            val length = content.length
            val builder = SpannableStringBuilder(content)
            // 14 is in dp and is converted to pixels before the span is built.
            val sizeSpan = AbsoluteSizeSpan(DisplayUtils.dpToPxInt(14))
            builder.setSpan(sizeSpan, length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder
        } else {
            null
        }
    }

    /**
     * There is a single view type, so every row inflates the same finance layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_defi_finance, parent, false)
        return PledgeHolder(itemView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The lookup uses adapterPosition while the divider uses position; getOrNull returns null
        // for -1 or an out-of-range index, and then binding is skipped.
        list.getOrNull(holder.adapterPosition)?.let { info ->
            holder as PledgeHolder
            // The divider line is hidden only on the first row.
            holder.itemView.findViewById<View>(GemR.id.line).visibility = if (position != 0) View.VISIBLE else View.GONE
            // The icon URL is formatted first, and icon_eth is passed as the default drawable.
            ImageLoader.load(context, ImageLoader.formatUrl(info.iconUrl), holder.itemView.findViewById<ImageView>(GemR.id.ivIcon), R.drawable.icon_eth)
            // The hot flag shows when hotIcon is neither null nor empty.
            holder.itemView.findViewById<ImageView>(GemR.id.ivIconFlag).visibility = if (!info.hotIcon.isNullOrEmpty()) View.VISIBLE else View.GONE
            holder.itemView.findViewById<TextView>(GemR.id.tvTitle).text = info.name
            holder.itemView.findViewById<TextView>(GemR.id.tvDesc).text = info.desc

            FontUtils.applyFont(holder.itemView.findViewById<TextView>(GemR.id.tvAnnualeturn))
            // The yield is turned into a string and a "%" is appended, so only that percent sign
            // gets the smaller size.
            holder.itemView.findViewById<TextView>(GemR.id.tvAnnualeturn).text = buildSizeSpan(info.yearYield.toString() + "%")
            holder.itemView.setOnClickListener {
                // 1 opens the TOMO flow, 2 opens the ATOM flow with no validator address, and 3
                // opens the DApp named "Compound", expected at index 1. Any other value does
                // nothing.
                when (info.jumpType) {
                    1 -> getTomoStakingStatus(context, CoinTypeUtils.TOMO.name)
                    2 -> getATomAccountDetails(context, null, "ATOM")
                    3 -> handleDAppClick(1, "Compound")
                }
            }
        }
    }

    /**
     * 获取atom质押任务的详细信息
     */
    private fun getATomAccountDetails(activity: RxAppCompatActivity, validatorAddress: String?, coinType: String) {
        // The progress dialog is shown before the wallet check and dismissed in onSuccess or when no wallet id is stored.
        if (activity is ATokenBaseActivity) {
            activity.showProgress("", "")
        }
        // If no current wallet id is stored, the request is never made.
        val dbHelper = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
        val currentWalletId = dbHelper.getCurrentWalletId()
        if (TextUtils.isEmpty(currentWalletId)) {
            if (activity is ATokenBaseActivity) {
                activity.dismissProgress()
            }
            return
        }
        val builder = RequestParamsBuilder.create()
        builder.put("walletId", currentWalletId)
        // From the row tap this is always null.
        builder.put("validatorAddress", validatorAddress)
        // The coin type is lowercased with the default locale, so "ATOM" becomes "atom".
        ApiClient.create(WalletApi::class.java)
            .getATomRewards(coinType.lowercase(Locale.getDefault()), builder.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<ATomRewardBean?>() {
                override fun onSuccess(bean: ATomRewardBean?) {
                    // Progress is dismissed before the null check, so the dialog also closes for a
                    // null body.
                    if (activity is ATokenBaseActivity) {
                        activity.dismissProgress()
                    }
                    if (bean == null) {
                        return
                    }
                    // Navigation happens only if the wallet check reports success. isFirstPledge
                    // picks validator selection, and otherwise the delegation details screen
                    // opens.
                    WalletCheckUtils.isWalletFit(context, "ATOM", object : WalletCheckCallback() {
                        override fun isSuccess() {
                            if (bean.isFirstPledge) {
                                //第一次质押 选择验证节点
                                activity.startActivity(Intent(activity, ATomValidatorSelectActivity::class.java));
                            } else {
                                //已质押 代表资金的详情
                                activity.startActivity(Intent(activity, DelegateMiningActivity::class.java));
                            }
                        }
                    })
                }
            })
    }

    /**
     * Follows the same progress, wallet id, request and wallet check sequence as
     * getATomAccountDetails, but sends only walletId and reads a status field.
     */
    private fun getTomoStakingStatus(activity: RxAppCompatActivity, coinType: String) {
        if (activity is ATokenBaseActivity) {
            activity.showProgress("", "")
        }
        val dbHelper = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
        val currentWalletId = dbHelper.getCurrentWalletId()
        if (TextUtils.isEmpty(currentWalletId)) {
            if (activity is ATokenBaseActivity) {
                activity.dismissProgress()
            }
            return
        }
        val builder = RequestParamsBuilder.create()
        builder.put("walletId", currentWalletId)
        ApiClient.createService(WalletApi::class.java)
            .getStakingStatus(coinType.lowercase(Locale.getDefault()), builder.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<StakingStatusBean?>() {
                override fun onSuccess(bean: StakingStatusBean?) {
                    if (activity is ATokenBaseActivity) {
                        activity.dismissProgress()
                    }
                    if (bean == null) {
                        return
                    }
                    // The wallet check uses the TOMO enum name, which is the same value used for
                    // the request's coin type.
                    WalletCheckUtils.isWalletFit(context, CoinTypeUtils.TOMO.name, object : WalletCheckCallback() {
                        override fun isSuccess() {
                            //status 1 表示质押，0表示未质押
                            if (bean.status == 1) {
                                activity.startActivity(Intent(activity, TomoDelegateMiningActivity::class.java));
                            } else {
                                activity.startActivity(Intent(activity, TomoValidatorSelectActivity::class.java));
                            }
                        }
                    })
                }
            })
    }

    @SuppressLint("SetTextI18n")
    fun setData(pledgeList: List<DeFiBean.PledgeBody>) {
        // The input is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the adapter; notifyDataSetChanged then rebinds every row.
        list = ArrayList()
        list.addAll(pledgeList)
        notifyDataSetChanged()
    }

    fun setDapps(dappList: List<DeFiDAppBean>) {
        // No notify is needed because dApps does not affect rows or item count.
        dApps =  ArrayList()
        dApps.addAll(dappList)

    }

    @SuppressLint("CheckResult")
    private fun handleDAppClick(which: Int, name: String) {
        // The ETH wallet check must succeed before any DApp lookup runs.
        WalletCheckUtils.isWalletFit(context, "ETH", object : WalletCheckCallback() {
            override fun isSuccess() {
                // Fast path: the entry at the expected index is used if its name matches
                // case-insensitively.
                val bean = dApps.getOrNull(which)
                if (bean != null && name.equals(bean.name, true)) {
                    // Empty strings are passed as the third and fifth arguments.
                    DAppNavigator.open(context, bean.url, bean.coinType, "", bean.name, "")
                } else {
                    // No entry at the expected index, or another name there, so look it up by name
                    for (bean1 in dApps) {
                        // The first case-insensitive name match wins, and if none matches nothing
                        // opens.
                        if (bean1.name.equals(name, true)) {
                            DAppNavigator.open(context, bean1.url, bean1.coinType, "", bean1.name, "")
                            break
                        }
                    }

                }
            }
        })
    }

}
