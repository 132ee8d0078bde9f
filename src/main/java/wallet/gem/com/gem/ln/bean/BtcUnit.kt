package wallet.gem.com.gem.ln.bean

/**
 * The unit Lightning amounts are shown and typed in. The setting stores the constant's name.
 * showUnit is the short label beside amounts, desc the name on the settings screen.
 */
enum class BtcUnit(val showUnit: String, val desc: String) {
    BTC("BTC", "BTC"),
    SAT("sat", "Satoshi (sat)")
}
