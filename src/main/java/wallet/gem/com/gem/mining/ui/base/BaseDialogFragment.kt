package wallet.gem.com.gem.mining.ui.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * The base of the app's dialogs: its view is getBindView() or the layout getDialogLayoutID(),
 * shown full width at getShowPosition().
 */
abstract class BaseDialogFragment : DialogFragment() {

    protected open fun getDialogLayoutID(): Int = 0

    private val pendingArguments = Bundle()

    /** Keeps a String or Serializable value for the arguments that applyArguments sets. */
    fun putArgument(key: String, value: Any?) {
        when (value) {
            is String -> pendingArguments.putString(key, value)
            is java.io.Serializable -> pendingArguments.putSerializable(key, value)
        }
    }

    fun applyArguments() {
        arguments = pendingArguments
    }

    open fun getBindView(): View? = null

    open fun getShowPosition(): Int = Gravity.CENTER

    protected open fun initView(view: View?, savedInstanceState: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getBindView() ?: inflater.inflate(getDialogLayoutID(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(getShowPosition())
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /** Shows the dialog even after the activity saved its state. */
    fun showAllowingStateLoss(activity: FragmentActivity?) {
        val manager = activity?.supportFragmentManager ?: return
        manager.beginTransaction().add(this, javaClass.simpleName).commitAllowingStateLoss()
    }
}
