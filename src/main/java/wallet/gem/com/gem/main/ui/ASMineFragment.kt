/*
 * Builds a "mine" screen as one grid list whose rows are MineItemEntity objects keyed by an
 * integer type (0 navigation entries, 1 user info, 2 settings, 3 security, 4 community), and
 * re-sorts the list by type after every change so rows keep that order. initData starts four
 * network fetches and fills the local rows; their success and failure paths call
 * finishRefreshIfDone, which counts pendingRequests down and stops the pull-to-refresh at zero.
 * Toggle callbacks from the adapter save the setting to SpUtils or send it to the server, then
 * rewrite the type 2 row. The toolbar fades in with scrolling, and a "login_change" broadcast
 * receiver, registered in initView and unregistered in onDestroyView, refetches user info.
 */
package wallet.gem.com.gem.main.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.trello.rxlifecycle3.android.FragmentEvent

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_as_mine.*

import org.greenrobot.eventbus.EventBus

import wallet.gem.com.atoken.R
import wallet.gem.com.gem.account.bean.CommunityEntity
import wallet.gem.com.gem.account.bean.CommunityListEntity
import wallet.gem.com.gem.account.bean.UserInfoEntity
import wallet.gem.com.gem.account.ui.message.MessageCenterActivity
import wallet.gem.com.gem.account.ui.message.model.MsgUnReadRspEntity
import wallet.gem.com.gem.account.ui.message.model.NoticeInfoEntity
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.main.adapter.MineAdapter
import wallet.gem.com.gem.main.bean.KingKongBean
import wallet.gem.com.gem.main.bean.MineItemEntity
import wallet.gem.com.gem.main.layout.MineSpanSizeLookup
import wallet.gem.com.gem.main.event.HideSmallCoinChangedEvent
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.CurrencyUtils
import wallet.gem.com.gem.utils.DeviceInfoUtils
import wallet.gem.com.gem.utils.DisplayUtils
import wallet.gem.com.gem.utils.RequestParamsBuilder
import wallet.gem.com.gem.utils.SoundPlayer
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * Implements MineAdapter.MineListener, so the sound, hide-small-coin and notice switches drawn by
 * the adapter report back to the toggle methods below.
 */
class ASMineFragment : AtokenFragment(), MineAdapter.MineListener {


    /**
     * Stays null until initView attaches the grid, which is why later updates call it with a safe
     * call.
     */
    private var adapter: MineAdapter? = null
    /**
     * Set to 4 by a pull-to-refresh; finishRefreshIfDone decrements it and ends the refresh when
     * it reaches zero.
     */
    private var pendingRequests = 0
    /**
     * These three flags mirror what the type 2 settings row shows, so updateSettingsItem can
     * rebuild that row from them.
     */
    private var noticeOpen = false
    private var soundOpen = false
    private var hideSmallCoin = false
    /**
     * Running total of negated scroll deltas, so it goes negative as the list scrolls down; reset
     * to 0 on refresh.
     */
    private var lastScrollY = 0
    private var toolbarHeight = 0
    /**
     * Written by the header-moving callback and only logged.
     */
    private var mOffset = 0
    /**
     * The same list instance is handed to the adapter and to MineSpanSizeLookup, so it is only
     * changed in place and never replaced.
     */
    private val itemList = mutableListOf<MineItemEntity>()
    private val loginReceiver = LoginReceiver()

    override val contentView: Int = R.layout.fragment_as_mine

    /**
     * Requests go out first; the local security, settings and empty community rows are then added
     * at once, so the grid has rows before any response arrives.
     */
    override fun initData(savedInstanceState: Bundle?) {
        fetchKingKongList()
        fetchUserInfo()
        fetchNoticeInfo()
        fetchCommunityList()
        updateSecurityItem()
        updateSettingsItem()
        updateCommunityItem(null)

    }

