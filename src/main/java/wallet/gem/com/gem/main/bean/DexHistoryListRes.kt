package wallet.gem.com.gem.main.bean

/** One page of the wallet's DEX orders. */
class DexHistoryListRes {
    var list: List<DexHistoryItem>? = null
}
