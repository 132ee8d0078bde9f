/*
 * Shows, in a dialog the user cannot cancel, the names of the coins passed to newInstance, joined
 * with commas.
 */
package wallet.gem.com.gem.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.quarefen.hdaccount.bean.RecommendCoinBean
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment

/**
 * Shown while a wallet's addresses are made and uploaded: it names the coins being set up and
 * can't be dismissed by the user.
 */
class WalletSynchronizingDialog : BaseDialogFragment() {

    override fun getDialogLayoutID() = R.layout.dialog_wallet_synchronizing

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Set on every view creation, so the back key and taps outside the dialog do not close it;
        // only a dismiss call from code does.
        isCancelable = false
        // Missing arguments, or a value that is not a list, give null and the text becomes empty;
        // coins named BTC and ETH show "BTC, ETH".
        val coins = arguments?.getSerializable(ARG_COINS) as? ArrayList<*>
        view?.findViewById<TextView>(R.id.tvCoins)?.text =
            coins?.joinToString(", ") { (it as RecommendCoinBean).coinName } ?: ""
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_COINS = "coins"

        fun newInstance(type: Int, coins: ArrayList<RecommendCoinBean>): WalletSynchronizingDialog {
            val dialog = WalletSynchronizingDialog()
            dialog.arguments = Bundle().apply {
                putInt(ARG_TYPE, type)
                // A fresh ArrayList is stored, so later changes to the caller's list do not reach
                // the arguments.
                putSerializable(ARG_COINS, ArrayList(coins))
            }
            return dialog
        }
    }
}
