/*
 * Shows a fee-option list in a bottom-anchored dialog and reports which row the user taps.
 * newInstance stores the options array and the preselected index in the fragment arguments.
 * getBindView reads them back through the companion extension helpers and passes them, with
 * selectedListener, to FeeTypeSelectAdapter. The adapter highlights the preselected row and
 * forwards each row click as its position.
 */
package wallet.gem.com.gem.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.binding.DialogEthSelectFeeBinding
import wallet.gem.com.gem.binding.ItemFeeTypeSelectBinding
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment
import wallet.gem.com.gem.utils.ColorUtils
import wallet.gem.com.gem.wallet.ui.fee.FeeProperty
import wallet.gem.com.gem.wallet.ui.fee.FeeType

class FeeTypeDialog<T : FeeProperty> : BaseDialogFragment() {

    /**
     * Captured when getBindView builds the adapter, so it must be assigned before the view is
     * created; a later assignment does not reach the adapter.
     */
    var selectedListener: ((index: Int) -> Unit)? = null
    private lateinit var mBinding: DialogEthSelectFeeBinding

    companion object {
        /**
         * Missing arguments or a missing array give an empty list; each element is cast to
         * FeeType, so the array must hold only FeeType values, as newInstance writes them.
         */
        private fun <T : FeeProperty> FeeTypeDialog<T>.loadFeeTypes() =
            arguments?.getParcelableArray("fee_type_array")?.map { it as FeeType<out T> }?.toTypedArray() ?: emptyArray()

        /**
         * Falls back to -1, which matches no position, so no row is highlighted.
         */
        private fun <T : FeeProperty> FeeTypeDialog<T>.loadSelectType() =
            arguments?.getInt("select_type", -1) ?: -1

        fun <T : FeeProperty> newInstance(
            feeTypeArray: Array<FeeType<out T>>,
            selectType: Int
        ): FeeTypeDialog<T> {
            // Fragment arguments are restored by Android when the fragment is recreated, so the
            // options and selection survive a configuration change.
            val bundle = Bundle()
            bundle.putParcelableArray("fee_type_array", feeTypeArray)
            bundle.putInt("select_type", selectType)
            val dialog = FeeTypeDialog<T>()
            dialog.arguments = bundle
            return dialog
        }

    }

    override fun getBindView(): View {
        mBinding = DialogEthSelectFeeBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        mBinding.lifecycleOwner = this

        mBinding.rcyList.adapter = FeeTypeSelectAdapter(loadFeeTypes(), selectedListener).apply {
            selectFeeTypeIndex = loadSelectType()
        }

        return mBinding.root
    }

    override fun getShowPosition(): Int = Gravity.BOTTOM

    class FeeTypeSelectAdapter<T : FeeProperty>(
        private val feeTypes: Array<FeeType<out T>>,
        val clickListener: ((index: Int) -> Unit)?
    ) :
        RecyclerView.Adapter<FeeTypeSelectAdapter.FeeTypeSelectViewHolder>() {

        /**
         * Index of the highlighted row; -1 or any value outside 0 until feeTypes.size highlights
         * nothing. Clicks do not change it.
         */
        var selectFeeTypeIndex = -1


        class FeeTypeSelectViewHolder(val binding: ItemFeeTypeSelectBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int {
            return feeTypes.size
        }

        override fun onBindViewHolder(
            holder: FeeTypeSelectViewHolder,
            position: Int
        ) {
            val feeType = feeTypes[position]
            holder.binding.layoutFee.run {
                // Both branches set visibility and colour because holders are recycled; without
                // the else, a reused row would keep an earlier checkmark.
                if (position == selectFeeTypeIndex) {
                    ivFeeSelect.visibility = View.VISIBLE
                    tvFeeSelect.setTextColor(ColorUtils.getColor(R.color.colorPrimary))
                } else {
                    ivFeeSelect.visibility = View.GONE
                    tvFeeSelect.setTextColor(ColorUtils.getColor(R.color.color_333333))
                }

                tvFeeSelect.text = "${feeType.feeProperty?.feeValue} ${feeType.displaySuffix}"
                // Only FeeType.Item carries a wait time; other kinds hide the field, which is also
                // reset explicitly for recycled rows.
                if (feeType is FeeType.Item) {
                    tvWaitTime.visibility = View.VISIBLE
                    tvWaitTime.text = feeType.waitTime
                } else {
                    tvWaitTime.visibility = View.GONE
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): FeeTypeSelectViewHolder {
            val binding =
                ItemFeeTypeSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = FeeTypeSelectViewHolder(binding)
            // Set once per holder; the position is read at click time through adapterPosition, so
            // it stays correct after the holder is rebound to another row.
            binding.root.setOnClickListener {
                clickListener?.invoke(holder.adapterPosition)
            }
            return holder
        }
    }
}
