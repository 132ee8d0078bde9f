/*
 * Lets the user stake DOT: enter an amount, pick nominated nodes and a payout option, then confirm
 * with a password. initData loads staking status and balances into info, which the submit checks,
 * the "all" button and showHint read. Submit rejects amounts above the balance and sends the user
 * to a fee charging screen when the controller balance is below 0.11. Otherwise a confirmation
 * dialog yields the password. A bonded account only nominates; otherwise bond runs first, its
 * completion triggers a nominate of type "send", and both hashes are posted through
 * bondAndNominate before nominateOk returns to the DOT assets screen.
 */
package wallet.gem.com.gem.polka.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quarefen.hdaccount.CoinTypeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding3.widget.textChanges
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_verify_pledge.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.assets.bean.ATCoinBean
import wallet.gem.com.gem.assets.ui.AssetsActivity
import wallet.gem.com.gem.dialog.OneBtnDialog
import wallet.gem.com.gem.dialog.TwoBtnDialog
import wallet.gem.com.gem.fee.ExchangeUtils
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.mining.dto.CountryEntity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.payconfirm.NormalPayDetailFragment
import wallet.gem.com.gem.payconfirm.PayConfirmArgs
import wallet.gem.com.gem.payconfirm.PayConfirmFragment
import wallet.gem.com.gem.payconfirm.PermissionCallback
import wallet.gem.com.gem.polka.PolkaKeyUtils
import wallet.gem.com.gem.polka.adapter.SelectDotIncomeAdapter
import wallet.gem.com.gem.polka.bean.PayDotDetailConfirmBean
import wallet.gem.com.gem.polka.bean.VerifyNodeBean
import wallet.gem.com.gem.transaction.TransactionCallback
import wallet.gem.com.gem.transaction.TransactionSubmitter
import wallet.gem.com.gem.utils.BigDecimalUtils
import wallet.gem.com.gem.utils.CommonDialogs
import wallet.gem.com.gem.utils.DecimalInputFilter
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.NumberStringUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.utils.ValidateUtils
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent
import wallet.gem.com.gem.wallet.bean.TransactionParams

class VerifyPledgeActivity : ATokenActivity(), TwoBtnDialog.ClickListener {
  /**
   * Latest staking status from the server; null until the request succeeds, so balance checks
   * treat it as 0.
   */
  private var info: VerifyNodeBean? = null
  private var address: String? = null
  /**
   * Addresses of the chosen nodes, parsed from JSON from the intent or from the node selection
   * screen; stays null if neither supplied a non-empty string.
   */
  private var nodeList: MutableList<String>? = null
  /**
   * The hash of the bond step and the hash of the nominate step that follows it; both must be set
   * before bondAndNominate runs.
   */
  private var bondHash: String? = null
  private var extrinsic: String? = null
  private var dialog: TwoBtnDialog? = null
  /**
   * Kept after confirmation so the nominate step that follows a bond can be signed without asking
   * again.
   */
  private var password: String? = null
  private var oneBtnDialog: OneBtnDialog? = null

  // set after returning from the fee charging screen
  private var chargeMoney = false

  override val layoutId = R.layout.activity_verify_pledge

  /**
   * Uses address and nodeList, which initView reads from the intent.
   */
  override fun initData(savedInstanceState: Bundle?) {
    showProgress()
    val params = RequestParamsBuilder.create()
        .also {
          it.put("addr", address)
          it.put("type", "confirmStaking")
          it.put("stashAddr", PolkaKeyUtils.getStashAddress())
        }.build()
    val apiWallet = ApiClient.create(WalletApi::class.java)
    apiWallet.getPledgeModifyStatus(params)
        .compose(RxSchedulers.applySchedulers())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(object : ApiObserver<VerifyNodeBean>() {
          override fun onSuccess(t: VerifyNodeBean?) {
            dismissProgress()
            info = t
            var count = 0;
            val total = t?.pledgedAmount ?: 0
            // Example: pledgedAmount 0 and no nodes shows the select prompt and leaves count 0;
            // totalPledgeNode 3 shows 3 whatever nodeList holds; totalPledgeNode 0 with 2 selected
            // nodes shows 2.
            if (total != 0 || (nodeList?.size ?: 0) != 0) {
              count = if ((t?.totalPledgeNode
                      ?: 0) > 0
              ) (t?.totalPledgeNode ?: 0) else nodeList?.size ?: 0
              tvSelect.text = String.format(getString(R.string.string_polka_node_count), count)
            } else {
              tvSelect.text = getString(R.string.string_dot_select)
            }
            tvBalance.text = String.format(getString(R.string.string_dot_balance),
                NumberStringUtils.trimTrailingZeros(t?.balance))

            // Submit needs at least one node and a non-empty amount; the same rule is reapplied on
            // text changes and on node selection.
            btnSubmit.isEnabled = count > 0 && edNominate.text.toString().isNotEmpty()
          }

          override fun onFailure(errorCode: Int, errorMessage: String?, showTip: Boolean) {
            super.onFailure(errorCode, errorMessage, showTip)
            dismissProgress()
          }
        })
  }

