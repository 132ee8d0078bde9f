/*
 * Base fragment that inflates contentView and, once the view exists, calls initView and then
 * initData, so subclasses set up their widgets before loading data. Subscriptions passed to
 * plusSelf are collected and disposed when the view is destroyed. Using clear rather than dispose
 * leaves the container usable for the next view.
 */
package wallet.gem.com.gem.mining.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The base of the app's fragments: shows contentView, then calls initView and initData.
 * Subscriptions handed to plusSelf end with the fragment's view.
 */
abstract class AtokenFragment : RxFragment() {
    var instance: FragmentActivity? = null
    private val disposables = CompositeDisposable()

    protected abstract val contentView: Int

    protected abstract fun initView(rootView: View?)

    protected abstract fun initData(savedInstanceState: Bundle?)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is captured when the fragment attaches, so it is set before any view
        // callback runs.
        instance = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(contentView, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData(savedInstanceState)
    }

    fun plusSelf(disposable: Disposable) {
        disposables.add(disposable)
    }

    @JvmName("plusSelfExtension")
    fun Disposable.plusSelf() {
        disposables.add(this)
    }

    override fun onDestroyView() {
        // The subscriptions are cleared before super is called, so none of them outlives the view
        // it updates.
        disposables.clear()
        super.onDestroyView()
    }
}
