package wallet.gem.com.gem.main

import android.os.Bundle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The base of the app's screens: shows layoutId (0, the default, leaves the content to the screen),
 * then calls initView and initData (both do nothing unless a screen overrides them). Subscriptions handed to plusSelf end with the screen.
 */
abstract class ATokenActivity : ATokenBaseActivity() {
    private val disposables = CompositeDisposable()

    open val layoutId: Int = 0

    open fun initView() {}

    open fun initData(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (layoutId != 0) {
            setContentView(layoutId)
        }
        initView()
        initData(savedInstanceState)
    }

    fun plusSelf(disposable: Disposable) {
        disposables.add(disposable)
    }

    @JvmName("plusSelfExtension")
    fun Disposable.plusSelf() {
        disposables.add(this)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