  override fun initView() {
    address = intent?.getStringExtra("address")
    intent?.getStringExtra("node_list")?.also {
      if (it.isNotEmpty()) {
        nodeList = Gson().fromJson(it, object : TypeToken<List<String>>() {}.type)
      }
    }

    // The ids "00", "01" and "02" are what bond passes on as payeeId; "00" is the default and
    // matches the label set below.
    payeeIdList.add(CountryEntity("00", "", getString(R.string.string_dot_payee_re_staking), false))
    payeeIdList.add(CountryEntity("01", "", getString(R.string.string_dot_payee_no_re_staking), false))
    payeeIdList.add(CountryEntity("02", "", getString(R.string.string_dot_address_controller), false))

    tvIncomeDistribution.text = getString(R.string.string_dot_payee_re_staking)
    tvIncomeDistribution.setOnClickListener {
      payeeIdList.forEach {
        // Marks the current choice so the dialog opens with it highlighted.
        it.selected = it.id == payeeId
      }
      CommonDialogs.showIncomeDistributionDialog(this, payeeIdList, object : SelectDotIncomeAdapter.SelectListener {
        override fun onSelect(pos: Int) {
          // An index outside the list falls back to "00" and the default label.
          payeeId = payeeIdList.getOrNull(pos)?.id ?: "00"
          tvIncomeDistribution.text = payeeIdList.getOrNull(pos)?.regionName
              ?: getString(R.string.string_dot_payee_re_staking)
        }
      })
    }

    rlSelectNode.setOnClickListener {
      val intent = Intent(this, PolkaSelectNodeActivity::class.java)
      // Sends the current selection so the picker can preselect it; the result arrives in
      // onActivityResult with request code 18.
      intent.putExtra("addr_list", Gson().toJson(nodeList))
      startActivityForResult(intent, 18)
    }

    ValidateUtils.setInputFilter(edNominate, DecimalInputFilter(15))

    tvAll.setOnClickListener {
      edNominate.setText((info?.balance?.toDouble() ?: 0.0).toString())
      edNominate.setSelection(edNominate.text.toString().length)
    }

    btnSubmit.setOnClickListener {
      val fee = edNominate?.editableText?.toString()?.toDoubleOrNull() ?: 0.0
      val balance = info?.balance?.toDouble() ?: 0.0
      // Example: amount 5 against balance 4.2 gives 0.8 > 0, so a toast is shown and nothing is
      // submitted.
      if (fee - balance > 0) {
        ToastUtils.showPlainToastRes(R.string.string_balance_not_enough);
        return@setOnClickListener
      }
      val str = info?.controllerBalance?.toDouble() ?: 0.0
      // If the user has just come back from the charging screen (chargeMoney set), a one-button
      // waiting notice is shown and the flag cleared. Otherwise a two-button dialog offers to open
      // the charging screen. Both dialogs are created once and reused.
      if (str < 0.11) {
        if (chargeMoney) {
          if (oneBtnDialog == null) {
            oneBtnDialog = OneBtnDialog.newInstance(getString(R.string.string_lack_of_fee),
                getString(R.string.string_watting_fee_content_))
          }
          oneBtnDialog?.showAllowingStateLoss(this)
          chargeMoney = false
        } else {
          if (dialog == null) {
            dialog = TwoBtnDialog.newInstance(getString(R.string.string_lack_of_fee),
                getString(R.string.string_lack_of_fee_content),
                getString(R.string.string_cancel),
                getString(R.string.string_dot_create_mining_acount_dialog_confirm))
            dialog?.setClickListener(this)
          }
          dialog?.showAllowingStateLoss(this)
        }
        return@setOnClickListener
      }
      showPayDialogFragment()
    }

    tvFeeTip.setOnClickListener {
      ExchangeUtils.showFeeTip(this, ATCoinBean("DOT", 354), null, false)
    }
    // Waits 400 ms after the last keystroke before updating the hint and the button; text that
    // fails to parse is treated as 0.0.
    edNominate.textChanges()
        .debounce(400, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          val textVal = it.toString()
          if (textVal.isNotEmpty()) {
            showHint(try {
              textVal.toDouble()
            } catch (e: Exception) {
              0.0
            })
          } else {
            rlEveryNode.visibility = View.GONE
          }

          // Only the selected node list counts here, unlike initData, which also accepts
          // totalPledgeNode.
          btnSubmit.isEnabled = (nodeList?.size ?: 0) > 0 && textVal.isNotEmpty()
        }.plusSelf()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 18: node selection, 11: fee charging
    if (requestCode == 18 && data != null) {
      // An empty result clears the selection; otherwise the new list replaces the old one and the
      // per-node hint is recomputed for the amount already typed.
      val it = data.getStringExtra("node_list")
      if (it.isNullOrEmpty()) {
        nodeList?.clear()
        tvSelect.text = getString(R.string.string_dot_select)
      } else {
        nodeList = Gson().fromJson(it, object : TypeToken<List<String>>() {}.type)
        tvSelect.text = String.format(getString(R.string.string_polka_node_count),
            nodeList?.size ?: 0)

        val textVal = edNominate.text.toString()
        if (textVal.isNotEmpty()) {
          showHint(textVal.toDoubleOrNull() ?: 0.0)
        }
      }
      // Elvis binds tighter than >, so this reads as (size ?: 0) > 0.
      btnSubmit.isEnabled = (nodeList?.size
          ?: 0 > 0) && edNominate.text.toString().isNotEmpty()
    } else if (requestCode == 11 && resultCode == 11) {
      // Marks the return from charging and reloads info so the controller balance check sees the
      // new value; if it is still too low, the next submit shows the waiting notice instead of the
      // charging offer.
      chargeMoney = true
      initData(null)
    }
  }

