/*
 * Shows a bottom-anchored dialog that lists wallets and offers create and import actions.
 * selectWalletId must be set before initView runs, because it is copied into the adapter only
 * there. Picking a wallet, creating or importing calls the matching caller lambda, then dismisses
 * the dialog. The list is filled in a coroutine from the activity-scoped view model and redrawn
 * whenever its amount LiveData emits.
 */
package wallet.gem.com.gem.ln.activities

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment
import wallet.gem.com.gem.widget.MaxCountLayoutManager

class SelectWalletDialogFragment : BaseDialogFragment() {
    /**
     * Scoped to the host activity, so the dialog reads the same view model instance the activity
     * uses.
     */
    private val mViewModel by activityViewModels<WalletSelectViewModel>()
    private lateinit var mWalletAdapter: SelectWalletAdapter
    var walletSelectCall: ((WalletItemData) -> Unit)? = null
    var selectWalletId = ""
    var createClick: (() -> Unit)? = null
    var importClick: (() -> Unit)? = null

    override fun getDialogLayoutID() = R.layout.dialog_select_wallet

    override fun getShowPosition() = Gravity.BOTTOM

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        view?.findViewById<RecyclerView?>(R.id.rcy_list)?.apply {
            layoutManager = MaxCountLayoutManager(requireContext(), 5)
            mWalletAdapter = SelectWalletAdapter {
                walletSelectCall?.invoke(it)
                dismissAllowingStateLoss()
            }.also {
                it.setSelectedWalletId(selectWalletId)
            }
            adapter = mWalletAdapter
        }

        // Redraws every row on each emission; the fragment is the owner, so observation ends when
        // the fragment is destroyed.
        mViewModel.updatedAmountLiveData.observe(this@SelectWalletDialogFragment, {
            mWalletAdapter.notifyDataSetChanged()
        })

        view?.findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        view?.findViewById<View>(R.id.tv_create_wallet)?.setOnClickListener {
            createClick?.invoke()
            dismissAllowingStateLoss()
        }
        view?.findViewById<View>(R.id.tv_import_wallet)?.setOnClickListener {
            importClick?.invoke()
            dismissAllowingStateLoss()
        }

        // Both lists are awaited in this coroutine, which is cancelled with the fragment's
        // lifecycle.
        lifecycleScope.launchWhenCreated {
            mWalletAdapter.setLocalWallets(mViewModel.getLocalWallets())
            mWalletAdapter.setEnableWallets(mViewModel.getEnableWallets())
        }
    }

}
