/*
 * Sorts wallet items by holding value, computed as amount times price, with a missing coin item or
 * field counted as "0".
 */
package wallet.gem.com.gem.main.ui

import wallet.gem.com.gem.main.bean.WalletItemEntity
import wallet.gem.com.gem.utils.NumberStringUtils
import java.util.Comparator

// Compares the second item's value against the first, so larger holdings come first.
class AssetValueReverseComparator<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        // value1 is read from o2 and value2 from o1, and this swap is what reverses the order. For
        // example, if o1 is worth 5 and o2 is worth 9, the result is positive, so o2 goes first.
        val amount1 = (o2 as WalletItemEntity).coinItem?.amount ?: "0"
        val price1 = (o2 as WalletItemEntity).coinItem?.price ?: "0"
        val value1 = NumberStringUtils.multiplyScaled(amount1, price1).toDouble()
        val amount2 = (o1 as WalletItemEntity).coinItem?.amount ?: "0"
        val price2 = (o1 as WalletItemEntity).coinItem?.price ?: "0"
        val value2 = NumberStringUtils.multiplyScaled(amount2, price2).toDouble()
        return compareValues(value1, value2)
    }
}
