/*
 * Shows a loading screen while a Lightning wallet is prepared, and opens LnHomeActivity only once
 * a three-second countdown has run out and setup has finished. initView stores the wallet as the
 * current one, starts setup through getAuth and starts the countdown. Setup either binds the
 * wallet and then opens a channel, or skips one or both steps. The two paths share isOk and time,
 * and whichever ends last calls success, which opens the home screen and closes this one.
 */
package wallet.gem.com.gem.ln.ui

import android.content.Intent
import android.os.Bundle
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.ln.utils.LnWalletBinder
import wallet.gem.com.gem.ln.utils.PointWaitBar
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.ApiService
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.service.AtokenWalletAssetsStore
import wallet.gem.com.gem.service.Wallet
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.widget.RxCountDown

class LnCreateLnLoadingActivity : ATokenActivity() {

    private var timeSubscriber: Disposable? = null
    private var walletId: String? = null
    // Set once the channel setup has finished, whether it succeeded or not.
    private var isOk: Boolean = false

    private var isImport: Boolean = false

    override fun initData(savedInstanceState: Bundle?) {

    }

    // Seconds left on the countdown; the screen is left only after it reaches zero.
    private var time = 3

    override val layoutId: Int = R.layout.activity_create_ln_loading

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        // Both extras are optional: without wallet_id no wallet is stored and walletId stays null,
        // and is_import defaults to false.
        walletId = intent?.getStringExtra("wallet_id")
        isImport = intent?.getBooleanExtra("is_import", false) ?: false
        // The wallet set up is the one entered, now and at the next start.
        walletId?.let { AtokenWalletAssetsStore.setCurrentWallet(Wallet.LnWallet(it, "")) }
        getAuth()
        timeSubscriber = RxCountDown.countdown(3)
            .subscribe(object : Consumer<Int> {
                override fun accept(t: Int?) {
                    // Kept in the field so setup callbacks that end after the countdown see zero
                    // and call success themselves.
                    time = t!!
                    if (t == 0) {
                        timeSubscriber?.dispose()
                    }
                    // If setup is still running at this point nothing happens yet; the later setup
                    // callback finds time at zero and navigates instead.
                    if (t <= 0) {
                        if (isOk) {
                            success()
                        }
                    }
                }
            })
            ?.also { plusSelf(it) }
    }

    /**
     * Without a Lightning token the wallet is bound first; a failed bind, like an import, skips
     * opening a channel and only marks setup as finished.
     */
    private fun getAuth() {
        if (GEMApplication.Companion.getLnToken().isEmpty()) {
            LnWalletBinder.SingletonHolder.getInstance().bindWallet(
                this,
                walletId,
                object : LnWalletBinder.BindCallback {
                    override fun onResult(t: Boolean) {
                        // Only a successful bind of a wallet that is not being imported goes on to
                        // open a channel.
                        if (t && !isImport) {
                            channelOpen()
                        } else {
                            isOk = true
                            if (time == 0) {
                                success()
                            }
                        }
                    }
                }
            )
        } else {
            // A token already present means no bind is needed; the import rule is the same as
            // after a bind.
            if (!isImport) {
                channelOpen()
            } else {
                isOk = true
                if (time == 0) {
                    success()
                }
            }
        }
    }

    private fun channelOpen() {
        // The request is tied to the activity lifecycle, so its result is dropped if the screen is
        // destroyed before it answers.
        ApiClient.create(ApiService::class.java).openChannel(
            JsonParams.getInstance()
                .addParam("walletId", walletId)
                .build()
        ).compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<Any>() {
                override fun onFailure(code: Int, message: String?, showError: Boolean) {
                    // The base handler always gets showError as false, whatever was passed in, and
                    // the toast below reports the failure instead.
                    super.onFailure(code, message, false)
                    ToastUtils.showPlainToastRes(R.string.string_ln_channel_open_fail)
                    // A failed channel open still counts as finished setup, so the user still
                    // reaches the home screen.
                    isOk = true
                    if (time == 0) {
                        success()
                    }
                }

                override fun onSuccess(data: Any?) {
                    isOk = true
                    if (time == 0) {
                        success()
                    }
                }
            })
    }

    private fun success() {
        startActivity(Intent(this@LnCreateLnLoadingActivity, LnHomeActivity::class.java))
        // Disposing the timer stops later ticks from navigating a second time; finish takes this
        // loading screen off the back stack.
        timeSubscriber?.dispose()
        finish()
    }

    override fun onDestroy() {
        // Stops the waiting animation before teardown; the null-safe call tolerates the view being
        // absent from the layout.
        findViewById<PointWaitBar>(R.id.pointWaitBar)?.stopAnimation()
        super.onDestroy()

    }
}
