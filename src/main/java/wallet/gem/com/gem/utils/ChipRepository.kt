package wallet.gem.com.gem.utils

import com.google.gson.Gson
import wallet.gem.com.gem.chip.ShamirManagerNative
import wallet.gem.com.gem.chip.bean.ChipScanBean

/**
 * Mnemonic chips and their QR text: "ATokenMCWS:" followed by the chip as JSON. Keeps the chips
 * made in this run by that text.
 */
class ChipRepository private constructor() {

    private val chips = mutableMapOf<String, ChipScanBean>()

    /** Splits the mnemonic into total chips, need of which recover it; returns their QR texts. */
    fun createChips(walletId: String, walletName: String, mnemonic: String, total: Int, need: Int): List<String> {
        val timestamp = System.currentTimeMillis()
        return ShamirManagerNative.split(mnemonic, total, need).trim().split("\n").mapIndexed { i, share ->
            val bean = ChipScanBean(walletId, walletName, timestamp, i + 1, total, need, share)
            val text = PREFIX + Gson().toJson(bean)
            chips[text] = bean
            text
        }
    }

    fun getChipScanBean(address: String): ChipScanBean? = chips[address] ?: parseChip(address)

    companion object {
        private const val PREFIX = "ATokenMCWS:"

        val instance by lazy { ChipRepository() }

        /** The chip in a scanned text, or null when it is none. */
        fun parseChip(data: String?): ChipScanBean? {
            if (data == null || !data.startsWith(PREFIX)) return null
            return try {
                Gson().fromJson(data.substring(PREFIX.length), ChipScanBean::class.java)
                        ?.takeIf { !it.walletId.isNullOrEmpty() && !it.chipMnemonic.isNullOrEmpty() }
            } catch (e: Exception) {
                null
            }
        }
    }
}
