package wallet.gem.com.gem.main.ui

import wallet.gem.com.gem.main.bean.WalletItemEntity
import java.util.Comparator

class TypeComparator8<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as WalletItemEntity).type, (b as WalletItemEntity).type)
    }
}
