/*
 * Orders wallet items in ascending order of their coin item's sortId; compareValues puts a null
 * sortId or a missing coin item first.
 */
package wallet.gem.com.gem.main.ui

import wallet.gem.com.gem.main.bean.WalletItemEntity
import java.util.Comparator

class CoinSortIdComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as WalletItemEntity).coinItem?.sortId, (b as WalletItemEntity).coinItem?.sortId)
    }
}
