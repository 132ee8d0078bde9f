/*
 * Shows a DialogFragment whose layout holds the text given to newInstance, read back from the
 * fragment arguments when the view is created.
 */
package wallet.gem.com.gem.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import wallet.gem.com.atoken.R

/**
 * The loading dialog: a spinner with a line of text.
 */
class LoadingDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_loading, container, false)
        view.findViewById<TextView>(R.id.tv_loading_content)!!.text = requireArguments().getString(KEY_CONTENT)
        return view
    }

    companion object {
        private const val KEY_CONTENT = "content"

        /**
         * Keeps content in the arguments Bundle, which is restored when the fragment is recreated.
         * A null content leaves the text empty. A dialog made without arguments makes
         * requireArguments throw.
         */
        fun newInstance(content: String?): LoadingDialog {
            val dialog = LoadingDialog()
            dialog.arguments = Bundle().apply { putString(KEY_CONTENT, content) }
            return dialog
        }
    }
}
