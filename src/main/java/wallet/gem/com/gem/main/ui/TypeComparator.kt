/*
 * Orders wallet items in ascending order of their type number, so type 5 sorts before type 7.
 */
package wallet.gem.com.gem.main.ui

import wallet.gem.com.gem.main.bean.WalletItemEntity
import java.util.Comparator

class TypeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as WalletItemEntity).type, (b as WalletItemEntity).type)
    }
}