    override fun initView(rootView: View?) {


        // Only the "login_change" action is matched, and LoginReceiver checks it again.
        var filter = IntentFilter()
        filter.addAction("login_change")

        instance?.registerReceiver(loginReceiver, filter)
        toolbarHeight =
            DisplayUtils.dpToPx(resources.getDimensionPixelSize(R.dimen.toolbar_height).toFloat())

        // The grid is built only when no layout manager is attached, so a repeated call keeps the
        // existing adapter and listener.
        if (recyclerViewContent.layoutManager == null) {
            // Four spans per row; MineSpanSizeLookup decides from itemList how many each row
            // takes.
            val gridLayoutManager = GridLayoutManager(instance, 4)
            gridLayoutManager.orientation = RecyclerView.VERTICAL
            gridLayoutManager.spanSizeLookup = MineSpanSizeLookup(itemList)
            recyclerViewContent.layoutManager = gridLayoutManager
            adapter = MineAdapter(instance, itemList)
            adapter?.setListener(this)
            recyclerViewContent.adapter = adapter
        }
        refreshLayout.apply {
            setOnMultiListener(object : SimpleMultiListener() {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    refreshLayout.finishLoadMore(2000)
                }

                // Resets the toolbar to fully transparent with the scroll total, and sets the
                // counter to 4 for the four fetches that initData starts.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshLayout.finishLoadMore()
                    lastScrollY = 0
                    toolbar.setBackgroundColor(Color.argb(0, 30, 161, 242))
                    pendingRequests = 4
                    initData(null)
                }

                override fun onHeaderMoving(
                    header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int,
                    height: Int, maxDragHeight: Int
                ) {
                    mOffset = offset
                    Log.e("jy Moving mOffset = ", mOffset.toString())
                }
            })
        }

        recyclerViewContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)


                // Scrolling down gives a positive dy, so the total becomes negative and the
                // absolute value is used below.
                lastScrollY -= dy
                Log.e("jy lastScrollY = ", lastScrollY.toString())
                // fade the toolbar in as the list scrolls over its height
                val p = Math.min(Math.abs(lastScrollY), toolbarHeight) / toolbarHeight.toFloat()
                val color = (255 * p).toInt()
                toolbar.setBackgroundColor(Color.argb(color, 30, 161, 242))
            }
        })


        // throttleFirst ignores further taps within 500 ms of the first, so a double tap opens the
        // message center once.
        val disposable = top_right.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                instance?.let {

                    val intent = Intent(it, MessageCenterActivity::class.java)
                    it.startActivity(intent)
                }
            }
        plusSelf(disposable)


        // Same 500 ms throttle; the back button closes the hosting activity rather than popping
        // the fragment.
        val disposable1 = topbar_back.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                instance?.finish()
            }
        plusSelf(disposable1)


    }

    override fun onDestroyView() {
        // Unregisters before super so the receiver is removed while the host activity is still
        // reachable, pairing with the register call in initView.
        instance?.unregisterReceiver(loginReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the badge and the settings row pick up changes made on other
        // screens, such as currency or stored switches.
        updateMsgUnReadCount()
        updateSettingsItem()
    }

    private fun updateMsgUnReadCount() {

        // The unread count is asked per device and current wallet; with no current wallet the
        // request is skipped and the badge is left as it was.
        val deviceId = DeviceInfoUtils.getDeviceId(instance)
        val walletId =
            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId


        if (TextUtils.isEmpty(walletId)) {
            return
        }

        // Parameters are a fixed app type and model, the distribution channel, and the device and
        // wallet ids.
        val walletService = ApiClient.createService(WalletApi::class.java)
        val paramsRq = RequestParamsBuilder.create()
        paramsRq.put("app_type", "Android")
        paramsRq.put("model", "1")
        paramsRq.put("channel", CommonUtils.getUmengChannel(GEMApplication.appConfig.application))
        paramsRq.put("device_id", deviceId)
        paramsRq.put("wallet_id", walletId)
        walletService.getUnreadCount(paramsRq.build()).compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : ApiObserver<MsgUnReadRspEntity>() {
                override fun onSuccess(entity: MsgUnReadRspEntity?) {
                    // Example: "150" gives number 150 and overFlow true, so the badge shows "99+";
                    // "5" shows "5"; "0" or a null count hides the badge while keeping its layout
                    // space.
                    var number = if (entity?.getUnreadCount() != null) Integer.parseInt(entity.getUnreadCount()) else 0
                    val overFlow = (if (entity?.getUnreadCount() != null) Integer.parseInt(entity.getUnreadCount()) else 0) > 99
                    val count = if (overFlow) "99+" else entity?.getUnreadCount()
                    if (number > 0) {
                        tvMsgNum.text = count
                        tvMsgNum.visibility = View.VISIBLE
                    } else {
                        tvMsgNum.visibility = View.INVISIBLE
                    }
                }

                override fun onFailure(code: Int, message: String, showError: Boolean) {
                    // Forwards false in place of the incoming flag, so this failure is passed on
                    // without asking for an error display.
                    super.onFailure(code, message, false)
                }
            })
    }

    /**
     * Sound, hide-small-coin and notice flags all live on the single type 2 settings row; if that
     * row is not present yet, only the switch change is dropped.
     */
    private fun updateSoundItem(open: Boolean) {
        val soundItem = itemList.filter { it.type == 2 } as ArrayList<MineItemEntity>
        if (soundItem.isEmpty()) return
        val item = soundItem[0]
        item.isSoundOpen = open
        soundOpen = open
        val index = itemList.indexOf(item)
        itemList[index] = item
        // The sort and full dataset notify repeat the pattern every row update uses, keeping rows
        // grouped by type in ascending order.
        itemList.sortBy { it.type }
        adapter?.notifyDataSetChanged()
    }

    private fun updateHideSmallCoinItem(open: Boolean) {
        val hideSmallCoinItem = itemList.filter { it.type == 2 } as ArrayList<MineItemEntity>
        if (hideSmallCoinItem.isEmpty()) return
        val item = hideSmallCoinItem[0]
        item.isHideSmallCoin = open
        hideSmallCoin = open
        val index = itemList.indexOf(item)
        itemList[index] = item
        itemList.sortBy { it.type }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Public so it can be called from outside the fragment; besides the row it stores the flag in
     * noticeOpen so updateSettingsItem keeps it on rebuild.
     */
    fun updateNoticeOpen(open: Boolean) {
        val noticeItems = itemList.filter { it.type == 2 } as ArrayList<MineItemEntity>
        if (noticeItems.isEmpty()) return
        val item = noticeItems[0]
        item.isNoticeOpen = open
        noticeOpen = open
        val index = itemList.indexOf(item)
        itemList[index] = item
        itemList.sortBy { it.type }
        adapter?.notifyDataSetChanged()
    }

    private fun updateUserInfoItem(userInfo: UserInfoEntity?) {
        // Creates the type 1 row on first use; indexOf returning -1 marks a new row to append,
        // otherwise the same object is written back.
        val uesrInfoItems = itemList.filter { it.type == 1 } as ArrayList<MineItemEntity>
        val item = if (uesrInfoItems.isEmpty()) MineItemEntity(1) else uesrInfoItems[0]
        val index = itemList.indexOf(item)
        item.userInfo = userInfo
        if (index == -1) {
            itemList.add(item)
        } else {
            itemList[index] = item
        }
        itemList.sortBy { it.type }
        adapter?.notifyDataSetChanged()
        // Counts toward the refresh total, including the path where fetchUserInfo finds no session
        // and returns early.
        finishRefreshIfDone()
    }

    /**
     * The security row carries no data here; the call only makes sure one type 3 row exists.
     */
    private fun updateSecurityItem() {
        val uesrInfoItems = itemList.filter { it.type == 3 } as ArrayList<MineItemEntity>
        val item = if (uesrInfoItems.isEmpty()) MineItemEntity(3) else uesrInfoItems[0]
        val index = itemList.indexOf(item)
        if (index == -1) {
            itemList.add(item)
        } else {
            itemList[index] = item
        }
        itemList.sortBy { it.type }
        adapter?.notifyDataSetChanged()
    }



    private fun updateSettingsItem() {
        val currency = CurrencyUtils.getCurrencyCode()
        // Stored defaults: pay sound is on and hide-small-coin is off until the user changes them.
        soundOpen = SpUtils.getBoolean("PAY_SOUND",true)
        hideSmallCoin = SpUtils.getBoolean("hide_small_coin",false)
        val settingsItems = itemList.filter { it.type == 2 } as ArrayList<MineItemEntity>
        val item = if (settingsItems.isEmpty()) MineItemEntity(2) else settingsItems[0]
        val index = itemList.indexOf(item)
        item.currency = currency
        item.language = GEMApplication.appConfig.languageInfo.showName
        // The notice flag comes from the field, not storage, so it reflects the last server answer
        // or toggle.
        item.isNoticeOpen = noticeOpen
        item.isSoundOpen = soundOpen
        item.isHideSmallCoin = hideSmallCoin
        if (index == -1) {
            itemList.add(item)
        } else {
            itemList[index] = item
        }
        itemList.sortBy { it.type }
        adapter?.notifyDataSetChanged()
    }

    private fun updateCommunityItem(communityList: List<CommunityListEntity>?) {
        val communityItems = itemList.filter { it.type == 4 } as ArrayList<MineItemEntity>
        val item = if (communityItems.isEmpty()) MineItemEntity(4) else communityItems[0]
        val index = itemList.indexOf(item)
        item.communityList = communityList
        if (index == -1) {
            itemList.add(item)
        } else {
            itemList[index] = item
        }
        itemList.sortBy { it.type }
        adapter?.notifyDataSetChanged()
    }

    // stops the pull-to-refresh once the pending request count reaches zero
    private fun finishRefreshIfDone() {
        // Decrements before testing, so with the counter at 4 the fourth call ends the refresh and
        // any later call takes it below zero without finishing again.
        pendingRequests--
        if (pendingRequests == 0) {
            refreshLayout.finishRefresh()
        }
    }

    private fun fetchKingKongList() {
        val walletService = ApiClient.createService(WalletApi::class.java)
        val paramsRq = RequestParamsBuilder.create()
        // Location "4" and the channel choose which navigation entries the server returns.
        paramsRq.put("location", "4")
        paramsRq.put("channel", CommonUtils.getUmengChannel(GEMApplication.appConfig.application))
        walletService.getKingKongList(paramsRq.build()).compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : ApiObserver<List<KingKongBean>>() {
                override fun onSuccess(entity: List<KingKongBean>?) {
                    if (entity != null) {
                        val kingKongs = itemList.filter { it.type == 0 } as ArrayList<MineItemEntity>
                        // When the local count of type 0 rows equals the response size, entries
                        // are matched by position and only their navigate data is replaced.
                        if (!kingKongs.isEmpty() && kingKongs.size == entity.size) {
                            for (i in 0 until kingKongs.size) {
                                val item = kingKongs[i]
                                val index = itemList.indexOf(item)
                                item.navigate = entity[i]
                                itemList[index] = item
                            }
                        }
                        // When no type 0 rows exist, one is added per entry; if both counts are
                        // non-zero but differ, the rows stay as they were.
                        if (kingKongs.isEmpty() && entity.isNotEmpty()) {
                            for (i in 0 until entity.size) {
                                val item = MineItemEntity(0)
                                item.navigate = entity[i]
                                itemList.add(item)

                            }
                        }
                        // Because type 0 sorts first, the navigation rows always lead the grid.
                        itemList.sortBy { it.type }
                        adapter?.notifyDataSetChanged()
                    }
                    finishRefreshIfDone()
                }

                // Failure still counts toward the refresh total so a failed request does not leave
                // the spinner running.
                override fun onFailure(code: Int, message: String?, showError: Boolean) {
                    super.onFailure(code, message, showError)
                    finishRefreshIfDone()
                }
            })

    }

    private fun fetchCommunityList() {
        val walletService = ApiClient.createService(WalletApi::class.java)
        val paramsRq = RequestParamsBuilder.create()
        paramsRq.put("key", "community")
        // The community config is keyed "community" and asked for in the current app language.
        paramsRq.put("language", GEMApplication.appConfig.languageCode)
        walletService.commonConfig(paramsRq.build()).compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : ApiObserver<CommunityEntity>() {
                override fun onSuccess(entity: CommunityEntity?) {
                    // A null entity clears the community list on the type 4 row instead of leaving
                    // it unchanged.
                    updateCommunityItem(entity?.getCommunityList())
                    finishRefreshIfDone()
                }

                override fun onFailure(code: Int, message: String?, showError: Boolean) {
                    super.onFailure(code, message, showError)
                    finishRefreshIfDone()
                }
            })
    }

    /**
     * Public and also called by LoginReceiver after a login change.
     */
    fun fetchUserInfo() {
        // Without a session id the user row is cleared to null and no request is sent.
        if (TextUtils.isEmpty(GEMApplication.appConfig.jessionId)) {
            updateUserInfoItem(null)
            return
        }
        val walletService = ApiClient.createService(WalletApi::class.java)
        val paramsRq = RequestParamsBuilder.create()
        paramsRq.put("jessionId", GEMApplication.appConfig.jessionId)
        walletService.getUserInfo(paramsRq.build()).compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : ApiObserver<UserInfoEntity>() {
                override fun onSuccess(entity: UserInfoEntity?) {
                    if (entity != null) {
                        // The fetched user is stored as JSON in the app config before the row is
                        // updated.
                        val dataStrJson = Gson().toJson(entity)
                        GEMApplication.appConfig.saveUserJson(dataStrJson)
                        updateUserInfoItem(entity)
                    }
                    finishRefreshIfDone()
                }

                override fun onFailure(code: Int, message: String?, showError: Boolean) {
                    super.onFailure(code, message, showError)
                    finishRefreshIfDone()
                }
            })
    }

    private fun fetchNoticeInfo() {
        val walletService = ApiClient.createService(WalletApi::class.java)
        val paramsRq = RequestParamsBuilder.create()
        paramsRq.put("deviceId", GEMApplication.appConfig.deviceId)
        walletService.getNoticeInfo(paramsRq.build()).compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : ApiObserver<NoticeInfoEntity>() {
                override fun onSuccess(entity: NoticeInfoEntity?) {
                    if (entity != null) {
                        // Only the "SYSTEM" notice type drives the switch shown in the settings
                        // row.
                        val open = entity.isNoticeOpen("SYSTEM")
                        updateNoticeOpen(open)
                    }
                    finishRefreshIfDone()
                }

                override fun onFailure(code: Int, message: String?, showError: Boolean) {
                    super.onFailure(code, message, showError)
                    finishRefreshIfDone()
                }
            })
    }

    /**
     * Saves the choice first, plays the transfer sound as a preview only when sound is switched
     * on, then updates the row.
     */
    override fun toggleSound(soundOpen: Boolean) {
        SpUtils.putBoolean("PAY_SOUND",soundOpen)
        if (soundOpen) {
            SoundPlayer.getInstance().playTransferSound()
        }
        updateSoundItem(soundOpen)
    }

    override fun toggleHideSmallCoin(hideSmallCoin: Boolean) {
        SpUtils.putBoolean("hide_small_coin",hideSmallCoin)
        // Posts a HideSmallCoinChangedEvent on the default EventBus so subscribers can react to
        // the stored change.
        EventBus.getDefault().post(HideSmallCoinChangedEvent())
        updateHideSmallCoinItem(hideSmallCoin)
    }

    /**
     * The notice row is not changed here; it changes only when the server call in
     * sendNoticeSetting succeeds.
     */
    override fun toggleNotice(noticeOpen: Boolean) {
        sendNoticeSetting(noticeOpen)
    }

    /**
     * Sends a JSON body with operation OPEN or CLOSE, the device id and notice type "SYSTEM".
     */
    private fun sendNoticeSetting(noticeOpen: Boolean) {
        val walletService = ApiClient.createService(WalletApi::class.java)
        val paramsRq = JsonParams.getInstance()
                .addParam("operationType",if(noticeOpen) "OPEN" else "CLOSE")
                .addParam("deviceId",GEMApplication.appConfig.deviceId)
                .addParam("noticeType","SYSTEM")
        walletService.getNotice(paramsRq.build()).compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : ApiObserver<Any>() {
                    override fun onSuccess(t: Any?) {
                        updateNoticeOpen(noticeOpen)
                        finishRefreshIfDone()
                    }

                    override fun onFailure(code: Int, message: String?, showError: Boolean) {
                        // Passes false for showError, like the unread-count request.
                        super.onFailure(code, message,false)
                        finishRefreshIfDone()
                    }
                })

    }

    /**
     * Inner class so onReceive can reach the fragment's fetchUserInfo; a "login_change" broadcast
     * reloads the user row.
     */
    inner class LoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("login_change" == intent?.action) {
                fetchUserInfo()
            }
        }

    }

}
