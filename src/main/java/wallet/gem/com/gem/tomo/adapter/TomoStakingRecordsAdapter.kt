/*
 * BaseQuickAdapter inflates item_tomo_staking_record for each StakingTxsBean and calls convert to
 * fill it; no clicks are handled here.
 */
package wallet.gem.com.gem.tomo.adapter

import android.widget.TextView
import java.util.TimeZone
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.tomo.bean.StakingTxsBean
import wallet.gem.com.gem.utils.FeeUtils
import wallet.gem.com.gem.utils.TimeUtils

/**
 * The TOMO staking records (vote, unvote, withdraw), one row each: the kind, the amount, the
 * validator and the time.
 */
class TomoStakingRecordsAdapter : BaseQuickAdapter<StakingTxsBean, BaseViewHolder>(R.layout.item_tomo_staking_record, null) {

    override fun convert(helper: BaseViewHolder, item: StakingTxsBean) {
        // Any txType other than VOTE or UNVOTE, null included, is labelled as a withdrawal.
        val kind = when (item.txType) {
            "VOTE" -> R.string.string_vote
            "UNVOTE" -> R.string.string_unvote
            else -> R.string.string_withdraw
        }
        helper.getView<TextView>(R.id.tvType).text = mContext.getString(kind)
        helper.getView<TextView>(R.id.tvAmount).text = FeeUtils.removeEndZero(item.amount) + " TOMO"
        helper.getView<TextView>(R.id.tvCandidate).text = item.candidate
        // The timestamp is passed to TimeUtils as a string and shown to the minute in the device's
        // current time zone.
        helper.getView<TextView>(R.id.tvTime).text = TimeUtils.formatTimestamp(item.timestamp.toString(), "yyyy-MM-dd HH:mm", TimeZone.getDefault())
    }
}
