/*
 * Lets the user enter or generate a twelve-character EOS or VEX account name, asks the server
 * whether it is already taken, and opens a registration screen when it is free. initView reads the
 * coin name and channel number from the launching intent. initData wires throttled clicks and a
 * debounced text watcher. Next runs onNextClick, then checkRepeat, then intoRegisterPage and
 * createAccount, which pass along the shared mAccount and coinName. The random button fills the
 * field from the server and locks itself behind a countdown, and both requests are dropped when
 * the activity is destroyed.
 */
package wallet.gem.com.gem.wallet.ui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.quarefen.hdaccount.CoinTypeUtils
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.R as GemR
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean
import wallet.gem.com.gem.eos.bean.RandomAccount
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.utils.CoinAddressUtils
import wallet.gem.com.gem.utils.MapParams
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastCustomUtil
import wallet.gem.com.gem.view.ClearEditText
import wallet.gem.com.gem.view.Topbar
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper
import wallet.gem.com.gem.widget.CountdownTextView

class EosAccountCreateActivity : ATokenActivity() {
    override val layoutId: Int = R.layout.layout_eos_account_create

    override fun initData(savedInstanceState: Bundle?) {
        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap starts one
        // check. The trim removes spaces and every control character, since all of them compare at
        // or below ' '.
        plusSelf(findViewById<TextView>(GemR.id.btnNext).clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    onNextClick(findViewById<ClearEditText>(GemR.id.etAccountInput).text.toString().trim { it <= ' ' })
                })

        plusSelf(findViewById<CountdownTextView>(GemR.id.eosCreateRandom).clicks().throttleFirst(500,TimeUnit.MILLISECONDS).subscribe{
            createRandom()
        })

        //输入账户名时检测格式 否激活按钮（输入是否为12位）
        plusSelf(findViewById<ClearEditText>(GemR.id.etAccountInput).textChanges()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only the length is tested here; the real format check happens later in
                    // onNextClick. For example, "abcdefghijkl" enables the button and "abc"
                    // disables it. The debounce emits off the main thread, which is why observeOn
                    // must come before touching the view.
                    findViewById<TextView>(GemR.id.btnNext).isEnabled = it.toString().length == 12
                })



    }

    private var countdownTextView : CountdownTextView? = null

    /**
     * Channel 1 opens EosFriendsActivity and 2 opens EosServerActivity; the default 0 or any other
     * value makes intoRegisterPage do nothing.
     */
    private var whichChannel = 0
    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        //获取币种信息
        coinName = intent.getStringExtra("coin_name")

        //获取渠道号
        whichChannel = intent.getIntExtra("whichChannel", 0)
        val topbar = findViewById<Topbar>(GemR.id.topBar)
        topbar.setTitle(String.format(ToastCustomUtil.getResources().getString(R.string.create_eos_account), coinName))
        val tvNum = findViewById<TextView>(GemR.id.tvNum)
        tvNum.text = String.format(ToastCustomUtil.getResources().getString(R.string.create_eos_account), coinName)

        // It is kept in a field so the random-account callback can disable it and drive its
        // countdown.
        countdownTextView = findViewById(GemR.id.eosCreateRandom)

    }

    private var mAccount = ""
    private var coinName = CoinTypeUtils.EOS.name

    private fun onNextClick(account: String) {
        mAccount = account
        // mAccount is stored before validation because checkRepeat and createAccount read the
        // field rather than a parameter.
        if (CoinAddressUtils.isValidAddress(coinName, mAccount)) {
            findViewById<ClearEditText>(GemR.id.etAccountInput).setSelection(mAccount.length)
            checkRepeat()
        } else {
            ToastCustomUtil.showErrorToastRes(R.string.account_name_error)
        }
    }


    private fun checkRepeat() {
        showProgress()
        var request = MapParams.getInstance()
                .put("account_name", mAccount)
                .put("coin_type", coinName.toLowerCase())
                .build()

        // VEX coins use the VEX lookup and every other coin uses the EOS one; both yield
        // EosAccountDetailsBean, and coin_type is sent lowercased.
        val observable = if (CoinTypeUtils.isVEX(coinName)) ApiClient.create(WalletApi::class.java)
                .getVexAccountInfo(request)else ApiClient.create(WalletApi::class.java).getEosAccountInfos(request)
        observable.compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ApiObserver<EosAccountDetailsBean>() {
                    override fun onSuccess(result: EosAccountDetailsBean?) {
                        dismissProgress()
                        // A name counts as taken only when the server echoes the same
                        // account_name; a null body or a different name is treated as free.
                        if (result != null && mAccount == result.account_name) {
                            //账户已存在
                            ToastCustomUtil.showErrorToastRes(R.string.account_repeat)
                        } else {
                            //账户不存在
                            intoRegisterPage()
                        }
                    }

                    override fun onFailure(code: Int, message: String?, isNetworkError: Boolean) {
                        // Only this failure code leads on to registration; any other falls back to
                        // ApiObserver's default handling. The progress indicator is dismissed on
                        // both paths.
                        if (code == 1090) {
                            //账户不存在
                            intoRegisterPage()
                        } else {
                            super.onFailure(code, message, isNetworkError)
                        }
                        dismissProgress()
                    }
                })
    }

    private fun intoRegisterPage() {
        when (whichChannel) {
            1 -> createAccount(EosFriendsActivity::class.java)
            2 ->createAccount(EosServerActivity::class.java)
        }
    }

    private fun createAccount(clazz: Class<*>) {
        val intent = Intent(this, clazz)
        // The target screen receives the checked name and the coin under these keys.
        intent.putExtra("eos_account", mAccount)
        intent.putExtra("coin_name", coinName)
        startActivity(intent)
    }


    //自己获取随机账户的接口
    fun createRandom() {
        // Only the current wallet id is sent; the server picks the name.
        var request = MapParams.getInstance()
                .put("wallet_id", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId)
                .build()
        val observable = if (CoinTypeUtils.isVEX(coinName)) ApiClient.create(WalletApi::class.java)
                .getRandomVexAccount(request)else ApiClient.create(WalletApi::class.java).getRandomEosAccount(request)
        observable.compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ApiObserver<RandomAccount>() {
                    override fun onSuccess(result: RandomAccount?) {
                        if (result != null) {
                            findViewById<ClearEditText>(GemR.id.etAccountInput).setText(result.account_name)
                            findViewById<ClearEditText>(GemR.id.etAccountInput).requestFocus()
                            findViewById<ClearEditText>(GemR.id.etAccountInput).setSelection(findViewById<ClearEditText>(GemR.id.etAccountInput).editableText.length)
                            // The button is disabled first, so it cannot be tapped again during
                            // the countdown. init(6000, 1000) ticks about once a second for six
                            // seconds, and onFinish restores the label and re-enables the button.
                            // A null result leaves both the field and the button unchanged.
                            countdownTextView!!.isEnabled = false
                            countdownTextView!!.init(6000, 1000, object : CountdownTextView.CountDownStatus {
                                override fun onFinish() {
                                    countdownTextView!!.text = ToastCustomUtil.getResources().getString(R.string.eos_create_random)
                                    countdownTextView!!.isEnabled = true
                                }

                                override fun onTick(mil: Long) {

                                    // Integer division truncates the milliseconds, so 5400 shows
                                    // as "5s".
                                    countdownTextView!!.text = "" + mil / 1000 + "s"
                                }
                            })
                        }
                    }
                })
    }

    companion object
}
