/*
 * Fills a bottom-anchored dialog with one row per entry of TYPES, in list order, and passes the
 * tapped row's chain label to the function given to setOnTypeSelectListener.
 */
package wallet.gem.com.gem.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.binding.ItemDappTypeSelectBinding
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment

/**
 * Asks on which chain a DApp link opens; the chosen chain goes to the listener.
 */
class DappTypeSelectDialog : BaseDialogFragment() {
    /**
     * Read when a row is tapped, not when rows are built, so a listener set after initView still
     * receives taps; while it is null, taps do nothing.
     */
    private var listener: ((String) -> Unit)? = null

    override fun getDialogLayoutID(): Int = R.layout.dialog_dapp_type_select

    override fun getShowPosition(): Int = Gravity.BOTTOM

    fun setOnTypeSelectListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        val container = view?.findViewById<LinearLayout>(R.id.ll_types) ?: return
        TYPES.forEach { type ->
            val item = ItemDappTypeSelectBinding.inflate(LayoutInflater.from(context), container, false)
            item.coinNameText.text = type
            // Each click lambda captures its own label, so tapping the third row reports "EOS".
            item.root.setOnClickListener { listener?.invoke(type) }
            container.addView(item.root)
        }
    }

    companion object {
        /** The chains that have a DApp browser. */
        private val TYPES = listOf("ETH", "TRX", "EOS", "ONT", "HT", "BNB", "TOMO", "DOT", "KSM")
    }
}
