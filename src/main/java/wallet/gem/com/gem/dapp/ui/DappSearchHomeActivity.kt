/*
 * Dapp search screen that stacks a history fragment and a results-list fragment in one container
 * and shows one or the other depending on whether the search field is empty. Typed text is
 * throttled and passed to the list fragment's search. Pressing enter or tapping the preview row
 * opens a type-selection dialog, then navigates to the entered text with the chosen type. The
 * activity listens on EventBus from initView until onDestroy. It parses dapp data for
 * authorization and refreshes history. The fragments are created in initView, and initData and
 * showHistoryFrament cast them to non-null, so initView must run first.
 */
package wallet.gem.com.gem.dapp.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_dapp_home_search.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import wallet.gem.com.atoken.R
import wallet.gem.com.gem.dapp.bean.DappSearchEntity
import wallet.gem.com.gem.dialog.DappTypeSelectDialog
import wallet.gem.com.gem.eos.bean.EosTxEvent
import wallet.gem.com.gem.genesis.model.UpdateDiscoverHisEvent
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.AuthorizationHelper
import wallet.gem.com.gem.utils.DAppNavigator
import wallet.gem.com.gem.utils.NewbieGuideUtils
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.widget.guide.core.Controller

class DappSearchHomeActivity : ATokenActivity() {

    /**
     * Null until initView creates it; the `as Fragment` casts below throw if it is still null.
     */
    private var historyFragment: DappSearchFragment? = null
    private var listFragment: DappSearchListFragment? = null

    override val layoutId: Int = R.layout.activity_dapp_home_search

    override fun initView() {
        EventBus.getDefault().register(this)
        historyFragment = DappSearchFragment()
        listFragment = DappSearchListFragment()

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Both fragments share flContainer and start out visible; the first showHistoryFrament
        // call decides which one stays shown.
        transaction.add(R.id.flContainer, historyFragment as Fragment, TAG_HISTORY)
        transaction.add(R.id.flContainer, listFragment as Fragment, TAG_SEARCH)
        transaction.commit()

        tvTitleCancel.setOnClickListener {
            finish()
        }
        edSearch.setOnKeyListener { _, keyCode, event ->
            val keyword = edSearch?.text?.toString()
            // Acting only on ACTION_UP keeps one key press from searching twice. Returning false
            // for other keys, or for an empty field, lets the event reach the EditText.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP && keyword?.isNotEmpty() == true) {
                searchByKey()
                true
            } else {
                false
            }
        }
        llSearchShow.setOnClickListener {
            searchByKey()
        }
        edSearch.requestFocus()
        // Until the guide has been shown once, the keyboard waits until the guide is removed.
        if (!SpUtils.getBoolean("guide_dappbrowser_showed", false)) {
            NewbieGuideUtils.showDappBrowserGuide(this, object : NewbieGuideUtils.GuideStatusBarListener(this) {
                override fun onRemoved(controller: Controller?) {
                    super.onRemoved(controller)
                    showSoftInput()
                }
            })
        } else {
            showSoftInput()
        }

    }


    @SuppressLint("CheckResult")
    private fun searchByKey() {
        // A null text becomes "", which is still passed on to the dialog.
        val keyword = edSearch?.text?.toString()?:""
        showDappTypeSelect(keyword)
    }


    private fun showDappTypeSelect(url: String) {
        val dialog = DappTypeSelectDialog()
        dialog.setOnTypeSelectListener {
            // The search text is used as the URL, together with the type picked in the dialog.
            DAppNavigator.open(this,url,it)
            dialog.dismiss()
        }
        dialog.showAllowingStateLoss(this)
    }


    override fun initData(savedInstanceState: Bundle?) {
        showHistoryFrament(true)
        // throttleLast emits only the latest text at the end of each 400 ms window. For example,
        // typing "e", "eo" and "eos" within one window triggers a single search for "eos".
        val disp = edSearch.textChanges()
                .throttleLast(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val keyword = it.toString()
                    if (keyword.isNotEmpty()) {
                        showHistoryFrament(false)
                        llSearchShow.visibility = View.VISIBLE
                        tvCoinName.text = keyword
                        // Resetting to page 1 makes each new keyword start its results from the
                        // first page.
                        listFragment?.pageIndex = 1
                        listFragment?.search(keyword)
                    } else {
                        llSearchShow.visibility = View.GONE
                        showHistoryFrament(true)
                    }
                }
        plusSelf(disp)
    }


    private fun showHistoryFrament(show: Boolean) {
        val fragmentManager = supportFragmentManager
        when {
            show -> {
                val transaction = fragmentManager.beginTransaction()
                // Show and hide, rather than replace, keep both fragments and their state alive
                // across toggles.
                transaction.show(historyFragment as Fragment)
                transaction.hide(listFragment as Fragment)
                transaction.commit()
            }
            else -> {
                val transaction = fragmentManager.beginTransaction()
                transaction.hide(historyFragment as Fragment)
                transaction.show(listFragment as Fragment)
                transaction.commit()
            }
        }
    }


    /**
     * 延迟弹出键盘
     */
    private fun showSoftInput() {
        // Posts the keyboard toggle 500 ms later on the main thread.
        Handler().postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }, 500L)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Hides the keyboard with the decor view's token so it does not stay open after the screen
        // is left.
        imm?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        super.onPause()
    }




    @Subscribe
    fun toEosInfo(event: EosTxEvent) {
        // Only state 104 is handled, and every other state is ignored. Its msg carries a
        // DappSearchEntity as JSON.
        when (event.state) {
            104 -> {
                val msg = event.msg
                if (msg != null && msg.isNotEmpty()) {
                    // Gson throws if msg is not valid JSON for DappSearchEntity.
                    val bean = Gson().fromJson<DappSearchEntity>(msg, DappSearchEntity::class.java)
                    AuthorizationHelper.authorize(this, bean)
                }
            }
        }
    }

    /**
     * Because it is sticky, the last posted event is also delivered when the activity registers.
     * This refreshes the history on the main thread as soon as the screen opens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateHistory(updateDiscoverHisEvent: UpdateDiscoverHisEvent){
        historyFragment?.initHistory()
    }

    companion object {
        const val TAG_HISTORY = "tag_history"
        const val TAG_SEARCH = "tag_search"
    }

}
