/*
 * Matches wallet items of type 6, the same test as InitCoinItemTypeSixPredicate.
 */
package wallet.gem.com.gem.main.ui

import wallet.gem.com.gem.main.bean.WalletItemEntity

val SortAssetTypeSixPredicate: (WalletItemEntity) -> Boolean = { it.type == 6 }
