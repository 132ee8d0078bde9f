package wallet.gem.com.gem.main.bean

import wallet.gem.com.gem.assets.bean.ATCoinBean

/**
 * One row of the wallet tab. [type] tells the row: 5 the note on hidden small balances, 6 a coin
 * (with its [coinItem]), 7 the note that the wallet holds no assets. Rows show in ascending type.
 */
class WalletItemEntity(var type: Int, var coinItem: ATCoinBean? = null)
