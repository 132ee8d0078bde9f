/*
 * Sends a signed DEX transfer to the backend and reports the outcome. push builds one JSON body
 * from the signed transaction and the order's fields, and posts it with pushTransaction. On status
 * 0 with a transaction id, it writes the hash and the signed JSON onto the params, then calls
 * pushTxDataSuccess. Every other outcome, a transport error included, goes through fail. Each exit
 * path of push, the early return included, calls dismissProgress.
 */
package wallet.gem.com.gem.transaction

import android.text.TextUtils
import org.json.JSONObject
import retrofit2.Response
import rx.Subscriber
import wallet.gem.com.gem.api.ApiClient
import wallet.gem.com.gem.api.ApiService
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.eos.bean.EosTxInfo
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.mvp.MvpView
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.network.response.StatusResponse
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent
import wallet.gem.com.gem.wallet.bean.TransactionParams
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * Pushes a signed EOS/VEX DEX transfer: the signed transaction goes to the backend with the
 * order's fields; its transaction id is kept on the params and handed to the callback.
 */
class TxPushDexController {
    companion object {
        fun push(activity: ATokenActivity, transaction: TransactionParams, signedTx: JSONObject?,
                 callback: TransactionCallback?) {
            // Without a signed transaction nothing is sent and the callback is not called; only
            // the progress is closed.
            if (signedTx == null) {
                activity.dismissProgress()
                return
            }
            // The coin type is the parent chain when daddy is set, else the coin itself,
            // lowercased: daddy "EOS" with type "ABC" gives "eos", while "name" below still gets
            // "ABC".
            val coinType = (if (TextUtils.isEmpty(transaction.daddy)) transaction.type else transaction.daddy).lowercase()
            // A null memo is sent as an empty string, and a set one is trimmed.
            val body = JsonParams.getInstance()
                    .addParamJ(signedTx)
                    .addParam("from", transaction.from)
                    .addParam("to", transaction.to)
                    .addParam("amount", transaction.outputAmount)
                    .addParam("wallet_id", ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId)
                    .addParam("coin_type", coinType)
                    .addParam("name", transaction.type)
                    .addParam("device_id", GEMApplication.getDeviceId())
                    .addParam("memo", transaction.conment?.trim() ?: "")
                    .buildJ()
            ApiClient.create(ApiService::class.java)
                    .pushTransaction(body)
                    .compose(ApiClient.bindView<Response<StatusResponse<EosTxInfo>>>(null as MvpView?))
                    .subscribe(object : Subscriber<Response<StatusResponse<EosTxInfo>>>() {
                        // For a delivered response onNext has already closed the progress, so
                        // dismissProgress may run twice for one push.
                        override fun onCompleted() {
                            activity.dismissProgress()
                        }

                        override fun onError(e: Throwable) {
                            activity.dismissProgress()
                            fail(activity, callback, e.message ?: "")
                        }

                        override fun onNext(response: Response<StatusResponse<EosTxInfo>>) {
                            activity.dismissProgress()
                            val status = response.body()
                            val txId = status?.data?.transaction_id
                            // All three must hold: a body, status 0 and a non-empty
                            // transaction_id; status 0 without an id is handled as a failure.
                            if (status != null && status.status == 0 && !TextUtils.isEmpty(txId)) {
                                // The hash and the signed JSON are set on the params before the
                                // callback runs.
                                transaction.setTx_hash(txId)
                                transaction.setTxDataGo(signedTx.toString())
                                callback?.pushTxDataSuccess(TransactionCompleteEvent(transaction.to,
                                        transaction.shift, txId, transaction.nonce, transaction.pwd,
                                        transaction.flag, null, null))
                            } else {
                                // The message is data.msg when present, else the status's msg,
                                // else an empty string, as with a missing body.
                                fail(activity, callback, status?.data?.msg ?: status?.msg ?: "")
                            }
                        }
                    })
        }

        /** A failed push: the callback is told, or else a dialog shows the message. */
        @JvmStatic
        fun fail(activity: ATokenActivity, callback: TransactionCallback?, msg: String) {
            // A callback's fail returning true means it handled the message; a false result or no
            // callback shows it in a one-button dialog.
            if (callback == null || !callback.fail(msg)) {
                DialogHelper.SingletonHolder.getInstance().showOneBtnDialogWithTitle(activity, msg, "")
            }
        }
    }
}
