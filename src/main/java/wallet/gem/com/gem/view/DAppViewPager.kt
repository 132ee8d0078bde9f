package wallet.gem.com.gem.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager inside a scrolling page: it is as tall as the page [measureCurrentView] names (the
 * tallest page until then), so pages of different heights fit.
 */
class DAppViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ViewPager(context, attrs) {

    private var currentView: View? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        val pages = currentView?.let { listOf(it) } ?: (0 until childCount).map { getChildAt(it) }
        pages.forEach {
            it.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            height = maxOf(height, it.measuredHeight)
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    /** Fits the pager's height to the page at [position]. */
    fun measureCurrentView(position: Int) {
        currentView = (adapter as? FragmentPagerAdapter)?.getItem(position)?.view
        requestLayout()
    }
}
