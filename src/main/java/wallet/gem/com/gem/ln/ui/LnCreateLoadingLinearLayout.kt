/*
 * Builds a vertical, horizontally centred LinearLayout that inflates one of two loading layouts
 * into itself, chosen by the kind of context it is given. It keeps that layout's PointWaitBar so
 * that the owner can stop the animation through stopWaitBar.
 */
package wallet.gem.com.gem.ln.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.ln.utils.PointWaitBar

class LnCreateLoadingLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val pointWaitBar: PointWaitBar

    init {
        // Activity is tested before ContextWrapper because an Activity is itself a ContextWrapper;
        // only contexts that are wrappers but not Activities get the dialog layout.
        val view = if (context is Activity) {
            LayoutInflater
                .from(context)
                .inflate(R.layout.compent_create_ln_loading_activity, this, true)
        } else if (context is ContextWrapper) {
            context.baseContext

            LayoutInflater
                .from(context)
                .inflate(R.layout.compent_create_ln_loading_dialog, this, true)
        } else {
            LayoutInflater
                .from(context)
                .inflate(R.layout.compent_create_ln_loading_activity, this, true)
        }

        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Both layouts must contain a PointWaitBar with the id pointWaitBar, because this non-null
        // field is set only here.
        pointWaitBar = view.findViewById<PointWaitBar>(R.id.pointWaitBar)
    }

    fun stopWaitBar() {
        pointWaitBar.stopAnimation()
    }
}