  override fun onClickTwoCancel(view: View?) {
    dialog?.dismissAllowingStateLoss()
  }

  override fun onClickTwoPositive(view: View?) {
    dialog?.dismissAllowingStateLoss()
    val intent = Intent(this, DotFeeChargingActivity::class.java)
    startActivityForResult(intent, 11)
  }

  override fun onPause() {
    super.onPause()
    // Events are received only while the screen is in the foreground.
    EventBus.getDefault().unregister(this)
  }

  override fun onResume() {
    super.onResume()
    // EventBus rejects registering the same subscriber twice, so registration is checked first.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
  }

  /**
   * Also called directly from the TransactionCallback in nominate and bond. A bond completion
   * shows no alert because a nominate step still follows.
   */
  @Subscribe
  fun pushSuccess(event: TransactionCompleteEvent) {
    dismissProgress()

    val isBond = (event.functionname == "bond")
    if (!isBond) {
      //alert
      DialogHelper.SingletonHolder.getInstance().showSweetAlert(this,
          getString(R.string.string_eos_transfer_push_succes),
          "", 2, true)
    }

    when (event.functionname) {
      "nominate" -> nominateOk()
      "bond" -> {
        // Without a stored password the chain stops here. Otherwise the bond hash is kept and the
        // nominate is submitted with type "send".
        if (password.isNullOrEmpty()) {
          return
        }
        bondHash = event.tx_hash
        nominate(password!!, "send")
      }
      "send" -> {
        if (password.isNullOrEmpty()) {
          return
        }
        // Once both hashes are known, they are reported together to the backend.
        extrinsic = event.tx_hash

        if (bondHash.isNullOrEmpty() || extrinsic.isNullOrEmpty()) {
          return
        }
        bondAndNominate(bondHash!!, extrinsic!!)
      }
    }
  }

  /**
   * Signed from the controller address with amount "0", an empty recipient and a fixed fee of
   * "0.00443". The node list is copied into a new list, so a null nodeList is passed as empty.
   */
  private fun nominate(pwd: String, type: String) {
    showProgress()
    val transactionParams = TransactionParams()
    transactionParams.typeInt(354)
    transactionParams.setFrom(PolkaKeyUtils.getControllerAddress())
    transactionParams.pwd(pwd)
    transactionParams.outputAmount("0")
    transactionParams.to("")
    transactionParams.type("DOT")
    transactionParams.fee("0.00443")
    transactionParams.transactionType("confirmStaking")
    transactionParams.stashAddr(PolkaKeyUtils.getStashAddress())

    val list = mutableListOf<String>()
    nodeList?.also { list.addAll(it) }
    TransactionSubmitter.SingletonHolder.getInstance().nominate(this,
        transactionParams, list, type,
        object : TransactionCallback {
          override fun pushTxDataSuccess(params: TransactionCompleteEvent) {
            pushSuccess(params)
          }
        })
  }

