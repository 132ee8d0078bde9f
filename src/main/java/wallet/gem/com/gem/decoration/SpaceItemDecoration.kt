package wallet.gem.com.gem.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves verticalSpace below each item and horizontalSpace to its right.
 */
class SpaceItemDecoration(private val verticalSpace: Int, private val horizontalSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = verticalSpace
        outRect.right = horizontalSpace
    }
}
