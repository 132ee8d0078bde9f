/*
 * Gives the mnemonic library one open input stream per known word list, read from the app's raw
 * resources. Each call opens new streams, and nothing here closes them. English and ZhCN have
 * their own files, and every other list is read from the English file.
 */
package wallet.gem.com.gem.storage

import com.quarefen.hdaccount.crypto.mnemonic.MnemonicWordList
import com.quarefen.hdaccount.crypto.mnemonic.WordListStreamProvider
import java.io.IOException
import java.io.InputStream
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.basekt.GEMApplication

class MnemonicWordListStreams @Throws(IOException::class)
constructor() :  WordListStreamProvider(){

    /**
     * Gets the streams for each known word list.
     * */
    private fun buildWordListStreams(): HashMap<MnemonicWordList, InputStream> {
        val allWordLists = MnemonicWordList.getAllMnemonicWordLists()
        val streams = HashMap<MnemonicWordList, InputStream>()
        for (wordlist in allWordLists) {
            // Every list from getAllMnemonicWordLists gets an entry, because openWordListStream
            // has a fallback branch.
            streams[wordlist] = openWordListStream(wordlist)
        }
        return streams
    }

    @Throws(IOException::class, IllegalArgumentException::class)
    override fun getWordListStreams(): HashMap<MnemonicWordList, InputStream> {
        return buildWordListStreams()
    }

    private fun openWordListStream(wordlist: MnemonicWordList): InputStream {
        return when (wordlist) {
            MnemonicWordList.English ->
                    GEMApplication.instance.resources.openRawResource(R.raw.mnemonic_wordlist_english)
            MnemonicWordList.ZhCN ->
                    GEMApplication.instance.resources.openRawResource(R.raw.mnemonic_wordlist_zh_cn)
            else ->
                    GEMApplication.instance.resources.openRawResource(R.raw.mnemonic_wordlist_english)
        }
    }


}
