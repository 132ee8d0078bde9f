/*
 * Builds a popup sort menu in code: a vertical LinearLayout of TextViews, one per title, paired by
 * index with types. selectedType drives the coloring, and its setter recolors every row. A row tap
 * sets selectedType, dismisses the popup, then reports to the listener. types needs at least as
 * many entries as titles, because markSelected indexes types by row.
 */
package wallet.gem.com.gem.cosmos.atom.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.utils.DisplayUtils

/**
 * The validators' sort menu: one row per title, the row of selectedType marked. A tap closes the
 * menu and reports that row's type and title.
 */
class DelegateFilterPop(activity: Activity, private val titles: Array<String>, private val types: IntArray, selected: Int) :
    PopupWindow(LinearLayout(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    /**
     * Receives the chosen row's type and title.
     */
    interface OnFilterSelectListener {
        fun onSelect(type: Int, titles: String)
    }

    /**
     * Null until set; taps then still change the selection and close the menu.
     */
    private var listener: OnFilterSelectListener? = null
    /**
     * Holds the rows in the same index order as titles and types, which markSelected relies on.
     */
    private val rows = ArrayList<TextView>()

    var selectedType: Int = selected
        set(value) {
            // Recolors right away, so a selection set from outside shows the next time the menu
            // opens.
            field = value
            markSelected()
        }

    init {
        val list = contentView as LinearLayout
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundColor(Color.WHITE)
        // 12dp vertically and 24dp horizontally on each row.
        val padding = DisplayUtils.dpToPx(12f)
        for (i in titles.indices) {
            val row = TextView(activity)
            row.text = titles[i]
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(padding * 2, padding, padding * 2, padding)
            row.setOnClickListener {
                // The selection is stored before dismissing, so the menu shows the new mark when
                // it reopens.
                selectedType = types[i]
                dismiss()
                listener?.onSelect(types[i], titles[i])
            }
            rows.add(row)
            list.addView(row)
        }
        // A non-null background together with outside touches lets a tap outside the menu dismiss
        // it; the transparent drawable keeps the white list as the only visible surface.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        // The rows exist only now, so the initial selection is colored here, not in the property
        // initializer.
        markSelected()
    }

    fun setOnFilterSelectListener(listener: OnFilterSelectListener) {
        this.listener = listener
    }

    /** Opens the menu yOffset px below the anchor, aligned with its left edge. */
    fun showAsDropDown(anchor: View, yOffset: Int) {
        // x offset is 0, so the menu lines up with the anchor's left edge.
        showAsDropDown(anchor, 0, yOffset)
    }

    private fun markSelected() {
        for (i in rows.indices) {
            // Exactly the rows whose type equals selectedType get the selected color; duplicate
            // types would mark several rows.
            rows[i].setTextColor(ContextCompat.getColor(rows[i].context,
                if (types[i] == selectedType) R.color.delegate_filter_selected else R.color.delegate_filter_normal))
        }
    }
}
