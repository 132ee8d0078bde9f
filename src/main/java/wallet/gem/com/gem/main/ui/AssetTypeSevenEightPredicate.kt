/*
 * Selects wallet items whose type is 7 or 8; every other type fails the test.
 */
package wallet.gem.com.gem.main.ui

import wallet.gem.com.gem.main.bean.WalletItemEntity

val AssetTypeSevenEightPredicate: (WalletItemEntity) -> Boolean = { it.type == 7 || it.type == 8 }
