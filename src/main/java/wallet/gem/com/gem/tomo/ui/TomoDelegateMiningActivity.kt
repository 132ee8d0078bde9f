/*
 * initData sends two requests with the current wallet id. The first returns the validators the
 * wallet votes for, all shown as voted rows. The second returns the withdraw heights, which are
 * kept in withdrawInfo and shown as the withdrawable amount. withdraw acts only after that reply
 * has come with an amount above zero. It builds a WITHDRAW transaction from and to the wallet's
 * own TOMO address, asks for the password through PayConfirmFragment and passes both to
 * TomoTransactionBuilder. A successful push runs initData again, and both subscriptions end when
 * the activity is destroyed.
 */
package wallet.gem.com.gem.tomo.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarefen.hdaccount.CoinTypeUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import kotlinx.android.synthetic.main.activity_tomo_delegate_mining.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.cosmos.atom.DelegateMiningViewType
import wallet.gem.com.gem.cosmos.atom.bean.DelegateMiningBody
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorBean
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.payconfirm.PayConfirmFragment
import wallet.gem.com.gem.payconfirm.PermissionCallback
import wallet.gem.com.gem.tomo.adapter.TomoDelegateMiningAdapter
import wallet.gem.com.gem.tomo.bean.StakingWithdrawInfo
import wallet.gem.com.gem.tomo.transaction.TomoTransactionBuilder
import wallet.gem.com.gem.transaction.TransactionCallback
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.FeeUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent
import wallet.gem.com.gem.wallet.bean.TransactionParams
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * TOMO vote mining, where a wallet that already votes lands (and where a vote or unvote returns
 * to): the validators it votes for (a tap unvotes), the unvoted amount free to withdraw, the
 * records, and a vote for more validators.
 */
class TomoDelegateMiningActivity : ATokenActivity() {
    private lateinit var adapter: TomoDelegateMiningAdapter
    /**
     * Null until the withdraw-heights reply arrives, and withdraw refuses to act while it is null.
     */
    private var withdrawInfo: StakingWithdrawInfo? = null

    override val layoutId = R.layout.activity_tomo_delegate_mining

    override fun initView() {
        adapter = TomoDelegateMiningAdapter(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        btnConfirm.setOnClickListener {
            startActivity(Intent(this, TomoValidatorSelectActivity::class.java))
        }
        btnRecords.setOnClickListener {
            startActivity(Intent(this, TomoStakingRecordsActivity::class.java))
        }
        btnWithdraw.setOnClickListener { withdraw() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val params = RequestParamsBuilder.create()
        params.put("walletId", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId)
        val api = ApiClient.create(WalletApi::class.java)
        api.getStakingMandatorValidators(coinType, params.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<List<ValidatorBean>>() {
                override fun onSuccess(data: List<ValidatorBean>?) {
                    // Every returned validator becomes a node row, so a tap on any of them opens
                    // the unvote screen; a null list clears the rows.
                    adapter.setData(data.orEmpty().map { DelegateMiningBody(DelegateMiningViewType.node, it) }.toMutableList())
                }
            })
        api.getStakingWithdrawHeights(coinType, params.build())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<StakingWithdrawInfo>() {
                override fun onSuccess(data: StakingWithdrawInfo?) {
                    // A null reply is stored too: it clears any earlier amount, makes withdraw
                    // refuse, and the text shows 0.
                    withdrawInfo = data
                    tvWithdrawable.text = String.format(getString(R.string.string_withdrawable), FeeUtils.removeEndZero(data?.amount ?: "0"))
                }
            })
    }

    /** Withdraws the unvoted amount that is free, with the wallet's password; the page then reloads. */
    private fun withdraw() {
        val info = withdrawInfo
        // For example, an amount of "0", or no amount at all, fails the greater-than-zero check
        // and only the toast shows, while "12.5" goes on.
        if (info == null || !BigDecimalUtils.isGreaterThan(info.amount ?: "0", "0")) {
            ToastUtils.showErrorToastRes(R.string.string_no_reward_withdraw)
            return
        }
        val wallets = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
        // Sender and receiver are both the current wallet's TOMO address, and the amount is the
        // whole free amount from the reply.
        val params = TransactionParams().outputAmount(info.amount).from(wallets.getCurrentAddressByName("tomo", ""))
            .to(wallets.getCurrentAddressByName("tomo", "")).type(CoinTypeUtils.TOMO.name).typeInt(CoinTypeUtils.TOMO.coinType)
            .daddy("").walletId(wallets.currentWalletId)
        // These three fields carry the operation type and the reply's block number and index to
        // the transaction builder.
        params.tomoOperateType = "WITHDRAW"
        params.blockNumber = info.blockNumber
        params.index = info.index
        val payConfirm = PayConfirmFragment()
        payConfirm.setPermissionCallback(object : PermissionCallback {
            override fun onPermissionSucceed(pwd: String) {
                TomoTransactionBuilder.InstanceHolder.getInstance().sendTransaction(this@TomoDelegateMiningActivity, params.pwd(pwd),
                    object : TransactionCallback {
                        override fun pushTxDataSuccess(event: TransactionCompleteEvent) {
                            // Only a successful push reloads, which reissues both requests.
                            initData(null)
                        }
                    })
            }

            override fun onPermissionFailed() {}
        })
        payConfirm.showAllowingStateLoss(this)
    }

    /**
     * Computed on each read: the TOMO coin name in lower case, the form both staking requests take
     * as their coin.
     */
    private val coinType get() = CoinTypeUtils.TOMO.name.lowercase()
}
