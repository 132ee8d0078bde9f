package wallet.gem.com.gem.ln.activities

/**
 * A wallet offered in the wallet picker: its name, id, kind, and the coin of a single-coin wallet;
 * the balance amounts arrive later from the server.
 */
class WalletItemData(
    val walletName: String?,
    val walletId: String,
    val kind: Kind,
    val coin: String? = null
) {
    var balanceAmount: String? = null
    var btcAmount: String? = null

    sealed class Kind {
        object Ln : Kind()
        object Single : Kind()
        object Multi : Kind()
    }
}
