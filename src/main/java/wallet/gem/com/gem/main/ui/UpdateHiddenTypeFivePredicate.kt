/*
 * Matches wallet items whose type equals 5; all other types are excluded.
 */
package wallet.gem.com.gem.main.ui

import wallet.gem.com.gem.main.bean.WalletItemEntity

val UpdateHiddenTypeFivePredicate: (WalletItemEntity) -> Boolean = { it.type == 5 }
