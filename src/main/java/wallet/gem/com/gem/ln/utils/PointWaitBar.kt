/*
 * Draws five evenly spaced dots across its width and lights one at a time, stepping left to right
 * once a second. An endless ValueAnimator drives the lit index and asks for a redraw only when
 * that index changes. Attaching starts it; detaching or stopAnimation cancels it.
 */
package wallet.gem.com.gem.ln.utils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * A row of points, one lit after another, shown while a Lightning wallet is being set up. It runs
 * from when it is attached until stopAnimation().
 */
class PointWaitBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val count = 5
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lit = 0
    private val animator = ValueAnimator.ofInt(0, count).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            // ofInt(0, count) reaches count at the very end of each cycle, so the value is clamped
            // to the last dot. With five dots, values 0..5 map to dots 0..4.
            val value = (it.animatedValue as Int).coerceAtMost(count - 1)
            if (value != lit) {
                lit = value
                invalidate()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelled on detach so the endless animator stops invalidating a view that is no longer
        // shown.
        stopAnimation()
        super.onDetachedFromWindow()
    }

    fun stopAnimation() {
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = width.toFloat() / count
        // Each dot gets a slot of width/count, and the radius is a quarter of the smaller of slot
        // width and height. For example, 500x40 gives slots of 100 and a radius of 10.
        val radius = minOf(step, height.toFloat()) / 4
        for (i in 0 until count) {
            // The lit dot is opaque; the others use the same color with alpha 33.
            paint.color = if (i == lit) Color.parseColor("#F7931A") else Color.parseColor("#33F7931A")
            canvas.drawCircle(step * i + step / 2, height / 2f, radius, paint)
        }
    }
}
