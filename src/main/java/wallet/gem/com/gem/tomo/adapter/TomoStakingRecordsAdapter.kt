package wallet.gem.com.gem.tomo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.tomo.bean.StakingTxsBean

/**
 * The TOMO staking records (vote, unvote, withdraw), one row each. StakingTxsBean has no fields
 * yet, so a row has nothing of its record to show until the bean gets them.
 */
class TomoStakingRecordsAdapter : BaseQuickAdapter<StakingTxsBean, BaseViewHolder>(R.layout.item_tomo_staking_record, null) {

    override fun convert(helper: BaseViewHolder, item: StakingTxsBean) {
    }
}
