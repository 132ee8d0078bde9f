package wallet.gem.com.gem.main.bean

/**
 * A DEX order's detail: the pair sold and bought, the channel that swapped them, the rate and the
 * fee. The format getters are what the detail screen shows.
 */
class DexTansactionDetailRes {
    var orderId: String? = null
    var status: String? = null
    var channel: String? = null
    var channelLogo: String? = null
    var sellCoinName: String? = null
    var sellAmount: String? = null
    var buyCoinName: String? = null
    var buyAmount: String? = null
    var rate: String? = null
    var feeAmount: String? = null
    var feeCoinName: String? = null
    var gasPrice: String? = null
    var fromAddress: String? = null
    var toAddress: String? = null
    var transTime: String? = null
    var hashList: List<DexTxHashItem>? = null

    /** 1inch orders are paid on chain by the wallet and carry no channel fee. */
    val isONEINCH: Boolean
        get() = "1inch".equals(channel, true)

    val formatSellCoinName: String
        get() = sellCoinName.orEmpty().uppercase()

    val formatBuyCoinName: String
        get() = buyCoinName.orEmpty().uppercase()

    val formatSellAmount: String
        get() = "-${sellAmount.orEmpty()}"

    val formatBuyAmount: String
        get() = "+${buyAmount.orEmpty()}"

    /** 1 sold coin = rate bought coins. */
    val formatRate: String
        get() = "1 $formatSellCoinName = ${rate.orEmpty()} $formatBuyCoinName"

    val formatFeeAmount: String
        get() = "${feeAmount.orEmpty()} ${feeCoinName.orEmpty().uppercase()}"

    val formatGasPrice: String
        get() = "${gasPrice.orEmpty()} Gwei"
}
