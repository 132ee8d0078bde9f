/*
 * Drives a RecyclerView of mnemonic word cells: entries with a nonzero itemType are bound as
 * editable boxes, and entries with itemType 0 are shown as committed words, coloured by whether
 * wordMap holds them. Typing passes through a debounced text watcher, held in dispose, which
 * updates the entry, notifies the MnemonicAddListener and schedules a word-hint popup. Whitespace,
 * the IME next action or a picked hint commits the word through pressNextKeyCode, which opens the
 * next edit cell. Deleting in an empty box removes the cell and moves editing back, and a line of
 * twelve or more words goes to the listener whole. The list is always changed first and the rebind
 * is posted through a Handler afterwards; each rebind disposes the single tracked watcher before
 * subscribing a new one.
 */
package wallet.gem.com.gem.wallet.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicCode
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicWordList
import com.jakewharton.rxbinding3.widget.textChangeEvents
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.item_mnemonic_editview.view.*
import kotlinx.android.synthetic.main.item_mnemonic_textview.view.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.DisplayUtils
import wallet.gem.com.gem.utils.HintPopManager
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.view.ZanyEditText
import wallet.gem.com.gem.view.ZanyInputListener
import wallet.gem.com.gem.wallet.bean.MnemonicItemEntity
import wallet.gem.com.gem.wallet.listener.MnemonicAddListener

