package wallet.gem.com.gem.chip.callback

/**
 * Told which chip slot was tapped, so that slot can be scanned.
 */
interface ScanChipQRcodeListener {
    fun clickChipFrom(index: Int)
}
