package wallet.gem.com.gem.main.bean

/** One on-chain transaction of a DEX order: its hash and the coin (chain) it was sent on. */
class DexTxHashItem {
    var hash: String? = null
    var coinType: String? = null
}
