/*
 * Backs a grid of mnemonic words. setData copies the given entries into the adapter's own list and
 * redraws. getView shows each cell with its 1-based number, and uses a filled or a plain style
 * depending on whether the entry is selected.
 */
package wallet.gem.com.gem.wallet.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.wallet.bean.MnemonicSeletorEntity

/**
 * 助记词列表适配器
 */
class MnemonicGridAdapter(private val context: Context) : BaseAdapter() {
    /**
     * This is the adapter's own copy of the entries. Adding to or removing from the caller's list
     * has no effect here until setData is called again.
     */
    private val mnemonicList: MutableList<MnemonicSeletorEntity> = mutableListOf()

    fun setData(data: List<MnemonicSeletorEntity>) {
        mnemonicList.clear()
        mnemonicList.addAll(data)
        this.notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return mnemonicList.size
    }

    override fun getItem(position: Int): Any? {
        return mnemonicList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        // A recycled convertView is reused, so both branches below must set the background, the
        // text colour and the text every time.
        val view: View = convertView ?: View.inflate(context, R.layout.layout_mnemonic_code, null)
        val tvMnemonic = view.findViewById<TextView>(R.id.tvMnemonic)
        val tvNumber = view.findViewById<TextView>(R.id.tvNumber)
        // Numbering starts at 1, so position 0 shows 1.
        tvNumber.text = "${position + 1}"
        if (mnemonicList[position].isSelector) {
            tvMnemonic.setBackgroundResource(R.drawable.rect_solid_color_primary_0000_r4)
            tvMnemonic.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            tvMnemonic.setBackgroundResource(R.drawable.bg_mnemonic_keyword)
            tvMnemonic.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        }
        tvMnemonic.text = mnemonicList[position].name
        return view
    }
}