  /**
   * Moves the typed amount from the stash address to the controller address with the chosen
   * payeeId. Its completion event, handled in pushSuccess, starts the nominate step.
   */
  private fun bond(pwd: String) {
    showProgress()
    val transactionParams = TransactionParams()
    transactionParams.typeInt(354)
    transactionParams.from(PolkaKeyUtils.getStashAddress())
    transactionParams.to(PolkaKeyUtils.getControllerAddress())
    transactionParams.pwd(pwd)
    transactionParams.outputAmount(edNominate.text.toString())
    transactionParams.type("DOT")
    transactionParams.daddy("DOT")
    transactionParams.fee("0.00443")
    transactionParams.stashAddr(PolkaKeyUtils.getStashAddress())

    TransactionSubmitter.SingletonHolder.getInstance().bond(this,
        transactionParams, payeeId,
        object : TransactionCallback {
          override fun pushTxDataSuccess(params: TransactionCompleteEvent) {
            pushSuccess(params)
          }

        })
  }

  /**
   * The confirm screen shows the amount, node count and fixed fee. On success, an account whose
   * info says it is already bonded only nominates with type "push"; otherwise, including when info
   * is null, bonding starts first.
   */
  private fun showPayDialogFragment() {
    try {
      val bean = PayDotDetailConfirmBean()
      bean.amount = edNominate.text.toString()
      bean.type = "DOT"
      bean.typeInt = 354
      bean.nodeCount = (nodeList?.size ?: 0).toString()
      bean.fee = "0.00443"
      val fragment = PayConfirmFragment()
      val args = PayConfirmArgs.create(bean)
      val payDetailFragment = NormalPayDetailFragment.newInstance(args)
      fragment.setDetailFragment(payDetailFragment, R.string.string_delegate_detail)
      fragment.showAllowingStateLoss(this)
      fragment.setPermissionCallback(object : PermissionCallback {
        override fun onPermissionFailed() {
        }

        override fun onPermissionSucceed(pwd: String) {
          password = pwd
          if (info != null && info!!.bondedStatus) {
            nominate(pwd, "push")
          } else {
            bond(pwd)
          }
        }
      })
    } catch (e: Exception) {
    }

  }

  /**
   * Shows the per-node share only when the amount is within the balance and at least two nodes are
   * chosen. Example: input 10 with 4 nodes shows the quotient of BigDecimalUtils.divide("10.0",
   * "4").
   */
  private fun showHint(input: Double) {
    val balance = info?.balance?.toDoubleOrNull() ?: 0.0
    val count = nodeList?.size ?: 0
    if (input > balance || count <= 1) {
      rlEveryNode.visibility = View.GONE
    } else {
      rlEveryNode.visibility = View.VISIBLE
      tvHint.text = String.format(
          getString(R.string.string_dot_hint),
          BigDecimalUtils.divide(input.toString(), count.toString()))
    }
  }

  /**
   * Reports the bond hash, the nominate hash and the stash address; only a successful response
   * leads to nominateOk.
   */
  private fun bondAndNominate(bondHash: String, extrinsic: String) {
    ApiClient.create(WalletApi::class.java)
        .getDotStaking(JsonParams.getInstance()
            .addParam("bondHash", bondHash)
            .addParam("extrinsic", extrinsic)
            .addParam("stashAddr", PolkaKeyUtils.getStashAddress())
            .build())
        .compose(RxSchedulers.applySchedulers())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(object : ApiObserver<Any>() {
          override fun onSuccess(t: Any?) {
            dismissProgress()
            nominateOk()
          }

          override fun onFailure(errorCode: Int, errorMessage: String?, showTip: Boolean) {
            super.onFailure(errorCode, errorMessage, showTip)
            dismissProgress()
          }
        })
  }

  /**
   * Opens the assets screen for DOT, clearing activities above it, and closes this screen.
   */
  private fun nominateOk() {
    val atCoinBean = ATCoinBean()
    atCoinBean.name = "DOT"
    atCoinBean.typeInt = CoinTypeUtils.DOT.coinType
    val coinBundle = Bundle()
    coinBundle.putSerializable("coin_bean", atCoinBean)
    val intent = Intent(this, AssetsActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    intent.putExtra("to_assets", coinBundle)
    startActivity(intent)
    finish()
  }

  /**
   * Default payout option; matches the first entry of payeeIdList and the initial label.
   */
  private var payeeId = "00"
  private val payeeIdList = mutableListOf<CountryEntity>()
}
