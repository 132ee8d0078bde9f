/*
 * Shows the free CPU offer for an EOS account and lets the user ask for it. initData fills the
 * balance from the launching extra, then runs two independent requests: the offer's CPU and hours
 * go into a note, and the wallet's accounts become one radio button each. apply sends the checked
 * button's text as "account_name"; on success it shows a dialog and calls initData again, which
 * rebuilds the screen from fresh replies. Every request is bound to DESTROY, so replies that
 * arrive after the screen is gone are dropped.
 */
package wallet.gem.com.gem.eossource.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.trello.rxlifecycle3.android.ActivityEvent
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.eossource.bean.EosChooseAccount
import wallet.gem.com.gem.eossource.bean.EosFreeCpuBean
import wallet.gem.com.gem.eossource.bean.EosFreeCpuPermission
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.view.Topbar
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * Free CPU for an EOS account: the available balance ("balance" extra), the offer
 * (api/v1/eos-bankofstaked) and the wallet's accounts (api/eos/accounts), those that had it
 * already greyed; the chosen one gets it.
 */
class EosFreeCpuActivity : ATokenActivity() {
    override val layoutId = R.layout.activity_eos_free_cpu

    /**
     * One client serves the offer, the account list and the grant request.
     */
    private val api = ApiClient.create(WalletApi::class.java)

    override fun initView() {
        findViewById<Topbar>(R.id.top_bar).setTitle(getString(R.string.string_eos_free_cpu))
        findViewById<View>(R.id.btn_apply).setOnClickListener { apply() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvAvailable).text = intent.getStringExtra("balance")
        api.eosFreeCpuDetail().compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<EosFreeCpuBean>() {
                override fun onSuccess(offer: EosFreeCpuBean?) {
                    // A null offer leaves the note as the layout has it.
                    offer ?: return
                    findViewById<TextView>(R.id.tvFreeCpuNote).text = getString(R.string.string_free_cpu_note, offer.cpu, offer.hours)
                }
            })
        // The accounts are asked for by the current wallet's id.
        val walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
        api.eosFreeCpuAccounts(mapOf("wallet_id" to walletId)).compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<List<EosChooseAccount>>() {
                override fun onSuccess(accounts: List<EosChooseAccount>?) {
                    val group = findViewById<RadioGroup>(R.id.rgAccounts)
                    // Cleared first because initData runs again after each grant; without this the
                    // reload would append a second copy of every account.
                    group.removeAllViews()
                    accounts.orEmpty().forEach {
                        group.addView(RadioButton(this@EosFreeCpuActivity).apply {
                            // A fresh id per button lets apply find the checked one through
                            // checkedRadioButtonId.
                            id = View.generateViewId()
                            text = it.account_name
                            // Accounts that already received free CPU are listed but cannot be
                            // checked.
                            isEnabled = !it.isReceived
                        })
                    }
                }
            })
    }

    private fun apply() {
        val group = findViewById<RadioGroup>(R.id.rgAccounts)
        // With nothing checked the id is -1, findViewById finds no view and the method returns
        // without a request; otherwise the button's label is the account name sent.
        val account = group.findViewById<RadioButton>(group.checkedRadioButtonId)?.text?.toString() ?: return
        api.eosFreeCpuPermissions(JsonParams.getInstance().addParam("account_name", account).build())
            .compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<EosFreeCpuPermission>() {
                override fun onSuccess(granted: EosFreeCpuPermission?) {
                    DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(this@EosFreeCpuActivity,
                        getString(R.string.string_eos_transfer_push_succes))
                    // Reloading lets the server's new received flag grey out the account just
                    // served.
                    initData(null)
                }

                // Any failure, whatever its code or message, shows the same refusal text.
                override fun onFailure(code: Int, msg: String?, show: Boolean) {
                    DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(this@EosFreeCpuActivity,
                        getString(R.string.string_free_cpu_refuse))
                }
            })
    }

    companion object {
        /**
         * A null activity starts nothing; the balance is only passed on as text to show.
         */
        fun start(activity: Activity?, balance: String?) {
            activity?.startActivity(Intent(activity, EosFreeCpuActivity::class.java).putExtra("balance", balance))
        }
    }
}
