/*
 * Shows fee options in a RecyclerView and tracks the one selected option. A click on a row stores
 * that row's FeeType in selectFeeType, passes it to feeSelectListener, then redraws every row so
 * that only the matching row shows its check mark. FeeType.Item rows show a title, a value and a
 * wait time. Any other FeeType shows only its title plus the custom label. Rows appear only after
 * the caller fills feeTypeArray.
 */
package wallet.gem.com.gem.wallet.ui.fee

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import wallet.gem.com.gem.binding.ItemFeeSettingBinding

class FeeTypeSettingAdapter<T : FeeProperty>(
	val feeSelectListener: (FeeType<out T>) -> Unit
) : RecyclerView.Adapter<FeeTypeSettingAdapter.ViewHolder>() {
	
	var selectFeeType: FeeType<out T>? = null
	var feeTypeArray: Array<FeeType<out T>> = emptyArray()
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val binding = ItemFeeSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return ViewHolder(binding).apply {
			binding.root.setOnClickListener {
				// The row index is read when the click happens, not when the holder is bound, so
				// the lookup follows the row's current position.
				selectFeeType = feeTypeArray[adapterPosition]
				feeSelectListener(selectFeeType!!)
				// Redraws every row so that the previously selected row hides its check mark as
				// well.
				notifyDataSetChanged()
			}
		}
	}
	
	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val feeType = feeTypeArray[position]
		// Rows are matched to the selection with FeeType's equals.
		holder.binding.ivFeeSelect.visibility = if (feeType == selectFeeType) View.VISIBLE else View.GONE
		when (feeType) {
			is FeeType.Item -> {
				holder.binding.tvCustom.visibility = View.GONE
				holder.binding.groupItem.visibility = View.VISIBLE
				holder.binding.tvTitle.text = feeType.title
				holder.binding.tvValue.text = feeType.value
				holder.binding.tvWaitTime.text = feeType.waitTime
			}
			else -> {
				holder.binding.tvCustom.visibility = View.VISIBLE
				holder.binding.groupItem.visibility = View.GONE
				holder.binding.tvTitle.text = feeType.title
			}
		}
	}
	
	override fun getItemCount(): Int = feeTypeArray.size
	
	class ViewHolder(val binding: ItemFeeSettingBinding) : RecyclerView.ViewHolder(binding.root)
}
