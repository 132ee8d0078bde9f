/*
 * Binds a grid of mnemonic words in which type-0 items show a fixed word and every other type
 * shows an input field, while inputList gives the positions of those fields in the order they are
 * filled. inputPos indexes inputList to choose the field that takes focus on each bind. Only that
 * field, or one the user focuses, carries the single debounced text subscription held in dispose.
 * Typed text is stored into the item and reported to the listener, and after a further delay a
 * shared hint popup offers words. Whitespace, the IME next action or a picked word commits the
 * word, advances inputPos with wraparound and rebinds the whole list so focus moves on.
 */
package wallet.gem.com.gem.wallet.adapter

import android.content.Context
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent
import com.jakewharton.rxbinding3.widget.textChangeEvents
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.R.id
import wallet.gem.com.gem.utils.ColorUtils
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.DisplayUtils
import wallet.gem.com.gem.utils.HintPopManager
import wallet.gem.com.gem.wallet.bean.MnemonicItemEntity
import wallet.gem.com.gem.wallet.listener.MnemonicAddListener

/**
 * Binding an edit item reads inputList[inputPos], so inputList needs at least one entry whenever
 * an edit item is shown.
 */
class MnemonicVerifyAdapter(
    val context: Context,
    var mItems: Array<MnemonicItemEntity>,
    var inputList: List<Int>,
    val listener: MnemonicAddListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Index into inputList, not an adapter position: with inputList [2, 5, 9] and inputPos 1, the
     * field at position 5 is current.
     */
    var inputPos = 0

    var blackColor = ColorUtils.getColor(R.color.color_333333)

    val redColor = ColorUtils.getColor(R.color.color_f85555)

    var margin = DisplayUtils.dpToPxInt(8)

    /**
     * Popup width is a third of the screen after 48dp is removed, e.g. on a 1080px screen where
     * 48dp is 144px, (1080 - 144) / 3 = 312px.
     */
    val width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(48f)) / 3

    /**
     * Only one text subscription lives at a time, and removeTextWatch must run before a new one
     * replaces it, or the old field keeps writing into its item.
     */
    var dispose: Disposable? = null

    /**
     * Every edit holder bound since the last commit, kept so clearFocusChange can detach their
     * focus listeners.
     */
    var holderList: MutableList<EditHolder> = mutableListOf()

    class EditHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    class TextHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun getItemViewType(position: Int): Int {
        val mnemonicItemEntity = mItems.getOrNull(position)
        // Missing items map to -1, which onCreateViewHolder treats like any non-zero type and
        // inflates as an edit cell.
        return mnemonicItemEntity?.let { it.itemType } ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mItems.getOrNull(position)?.let {
            when (getItemViewType(position)) {
                0 -> {
                    initTextView(holder as TextHolder, it, position)
                }
                else -> {
                    initEditHolder(holder as EditHolder, it, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            0 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_mnemonic_code, parent, false)
                TextHolder(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_mnemonic_code_edit, parent, false)
                EditHolder(view)
            }
        }
        return holder
    }

    private fun addEditorActionListener(holder: EditHolder, info: MnemonicItemEntity, position: Int) {
        holder.itemView.findViewById<EditText>(id.etMnemonic)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        pressNextKeyCode(holder, info, position)
                    }
                    // Returning true consumes the action for every actionId, so the keyboard's own
                    // field navigation does not run and focus moves only through the rebind.
                    return true
                }
            })
    }

    private fun addTextWatch(holder: EditHolder, info: MnemonicItemEntity, position: Int) {
        val etMnemonic = holder.itemView.findViewById<EditText>(id.etMnemonic)
        // debounce delivers on a background scheduler by default, hence observeOn the main thread
        // before touching views and the item; a burst of typing yields only the last text after
        // 200 ms of quiet.
        dispose = etMnemonic.textChangeEvents().debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<TextViewTextChangeEvent> { text ->
                // events without any change are ignored
                if (0 != text.start || 0 != text.before || 0 != text.count) {
                    val inputText = text.text.toString()
                    if (inputText.isNotEmpty()) {
                        // whitespace ends the current word
                        if (CommonUtils.containsWhitespace(inputText)) {
                            // The raw text is passed on and trimmed in pressNextKeyCode, so "word
                            // " is stored as "word".
                            pressNextKeyCode(holder, info, position, inputText)
                        } else {
                            info.mnemonicStr = inputText
                            listener.onMnemonicChanged()
                            showMnemonicHintPop(inputText, holder, info, position)
                        }
                    } else {
                        // Clearing the field also clears the stored word and drops any open popup.
                        info.mnemonicStr = inputText
                        listener.onMnemonicChanged()
                        HintPopManager.SingletonHolder.getInstance().dismiss()
                    }
                }
            })
    }

    private fun initEditHolder(holder: EditHolder, info: MnemonicItemEntity, position: Int) {
        holder.itemView.findViewById<EditText>(id.etMnemonic).setTextColor(blackColor)
        holder.itemView.setBackgroundResource(R.drawable.rect_solid_f6f6f6_0000_r4)
        // A null word shows as empty with the cursor at 0; otherwise the cursor lands after the
        // stored word.
        holder.itemView.findViewById<EditText>(id.etMnemonic).setText(info.mnemonicStr ?: "")
        holder.itemView.findViewById<EditText>(id.etMnemonic).setSelection(info.mnemonicStr?.length ?: 0)
        holder.itemView.findViewById<TextView>(id.tvEditNumber).text = (position + 1).toString()
        // The cast requires a GridLayoutManager, and only left and top margins of 8dp are set,
        // which gives the grid its gaps.
        val layoutParams = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
        layoutParams.setMargins(margin, margin, 0, 0)
        holder.itemView.layoutParams = layoutParams
        HintPopManager.SingletonHolder.getInstance().dismiss()
        // setFocus runs before addClick attaches the focus listener, so the focus requested here
        // does not reach onFocusChange and setFocus subscribes the watcher itself.
        setFocus(holder, info, position)
        addClick(holder, info, position)
        addEditorActionListener(holder, info, position)
        holderList.add(holder)
    }

    private fun setFocus(holder: EditHolder, info: MnemonicItemEntity, position: Int) {
        // Only the field at inputList[inputPos] takes focus and the text watcher; other fields
        // bind without one.
        if (position == inputList[inputPos]) {
            holder.itemView.findViewById<EditText>(id.etMnemonic).requestFocus()
            removeTextWatch()
            addTextWatch(holder, info, position)
        }
    }

    private fun initTextView(holder: TextHolder, info: MnemonicItemEntity, position: Int) {
        holder.itemView.findViewById<TextView>(id.tvMnemonic).text = info.mnemonicStr
        holder.itemView.findViewById<TextView>(id.tvNumber).text = (position + 1).toString()
        val layoutParams = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
        layoutParams.setMargins(margin, margin, 0, 0)
        holder.itemView.layoutParams = layoutParams
    }

    private fun addClick(holder: EditHolder, info: MnemonicItemEntity, position: Int) {
        holder.itemView.findViewById<EditText>(id.etMnemonic)
            .setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        HintPopManager.SingletonHolder.getInstance().dismiss()
                        // Tapping a field makes it current, so the next commit advances from its
                        // place in inputList rather than from the previous one.
                        inputPos = inputList.indexOf(position)
                        removeTextWatch()
                        addTextWatch(holder, info, position)
                    }
                }
            })
    }

    private fun pressNextKeyCode(holder: EditHolder?, info: MnemonicItemEntity?, position: Int, inputStr: String? = null) {
        HintPopManager.SingletonHolder.getInstance().dismiss()
        // Text comes from the given string (typed or picked) if present, else from the field, else
        // empty.
        val str = inputStr ?: holder?.itemView?.findViewById<EditText>(id.etMnemonic)?.text?.toString() ?: ""
        info?.let {
            it.mnemonicStr = str.trim().toString()
        }
        listener.onMnemonicChanged()
        // Example: with inputList [2, 5, 9], inputPos 2 becomes 3, wraps to 0, and the rebind
        // focuses position 2.
        inputPos++
        if (inputPos >= inputList.size) {
            inputPos = 0
        }
        // Listeners from the previous bind are detached first so they cannot react to focus
        // shifting between fields while notifyDataSetChanged rebinds them.
        clearFocusChange()
        notifyDataSetChanged()
    }

    fun showMnemonicHintPop(hintStr: String, holder: EditHolder, info: MnemonicItemEntity, position: Int) {
        if(hintStr.isEmpty())
            return
        // Handler() uses the calling thread's looper, the main thread here since the subscriber
        // observes on it; this 200 ms comes on top of the debounce.
        Handler().postDelayed(HintPopupRunnable(holder, hintStr, info, position), 200)
    }

    private fun clearFocusChange() {
        holderList.forEach {
            it.itemView.findViewById<EditText>(id.etMnemonic).onFocusChangeListener = null
        }
        // Clearing keeps the list from growing across commits; it refills as edit items rebind.
        holderList.clear()
    }

    inner class HintPopupRunnable(
        private val holder: EditHolder,
        private val hintStr: String,
        private val info: MnemonicItemEntity,
        private val position: Int
    ) :
        Runnable {

        override fun run() {
            // The popup manager is a shared singleton, so a popup from an earlier runnable is
            // dismissed before the new one is shown under this cell.
            HintPopManager.SingletonHolder.getInstance().dismiss()
            // context must be an RxAppCompatActivity or this cast throws.
            HintPopManager.SingletonHolder.getInstance().show(context as RxAppCompatActivity, holder.itemView, hintStr, width, HintCallback())
        }

        inner class HintCallback : MnemonicHintAdapter.WordPickListener {
            override fun onWordPicked(word: String) {
                // A picked word commits exactly as whitespace or the next key does.
                pressNextKeyCode(holder, info, position, word)
            }

            override fun onHighlightChanged(show: Boolean) {
                // The highlighted state turns the cell red; initEditHolder restores the black text
                // and grey background on every bind.
                if (show) {
                    holder.itemView.findViewById<EditText>(id.etMnemonic).setTextColor(redColor)
                    holder.itemView.setBackgroundResource(R.drawable.rect_solid_f85555_stroke_f85555_0000_r4)
                } else {
                    holder.itemView.findViewById<EditText>(id.etMnemonic).setTextColor(blackColor)
                    holder.itemView.setBackgroundResource(R.drawable.rect_solid_f6f6f6_0000_r4)
                }
            }
        }
    }

    private fun removeTextWatch() {
        dispose?.let {
            if (!it.isDisposed) {
                // dispose is set to null only when the subscription was still live; one already
                // disposed stays referenced until replaced.
                it.dispose()
                dispose = null
            }
        }
    }
}