class MnemonicImportAdapter(
    val context: Context,
    val list: MutableList<MnemonicItemEntity>,
    private val isLn: Boolean,
    val listener: MnemonicAddListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The one live text-change subscription; it belongs to whichever edit cell was bound last, so
     * binding or committing a cell disposes it first.
     */
    private var dispose: Disposable? = null
    /**
     * Cell width is a third of the screen width left after 64dp of margins; for example, a
     * 1080-pixel screen where 64dp is 192 pixels gives (1080 - 192) / 3 = 296 pixels.
     */
    val width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(16 * 4f)) / 3
    /**
     * Holds the words of the active word list as keys, filled only by changeWord; a committed word
     * that is missing here is drawn red.
     */
    private val wordMap = mutableMapOf<String, Any>()
    val redColor = ContextCompat.getColor(context, if (isLn) R.color.color_f45e22 else R.color.color_f85555)

    private val yellowColor = ContextCompat.getColor(context, if (isLn) R.color.color_1ba1f1 else R.color.colorPrimary)

    val editColor = ContextCompat.getColor(context, R.color.color_333333)

    companion object

    private fun removeTextWatch() {
        if (dispose?.isDisposed == false) {
            dispose?.dispose()
            dispose = null
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Positions outside the list give -1, which onCreateViewHolder treats like any nonzero
        // type and so builds an edit cell for.
        return list.getOrNull(position)?.itemType ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The entry is looked up by adapterPosition, so a holder with no position (-1) finds
        // nothing and is left unbound.
        val info: MnemonicItemEntity? = list.getOrNull(holder.adapterPosition)
        info?.let { info ->
            if (getItemViewType(holder.adapterPosition) != 0) {
                initEditHolder(holder as EditHolder, info, position)
            } else {
                initTextView(holder as TextHolder, info)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != 0) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_mnemonic_editview, parent, false)
            return EditHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_mnemonic_textview, parent, false)
            return TextHolder(itemView)
        }
    }

    private fun addEditorActionListener(holder: EditHolder, info: MnemonicItemEntity, position: Int) {
        // Returns true for every action, so the IME never handles one itself; only the next action
        // commits the word, with null text so pressNextKeyCode reads the box.
        holder.itemView.editView.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    pressNextKeyCode(holder, info, position, null)
                }
            }
            true
        })
    }

    private fun addTextWatch(holder: EditHolder, info: MnemonicItemEntity, position: Int) {
        // Events are debounced by 200 ms, so only the text from the last keystroke in a burst is
        // handled, and it is delivered back on the main thread because it touches views.
        dispose = holder.itemView.editView.textChangeEvents().debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // The event emitted at subscription time carries zeros for start, before and
                    // count, so this skips it rather than treating the restored text as typing.
                    if (it.start == 0 && it.before == 0 && it.count == 0) {
                        return@subscribe
                    }

                    val hintStr = it.text.toString()

                    if (hintStr.isNotEmpty()) {
                        // Whitespace (a typed space or pasted text) ends the word: it is committed
                        // and a new cell opens. A typed line of twelve or more words is taken
                        // as pasted words.
                        if (CommonUtils.containsWhitespace(hintStr)) {
                            if (!handOverMnemonic(hintStr.trim())) {
                                // Passes the untrimmed text; pressNextKeyCode trims it, so
                                // "abandon " is stored as "abandon". The live adapterPosition is
                                // used because the cell may have moved since binding.
                                pressNextKeyCode(holder, info, holder.adapterPosition, hintStr)
                            }
                        } else {
                            info.mnemonicStr = hintStr
                            listener.onMnemonicChanged()
                            showMnemonicHintPop(hintStr, holder, info, position)
                        }

                    } else {
                        info.mnemonicStr = hintStr
                        listener.onMnemonicChanged()
                        HintPopManager.SingletonHolder.getInstance().dismiss()
                    }
                }
    }

    private fun initEditHolder(holder: EditHolder, info: MnemonicItemEntity, position: Int) {
        // Drops the watcher of the previously bound edit cell before this cell subscribes, so no
        // earlier box keeps writing into its old entry.
        removeTextWatch()
        holder.itemView.editView.setTextColor(editColor)
        // 设置edittext背景
        holder.itemView.editView.setBackgroundResource(R.drawable.rect_solid_fffffff_0000_r4)
        // The saved word is restored before the watcher is added, and the cursor is placed at its
        // end.
        holder.itemView.editView.setText(info.mnemonicStr ?: "")
        holder.itemView.editView.setSelection(info.mnemonicStr?.length ?: 0)
        holder.itemView.editView.setWidth(width)
        holder.itemView.editView.isFocusable = true
        holder.itemView.editView.isFocusableInTouchMode = true
        holder.itemView.editView.requestFocus()

        HintPopManager.SingletonHolder.getInstance().dismiss()

        // Only the cell at position 0 listens for paste; other positions clear the listener,
        // because a recycled holder could still carry one from an earlier binding.
        addPasteListener(holder, position)

        addTextWatch(holder, info, position)
        // 监听删除
        addDelKeyEventListener(holder, info, position)

        addEditorActionListener(holder, info, position)
    }

    private fun initTextView(holder: TextHolder, info: MnemonicItemEntity) {

        holder.itemView.textView.text = info.mnemonicStr

        // Asks the SensorsData SDK to ignore this view.
        SensorsDataAPI.sharedInstance().ignoreView(holder.itemView.textView, true)

        holder.itemView.textView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Turns every entry into a text cell and this one into the edit cell; the rebind
                // is posted, so it runs after the click has been dispatched.
                list.forEach {
                    it.itemType = 0
                }
                info.itemType = 1
                Handler().post {
                    notifyDataSetChanged()

                }
            }
        })

        // 设置错误文字
        if (wordMap[info.mnemonicStr] == null) {
            // Absent words, including a null mnemonicStr, get the red style; for example, with the
            // English list loaded, "abandn" is absent and drawn red.
            holder.itemView.textView.setTextColor(redColor)
            holder.itemView.textView.setBackgroundResource(R.drawable.rect_solid_f85555_stroke_f85555_0000_r4)
        } else {
            holder.itemView.textView.setTextColor(yellowColor)
            holder.itemView.textView.setBackgroundResource(R.drawable.rect_solid_fffffff_0000_r4)
        }
        holder.itemView.textView.width = width
    }

    class EditHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class TextHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun showMnemonicHintPop(hintStr: String, holder: MnemonicImportAdapter.EditHolder, info: MnemonicItemEntity, position: Int) {
        if (hintStr.isEmpty()) return
        /**
         * Adds 200 ms on top of the 200 ms debounce, so the popup appears about 400 ms after the
         * last keystroke. Earlier posts are not cancelled, but each run dismisses the popup before
         * showing it.
         */
        Handler().postDelayed(HintPopRunnable(holder, hintStr, info, position), 200)
    }

    inner class HintPopRunnable(private val holder: EditHolder, private val hintStr: String, private val info: MnemonicItemEntity, private val position: Int) : Runnable {
        override fun run() {
            HintPopManager.SingletonHolder.getInstance().dismiss()
            // Requires the adapter's context to be an RxAppCompatActivity; any other context makes
            // this cast throw.
            HintPopManager.SingletonHolder.getInstance().show(context as RxAppCompatActivity, holder.itemView, hintStr, width, WordPickCallback())
        }

        private inner class WordPickCallback : MnemonicHintAdapter.WordPickListener {
            override fun onWordPicked(word: String) {
                HintPopManager.SingletonHolder.getInstance().dismiss()
                // A picked hint replaces the typed text as the committed word and opens the next
                // cell.
                pressNextKeyCode(holder, info, position, word)
            }

            override fun onHighlightChanged(isHighlight: Boolean) {
                if (isHighlight) {
                    holder.itemView.editView.setTextColor(redColor)
                    holder.itemView.editView.setBackgroundResource(R.drawable.rect_solid_f85555_stroke_f85555_0000_r4)
                } else {
                    holder.itemView.editView.setTextColor(editColor)
                    // 设置edittext背景
                    holder.itemView.editView.setBackgroundResource(R.drawable.rect_solid_fffffff_0000_r4)
                }
            }
        }
    }

    fun changeWord(str: String) {
        if (str.isEmpty()) return
        // A word containing Chinese characters selects the Chinese word list and stores false
        // under "sp_english_import"; any other word selects English and stores true.
        if (CommonUtils.containsChinese(str)) {
            SpUtils.putBoolean("sp_english_import", false)
            str.let {

                GEMApplication.getMnemonicConfig().setWordList(MnemonicWordList.ZhCN)
            }
        } else {
            SpUtils.putBoolean("sp_english_import", true)
            str.let {
                GEMApplication.getMnemonicConfig().setWordList(MnemonicWordList.English)
            }
        }
        // Adds every word of the list now held by MnemonicCode to wordMap; nothing is removed, so
        // words from an earlier list stay.
        MnemonicCode.instance().wordList?.forEach {
            wordMap[it] = it
        }
    }

    private fun addPasteListener(holder: EditHolder, position: Int) {
        if (position == 0) {
            holder.itemView.editView.addInputListener(object : ZanyInputListener {
                override fun onPaste() {
                    // The clipboard text goes to the listener only when it has twelve or more
                    // pieces; otherwise the paste is handled as typing.
                    handOverMnemonic(CommonUtils.getClipboardText(context))
                }

                override fun onCut() {

                }

                override  fun onCopy() {

                }
            })
        } else {
            holder.itemView.editView.removeInputListener()
        }
    }

    /**
     * Hands a line of twelve or more words to the listener as the whole mnemonic; false when it is
     * shorter. It splits on single spaces, so a double space yields an empty piece that still counts
     * toward the 12. The text watcher is dropped, so the line is not also handled as typing.
     */
    private fun handOverMnemonic(text: String): Boolean {
        val words = text.split(" ")
        // 判断是否是助记词
        if (words.size < 12) {
            return false
        }
        removeTextWatch()
        listener.onMnemonicPasted(words)
        return true
    }

    private fun addDelKeyEventListener(holder: MnemonicImportAdapter.EditHolder, info: MnemonicItemEntity, position: Int) {
        holder.itemView.editView.setDelKeyEventListener(object : ZanyEditText.DelKeyEventListener {
            override fun onDelKeyEvent() {
                val content = holder.itemView.editView.text?.toString() ?: ""
                if (content.isEmpty()) {
                    // Removes the cell at the position captured at bind time; the later steps run
                    // after the posted rebind.
                    list.removeAt(position)
                    Handler().post {
                        notifyDataSetChanged()
                        // 如果删除items为0，则切换至第一个
                        if (list.size == 0) {
                            listener.onMnemonicChanged()
                            // When the last cell is deleted, a fresh empty edit cell is added so
                            // there is always a box to type in.
                            list.add(MnemonicItemEntity(1, null))
                            Handler().post {
                                notifyDataSetChanged()
                            }
                        } else {
                            // Editing moves to the previous entry; for example, deleting the empty
                            // box at index 2 of [w1, w2, ""] leaves [w1, w2], and w2 becomes
                            // editable. At index 0 the entry that moved up into position 0 is used
                            // instead.
                            if (list.getOrNull(position - 1) != null) {
                                list.forEach {
                                    it.itemType = 0
                                }
                                list[position - 1].itemType = 1
                                Handler().post {
                                    listener.onMnemonicChanged()
                                    notifyDataSetChanged()
                                }
                            } else if (list.getOrNull(position) != null) {
                                list.forEach {
                                    it.itemType = 0
                                }
                                list[position].itemType = 1
                                Handler().post {
                                    listener.onMnemonicChanged()
                                    notifyDataSetChanged()
                                }
                            }
                        }
                    }
                } else {
                    // Removes the last character by hand, with the watcher removed so setText does
                    // not re-enter it. For example, "aban" becomes "aba", which is saved and used
                    // for a new hint popup.
                    removeTextWatch()
                    val newContent = content.dropLast(1)
                    holder.itemView.editView.setText(newContent)
                    holder.itemView.editView.setSelection(newContent.length)
                    info.mnemonicStr = newContent
                    if(newContent.isEmpty()){
                        listener.onMnemonicChanged()
                    }
                    addTextWatch(holder, info, position)
                    // 显示提示框
                    showMnemonicHintPop(newContent, holder, info, position)
                }
            }
        })
    }

    private fun pressNextKeyCode(holder: EditHolder?, info: MnemonicItemEntity?, position: Int, str: String?) {
        // Commits the current entry as a text cell, taking the given text or, when it is null, the
        // box contents, trimmed.
        info?.itemType = 0
        val hintStr = str ?: holder?.itemView?.editView?.text?.toString() ?: ""
        info?.mnemonicStr = hintStr.trim()

        if (list.size < 24) {
            list.forEach {
                it.itemType = 0
            }
            // Below 24 entries, a new empty edit cell is inserted right after the committed one.
            // At 24 the word is committed and no new cell is opened.
            list.add(position + 1, MnemonicItemEntity(1, null))
            Handler().post() {
                removeTextWatch()
                // A list of two means the first word has just been committed, so that word picks
                // the word list; for example, "abandon" selects English and fills wordMap.
                if (list.size == 2) {
                    changeWord(list[0].mnemonicStr.orEmpty())
                }
                listener.onMnemonicChanged()
                notifyDataSetChanged()
            }
        } else {
            Handler().post() {
                removeTextWatch()
                listener.onMnemonicChanged()
                notifyDataSetChanged()
            }
        }
    }
}
