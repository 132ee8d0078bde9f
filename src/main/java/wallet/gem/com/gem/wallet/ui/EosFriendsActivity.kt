/*
 * Shows an account name with owner and active public keys derived from the current wallet, plus a
 * QR code that encodes them, so that another party can create that account on chain. initView
 * reads the intent extras, derives the keys, builds the QR and fills the screen. initData wires
 * the share action and the throttled copy and complete buttons. Complete queries the account-info
 * endpoint, choosing the VEX or EOS call by coin name. When the returned name matches,
 * updateDataBase records the account, its keys, the main flag and a permission type, then a
 * success dialog returns to the main screen.
 */
package wallet.gem.com.gem.wallet.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quarefen.hdaccount.CoinTypeUtils
import com.jakewharton.rxbinding3.view.clicks
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.layout_eos_friends.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean
import wallet.gem.com.gem.eos.db.EosAccountDBHelper
import wallet.gem.com.gem.eos.serial.EosKeyUtils
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.main.ui.ASMainActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.share.ShareHelper
import wallet.gem.com.gem.utils.CommonDialogs
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.MapParams
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.utils.ToastCustomUtil
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class EosFriendsActivity:ATokenActivity() {

    /**
     * Account name from the "eos_account" extra; the server's answer must match it exactly before
     * anything is stored.
     */
    private var mAccount: String? = null
    private var mQRcode: Bitmap? = null
    private var mActiveKey: String? = null
    private var mOwnerKey: String? = null
    /**
     * Replaced by the "coin_name" extra in initView; it selects the endpoint, the key derivation,
     * the tip text and the database rows written.
     */
    private var coinName:String = CoinTypeUtils.EOS.name
    override val layoutId: Int = R.layout.layout_eos_friends

    /**
     * Renders a separate share layout off-screen, at full screen width, into an ARGB bitmap
     * holding the same QR, keys and account name shown on screen.
     */
    private fun createShareBitmap(): Bitmap {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_eos_friends_share, null, false)
        val qrImageView = view.findViewById(R.id.iv_code) as ImageView
        val ownerText = view.findViewById(R.id.tv_owner_key) as TextView
        val activeText = view.findViewById(R.id.tv_active_key) as TextView
        val textName = view.findViewById(R.id.tv_account_name) as TextView

        qrImageView.setImageBitmap(mQRcode)
        activeText.setText(mActiveKey)
        ownerText.setText(mOwnerKey)
        textName.setText(intent.getStringExtra("eos_account"))

        val w = windowManager
        val d = w.defaultDisplay
        val width = d.width
        // measure
        val widthMeasureSpace = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        // Height is capped at 5000 px; on a 1080x1920 screen, content measuring 1400 is stretched
        // to 1920 below, 2500 stays 2500, and anything over 5000 is clipped.
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST)
        view.measure(widthMeasureSpace, heightMeasureSpec)
        // if height < screen height, we set default screen height
        if (view.getMeasuredHeight() < d.height) {
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(d.height, View.MeasureSpec.EXACTLY))
        }
        // Layout must run before createBitmap, because the bitmap's height is read from
        // view.height, which is only set by layout.
        view.layout(0, 0, width, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        view.destroyDrawingCache() //销毁缓存信息
        return bitmap
    }

    private fun showCreateFailedDialog() {
        CommonDialogs.showMessageDialog(this, ToastCustomUtil.getResources().getString(R.string.eos_create_failed))
    }

    /**
     * The 1500 ms delay leaves the success dialog visible before the main screen starts; the
     * CLEAR_TASK flags drop this screen and earlier ones from the back stack.
     */
    private fun showCreateSuccessDialog() {
        val tip =  ToastCustomUtil.getResources().getString(R.string.eos_create_eos_success).format(coinName)
        DialogHelper.SingletonHolder.getInstance().showSweetAlert(this, tip, "" , 2, false)
        Handler().postDelayed({
            val intent = Intent(this, ASMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        },1500)

    }
     /**
      * Called by the complete button. On failure the default toast is suppressed by passing false,
      * and the failure dialog is shown instead.
      */
     fun getEosAccountDetails() {
        showProgress()
        val params = MapParams.getInstance()
        params.put("account_name",mAccount)
        // The server receives the coin name in lower case.
        params.put("coin_type",coinName.toLowerCase())
        val apiClient = if (CoinTypeUtils.isVEX(coinName)) {
            ApiClient.create(WalletApi::class.java).getVexAccountInfo(params.build())
        } else {
            ApiClient.create(WalletApi::class.java).getEosAccountInfos(params.build())
        }
        // Results stop being delivered once the activity is destroyed, so the callbacks below
        // never touch a finished screen.
        apiClient.compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ApiObserver<EosAccountDetailsBean>(){
                    override fun onFailure(errorCode: Int, message: String, showToast: Boolean) {
                        super.onFailure(errorCode, message, false)
                        dismissProgress()
                        showCreateFailedDialog()
                    }
                    // A null bean or a different account name only dismisses progress; nothing is
                    // stored, and the user can press complete again.
                    override fun onSuccess(bean: EosAccountDetailsBean?) {
                        dismissProgress()
                        if (bean != null) {
                            if(bean.account_name == mAccount) {
                                onCreateSuccess(bean)
                            }
                        }
                    }

                })
    }

     fun share() {
        ShareHelper.shareImage(this, createShareBitmap())
    }


    override fun initData(savedInstanceState: Bundle?) {
        topBar.setNextListener(object: View.OnClickListener {
           override
            fun onClick(v: View?) {
                share()
            }
        })

        // throttleFirst drops repeat taps within 500 ms of the first one; the subscription is
        // handed to plusSelf.
        btnCopyOwner.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object : Consumer<Unit>{
                    override fun accept(t: Unit?) {
                        CommonUtils.copyToClipboard(mOwnerKey)
                    }

                }).plusSelf()

        btnCopyActive.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object : Consumer<Unit>{
                    override fun accept(t: Unit?) {
                        CommonUtils.copyToClipboard(mActiveKey)
                    }

                }).plusSelf()
        // The throttle keeps a double tap from sending two account queries.
        btnComplete.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object : Consumer<Unit>{
                    override fun accept(t: Unit?) {
                        getEosAccountDetails()
                    }

                }).plusSelf()
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        coinName = intent.getStringExtra("coin_name")
        mAccount = intent.getStringExtra("eos_account")
        val currentWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
        tvAccountName.setText(mAccount)
        // Both keys are derived from the current wallet id for this coin's type; the QR content is
        // built from the account, both keys and the coin name.
        mOwnerKey = EosKeyUtils.getCoinAddress(CoinTypeUtils.getByName(coinName).coinType, currentWalletId, coinName)
        mActiveKey = EosKeyUtils.getActiveCoinAddress(CoinTypeUtils.getByName(coinName).coinType, currentWalletId, coinName)
        mQRcode = CommonUtils.createQrWithAppIcon(this, CommonUtils.buildScanJson(mAccount, mOwnerKey, mActiveKey, coinName))
        showQRCode(mQRcode)
        setPublicKey(mOwnerKey, mActiveKey)
        // Coins that are neither EOS nor VEX keep the layout's default tip text.
        if (CoinTypeUtils.isEOS(coinName)) {
            tvFriendTips.setText(ToastCustomUtil.getResources().getString(R.string.eos_frends_tip))
        } else if(CoinTypeUtils.isVEX(coinName)) {
            tvFriendTips.setText(ToastCustomUtil.getResources().getString(R.string.create_account_by_friend_tip))
        }
    }

    private fun updateDataBase(bean: EosAccountDetailsBean) {

        // Only the first key of each permission is kept; an entry with no key gives null. If a
        // name repeats, the last match wins.
        var ower_key : String? = null
        var active_key : String? = null
        for (item in bean.permissions) {
            if ("owner" == item.perm_name){
                ower_key = item.required_auth.keys.firstOrNull()?.key
            } else if ("active" == item.perm_name) {
                active_key = item.required_auth.keys.firstOrNull()?.key
            }
        }

        // The account is registered as a one-element list before its keys and main flag are set,
        // so the updates below act on an existing row.
        val accountList = ArrayList<String>()
        accountList.add(mAccount!!)
        EosAccountDBHelper.getInstance().buildAccountDataList(accountList, coinName)
        EosAccountDBHelper.getInstance().updateEosAccountState(2, coinName)
        // A missing key leaves the stored value untouched rather than clearing it.
        if (ower_key != null) {
            EosAccountDBHelper.getInstance().updateEosOwerPublicKey(mAccount, ower_key, coinName)
        }
        if (active_key != null) {
            EosAccountDBHelper.getInstance().updateEosActivePublicKey(mAccount, active_key, coinName)
        }
        EosAccountDBHelper.getInstance().setMainEosAccount(mAccount, coinName)
        // The later checks override the earlier ones: -1 means no key, 1 owner only, 2 active
        // only, 3 both. For example, an owner key with an empty active key gives 1.
        var permissionstype = -1
        if (!TextUtils.isEmpty(ower_key)) {
            permissionstype = 1
        }
        if (!TextUtils.isEmpty(active_key)) {
            permissionstype = 2
        }
        if (!TextUtils.isEmpty(ower_key) && !TextUtils.isEmpty(active_key)) {
            permissionstype = 3
        }
        EosAccountDBHelper.getInstance().updateAccountPermissionstype(mAccount, permissionstype, coinName)
    }

    private fun showQRCode(qrBitmap: Bitmap?) {
        ivCode.setImageBitmap(qrBitmap)
    }

    private fun setPublicKey(ownerKey: String?, activeKey: String?) {
        tvOwnerKey.setText(ownerKey)
        tvActiveKey.setText(activeKey)
    }

    /**
     * Storage is written before the success dialog schedules the jump to the main screen.
     */
    private fun onCreateSuccess(bean: EosAccountDetailsBean) {
        updateDataBase(bean)
        showCreateSuccessDialog()
    }

}
