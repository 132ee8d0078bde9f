/*
 * Lists wallets on a settings screen and labels the first row of each wallet group with a header.
 * setAllWalletList must run before rows bind, because it records the header positions.
 * onBindViewHolder uses those positions to show or hide each row's type label. The click handlers
 * are set once per holder and look up the wallet by position when tapped.
 */
package wallet.gem.com.gem.wallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import wallet.gem.com.atoken.R
import wallet.gem.com.gem.binding.WalletSettingItemBinding
import wallet.gem.com.gem.service.Wallet

class WalletListSettingAdapter : RecyclerView.Adapter<WalletListSettingAdapter.WalletSettingViewHolder>() {


    var walletClick: ((Wallet) -> Unit)? = null
    /** A row's arrow: the wallet's management. */
    var walletManage: ((Wallet) -> Unit)? = null
    private var allWalletList: List<Wallet> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletSettingViewHolder {
        val binding = WalletSettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WalletSettingViewHolder(binding).apply {
            binding.cardItem.setOnClickListener {
                // adapterPosition is -1 while the holder is detached or pending an update, so taps
                // then are ignored.
                if (adapterPosition>=0){
                    walletClick?.invoke(allWalletList[adapterPosition])
                }
            }
            binding.root.findViewById<View>(R.id.iv_arrow).setOnClickListener {
                if (adapterPosition >= 0) {
                    walletManage?.invoke(allWalletList[adapterPosition])
                }
            }
        }
    }

    /**
     * -1 means no row of that kind gets a header.
     */
    var lnIndex: Int = -1
    var multiAndSingleIndex = -1
    fun setAllWalletList(allWalletList: List<Wallet>) {
        lnIndex = -1
        multiAndSingleIndex = -1
        var isLnEnd = false
        var isSoEnd = false
        // The scan stops once one wallet of each kind is seen, and lnIndex is overwritten by each
        // Ln wallet met before that. For example, [Normal, Ln, Ln] gives multiAndSingleIndex 0 and
        // lnIndex 1, and [Ln, Ln, Normal] gives lnIndex 1 and multiAndSingleIndex 2.
        for ((index, wallet) in allWalletList.withIndex()) {
            // 闪电网络钱包
            if (wallet is Wallet.LnWallet) {
                lnIndex = index
                isLnEnd = true
            } else {
                if (multiAndSingleIndex == -1) {
                    multiAndSingleIndex = index
                    isSoEnd = true
                }

            }


            if (isLnEnd && isSoEnd) {
                break
            }

        }
        this.allWalletList = allWalletList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: WalletSettingViewHolder, position: Int) {


        val wallet = allWalletList[position]


        //如果是闪电网络
        if (lnIndex == position) {
            holder.binding.walletType.visibility = View.VISIBLE
            holder.binding.walletType.setText(R.string.string_ln_manager_wallet_lightning)
        } else if (multiAndSingleIndex == position) {
            holder.binding.walletType.visibility = View.VISIBLE
            holder.binding.walletType.setText(R.string.wallet_manager_wallet)
        } else {
            holder.binding.walletType.visibility = View.GONE
        }

        holder.binding.walletName.setText(wallet.walletName)

    }

    override fun getItemCount(): Int {
        return allWalletList.size
    }


    class WalletSettingViewHolder(val binding: WalletSettingItemBinding) :
            RecyclerView.ViewHolder(binding.root)
}
