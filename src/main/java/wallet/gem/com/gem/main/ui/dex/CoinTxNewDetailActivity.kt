/*
 * Shows the detail of one DEX exchange order, whose id arrives in the intent set by start.
 * onCreate binds the layout to CoinTxDetailViewModel and observes three LiveData streams. The
 * detail stream fills the channel icon, the fee group's visibility and the status. The hash list
 * feeds CoinTxTransactionAdapter, and each URL opens AtokenH5Activity. Tapping a hash in the
 * adapter sends its coin type and hash to queryTransaction on the view model.
 */
package wallet.gem.com.gem.main.ui.dex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.base.AtokenH5Activity
import wallet.gem.com.gem.binding.CoinTxDetailBinding
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.main.viewModelsExt
import wallet.gem.com.gem.main.bean.DexHistoryItem
import wallet.gem.com.gem.utils.ResourceUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastUtils

class CoinTxNewDetailActivity : ATokenActivity() {

    /**
     * Assigned in onCreate by setContentView; any use before that throws.
     */
    private lateinit var mBinding: CoinTxDetailBinding

    private val mAdapter = CoinTxTransactionAdapter()

    private val mViewModel: CoinTxDetailViewModel by viewModelsExt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_coin_tx_detail)
        mViewModel.detailLiveData.observe(this) {
            Glide.with(mBinding.channelIcon).load(it.channelLogo).into(mBinding.channelIcon)
            // When isONEINCH is true, the fee group is hidden; otherwise it is shown.
            if (it.isONEINCH) {
                mBinding.groupFee.setVisibility(View.GONE)
            } else {
                mBinding.groupFee.setVisibility(View.VISIBLE)
            }
            // A null status is passed as an empty string, so the status helpers never receive
            // null.
            mBinding.status.text = DexHistoryItem.getStatusText(it.status ?: "")
            mBinding.status.setTextColor(DexHistoryItem.getStatusColor(it.status ?: ""))

        }
        mViewModel.hashListLiveData.observe(this) {
            mAdapter.setData(it)
        }
        mViewModel.urlLiveData.observe(this) {
            val intent = Intent(this@CoinTxNewDetailActivity, AtokenH5Activity::class.java)
            // A null or empty URL shows an error toast and opens no page.
            if(it.isNullOrEmpty()) {
                ToastUtils.showErrorToastRes(R.string.string_no_url_address)
                return@observe
            }
            intent.putExtra("url",it)
            intent.putExtra("title",ResourceUtils.getString(R.string.string_tx_detail))
            startActivity(intent)
        }
        // Taps with a null or empty hash or coin type are ignored, so queryTransaction only ever
        // gets non-empty values.
        mAdapter.setOnHashClickListener { hash, coinType ->
            if (hash.isNullOrEmpty() || coinType.isNullOrEmpty()) {
                return@setOnHashClickListener
            }
            mViewModel.queryTransaction(coinType, hash)
        }
        // The lifecycle owner lets binding expressions in the layout follow the view model's
        // LiveData.
        mBinding.setLifecycleOwner(this)
        mBinding.setViewModel(mViewModel)
        mBinding.hashRecycler.adapter = mAdapter

        // The key must match the one written by start. If the id is missing or empty, nothing is
        // loaded and the screen stays unfilled.
        val orderId = intent.getStringExtra("key_exchange_order_id")
        if (!orderId.isNullOrEmpty()) {
            mViewModel.loadDetail(orderId)
        }
    }

    companion object {
        /**
         * Starts this screen for the given order id from another activity.
         */
        fun start(context: Activity, orderId: String) {
            val intent = Intent(context, CoinTxNewDetailActivity::class.java)
            intent.putExtra("key_exchange_order_id", orderId)
            context.startActivity(intent)
        }
    }
}
