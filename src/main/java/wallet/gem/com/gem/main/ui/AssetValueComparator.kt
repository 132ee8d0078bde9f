/*
 * Orders wallet items in ascending order of holding value, computed as amount times price, with a
 * missing coin item, amount or price counting as "0".
 */
package wallet.gem.com.gem.main.ui

import wallet.gem.com.gem.main.bean.WalletItemEntity
import wallet.gem.com.gem.utils.NumberStringUtils
import java.util.Comparator

class AssetValueComparator<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        // Both arguments must be non-null WalletItemEntity instances, or the cast throws.
        val amount1 = (o1 as WalletItemEntity).coinItem?.amount ?: "0"
        val price1 = (o1 as WalletItemEntity).coinItem?.price ?: "0"
        // The product string is converted to a Double, so the comparison is numeric and not by
        // text.
        val value1 = NumberStringUtils.multiplyScaled(amount1, price1).toDouble()
        val amount2 = (o2 as WalletItemEntity).coinItem?.amount ?: "0"
        val price2 = (o2 as WalletItemEntity).coinItem?.price ?: "0"
        val value2 = NumberStringUtils.multiplyScaled(amount2, price2).toDouble()
        return compareValues(value1, value2)
    }
}
