/*
 * Matches wallet items whose type equals 6.
 */
package wallet.gem.com.gem.main.ui

import wallet.gem.com.gem.main.bean.WalletItemEntity

val InitCoinItemTypeSixPredicate: (WalletItemEntity) -> Boolean = { it.type == 6 }
