package wallet.gem.com.gem.wallet.listener

/**
 * What a mnemonic grid tells its screen: a word changed, or a whole mnemonic was pasted.
 */
interface MnemonicAddListener {
    fun onMnemonicChanged()

    fun onMnemonicPasted(words: List<String>)
}
