package wallet.gem.com.gem.wallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import wallet.gem.com.atoken.R

/**
 * The words of the list that start with what was typed; tapping one picks it.
 */
class MnemonicHintAdapter(private val words: List<String>, private val listener: WordPickListener) :
    RecyclerView.Adapter<MnemonicHintAdapter.WordHolder>() {

    interface WordPickListener {
        fun onWordPicked(word: String)

        /** True while the typed text starts no word of the list. */
        fun onHighlightChanged(isHighlight: Boolean)
    }

    class WordHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount() = words.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordHolder =
        WordHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mnemonic_hint, parent, false))

    override fun onBindViewHolder(holder: WordHolder, position: Int) {
        val word = words[position]
        (holder.itemView as TextView).text = word
        holder.itemView.setOnClickListener { listener.onWordPicked(word) }
    }
}
