/*
 * Serves as the base for screens. It wraps the context through LanguageHelper for locale, hides
 * the keyboard on entry and plays slide transitions on open and close. It also tracks whether the
 * screen is resumed, manages a single LoadingDialog fragment under the tag "LoadingDialog", and
 * sends Handler messages to the activity through a weak reference. showProgress and
 * dismissProgress share the dialog and isShow state, and both lock on the class object. onPause
 * dismisses the dialog, and onDestroy cancels toasts and clears pending handler messages.
 * Subclasses change behaviour by overriding handleMessage, hasOverridePending and the
 * slide-direction flag.
 */
package wallet.gem.com.gem.main

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.WindowManager
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import java.lang.ref.WeakReference
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.account.language.LanguageHelper
import wallet.gem.com.gem.mvp.GEMUI
import wallet.gem.com.gem.utils.LnToastUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.widget.LoadingDialog
import com.silence.easyadapter.utils.ViewFinder

abstract class ATokenBaseActivity : RxAppCompatActivity(), GEMUI {

    private var dialog: LoadingDialog? = null
    var mContext: Context? = null
    var mThis: RxAppCompatActivity? = null
    /**
     * Becomes true once the dialog is shown and is reset only by dismissProgress, so it blocks
     * repeat showProgress calls in between.
     */
    private var isShow = false
    private var slideRightOUtLeft = false
    /**
     * Built during construction, so messages can be posted before onCreate runs.
     */
    var mHandler: Handler? = ActivityHandler(this)
    private var isActive = false

    /**
     * Keeps only a weak reference, so queued messages do not hold the activity in memory. Once the
     * activity is collected, messages are silently dropped.
     */
    private class ActivityHandler(activity: ATokenBaseActivity) : Handler() {
        private val activityRef: WeakReference<ATokenBaseActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            // 這邊進行弱引用轉乘Activity的操作，若Activity存在則進行handler的處理
            val activity = activityRef.get()
            activity?.handleMessage(msg)
        }
    }

    /**
     * Does nothing by default. Subclasses override it to receive mHandler messages.
     */
    open fun handleMessage(msg: Message?){}

    override fun isAlive(): Boolean {
        return false
    }

    open fun isActive(): Boolean {
        return isActive
    }

    open fun isSlideRightOUtLeft(): Boolean {
        return slideRightOUtLeft
    }

    open fun setSlideRightOUtLeft(slideRightOUtLeft: Boolean) {
        this.slideRightOUtLeft = slideRightOUtLeft
    }

    /**
     * Applies the language settings to the incoming configuration before the superclass stores it.
     */
    override fun applyOverrideConfiguration(configuration: Configuration?) {
        LanguageHelper.applyConfiguration(this.baseContext, configuration)
        super.applyOverrideConfiguration(configuration)
    }

    @Override
    override fun attachBaseContext(newBase: Context?) {
        val context = LanguageHelper.wrapContext(newBase)
        super.attachBaseContext(context)
    }

    @Override
    override fun dismissProgress() {
        // Locks on the class object, so every instance of this class shares one lock, not one per
        // activity.
        synchronized(ATokenBaseActivity::class.java) {
            if (isFinishing) {
                return
            }
            if (dialog != null) {
                val shownDialog = dialog!!.dialog
                // Dismisses only when the inner dialog is missing or visible. Either way, the
                // reference is cleared and isShow is reset, so the next showProgress creates a
                // fresh dialog.
                if (shownDialog == null || shownDialog.isShowing) {
                    if (dialog!!.isAdded || isShow) {
                        dialog!!.dismissAllowingStateLoss()
                    }
                }
                dialog = null
                isShow = false
            }
        }
    }

    override fun finder(): ViewFinder? {
        return null
    }

    override fun getContentLayout(): Int {
        return 0
    }

    override fun finish() {
        super.finish()
        // When the flag is true, closing uses the app's slide_int_right/slide_out_left. onCreate
        // uses the opposite pair for the same flag.
        if (hasOverridePending()) {
            if (isSlideRightOUtLeft()) {
                this.overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
            } else {
                this.overridePendingTransition(
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mContext = this
        this.mThis = this
        // Keeps the keyboard hidden on entry and pans the window instead of resizing it.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        if (hasOverridePending()) {
            if (isSlideRightOUtLeft()) {
                this.overridePendingTransition(
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right
                )
            } else {
                this.overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left)
            }
        }
    }

    protected override fun onDestroy() {
        ToastUtils.cancelToast()
        LnToastUtils.cancelToast()
        // A null token removes every pending callback and message.
        mHandler?.removeCallbacksAndMessages(null);
        super.onDestroy()
    }

    protected override fun onPause() {
        // Dismisses before super.onPause, while the fragment manager can still commit.
        dismissProgress()
        super.onPause()
        // isActive is true only between onResume and onPause.
        this.isActive = false
    }

    protected override fun onResume() {
        super.onResume()
        this.isActive = true
    }

    open fun hasOverridePending(): Boolean {
        return true
    }

    open fun showProgress(title: String?, content: String?, canDialogCancel: Boolean) {
        synchronized(ATokenBaseActivity::class.java) {
            try {
                val supportFragmentManager = supportFragmentManager
                // Returns early if a fragment with this tag already exists or isShow is set, which
                // prevents stacked loading dialogs.
                if (supportFragmentManager.findFragmentByTag("LoadingDialog") != null || isShow) {
                    return
                }
                if (dialog != null) {
                    val shownDialog = dialog!!.dialog
                    if (shownDialog != null && shownDialog.isShowing) {
                        return
                    }
                } else {
                    if (this.isFinishing) {
                        return
                    }
                    val noConent = this.getString(R.string.loading)
                    // A null or empty content falls back to the R.string.loading text. The title
                    // argument is not passed on.
                    dialog = LoadingDialog.newInstance(if (TextUtils.isEmpty(content)) noConent else content)
                }
                if (!this.dialog!!.isAdded) {
                    val manager = supportFragmentManager
                    if (manager.findFragmentByTag("LoadingDialog") == null) {
                        // isShow is set only after show() has been called.
                        this.dialog!!.show(supportFragmentManager, "LoadingDialog")
                        isShow = true
                    }
                }
                // The cancelable setting is applied even when an existing dialog is reused.
                this.dialog!!.isCancelable = canDialogCancel
            } catch (e: Exception) {

            }
        }
    }

    @Override
    override fun showProgress(title: String?, content: String?) {
        // Defaults the dialog to cancelable.
        this.showProgress(title, content, true)
    }

    open fun showProgress() {
        // Empty strings make the dialog show the default loading text.
        this.showProgress("", "")
    }
}
