package wallet.gem.com.gem.main.layout

import androidx.recyclerview.widget.GridLayoutManager
import wallet.gem.com.gem.main.bean.MineItemEntity

/**
 * On the mine tab's 4-span grid, shortcuts (type 0) take one span and every other row the full
 * width.
 */
class MineSpanSizeLookup(private val items: List<MineItemEntity>) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = if (items[position].type == 0) 1 else 4
}
