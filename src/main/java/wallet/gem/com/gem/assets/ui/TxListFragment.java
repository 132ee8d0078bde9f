/*
 * Shows one coin's transactions for a single transfer type as a paged list grouped by month, and
 * keeps pending rows up to date by polling. onCreate reads the arguments, registers with EventBus
 * and creates the TxHandler. initView builds the adapter, whose load-more step increments page,
 * and initData starts the first loadData. loadData shows the cached first page, then loadTxs picks
 * a TxDataLoader method by coin kind; results return through onTxListLoaded and showTxList, which
 * groups rows by month and fills the adapter. Delayed BLOCK_HEIGHT and HASH_LIST messages go to
 * the handler, and results come back as EventBus events to the two @Subscribe methods, which
 * update rows and reschedule; page, lastMonth and cur_tx_hash are shared across these steps.
 */
package wallet.gem.com.gem.assets.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarefen.hdaccount.utils.CacheManager;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.adapter.ATTxListDataAdapter;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.assets.bean.ATTxListData;
import wallet.gem.com.gem.base.Event;
import wallet.gem.com.gem.tx.loader.TxDataLoader;
import wallet.gem.com.gem.tx.loader.TxHandler;
import wallet.gem.com.gem.tx.loader.TxListCallback;
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment;
import wallet.gem.com.gem.utils.CoinFilters;
import wallet.gem.com.gem.utils.CommonUtils;
import wallet.gem.com.gem.utils.Md5Utils;
import wallet.gem.com.gem.utils.TimeUtils;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.wallet.bean.AcceleratorData;
import wallet.gem.com.gem.wallet.bean.Extend;
import wallet.gem.com.gem.wallet.bean.TransactionCompleteEvent;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * 账单数据List页面
 */
public class TxListFragment extends AtokenFragment implements TxListCallback {

    private RecyclerView          recyclerView;
    private ATTxListDataAdapter   adapter;
    /**
     * Holds the cached first page read by loadCacheData; showTxList checks it to decide whether an
     * empty first page should clear the adapter.
     */
    private List<ATTxListData>    txList         = new ArrayList<>();
    /**
     * Hashes of rows whose state is "0" or "2"; it is sent with every HASH_LIST poll and rebuilt
     * from each poll result.
     */
    private ArrayList<String>     cur_tx_hash    = new ArrayList<>();
    /**
     * Page counter starting at 1; page 1 replaces the adapter data, and later pages append to it.
     */
    private int                   page           = 1;
    private LinearLayout          emptyLayout;
    
    private             TxHandler handler;
    /**
     * Message codes the handler uses to tell a block-height poll from a hash poll.
     */
    private final int BLOCK_HEIGHT = 0;
    private final int HASH_LIST    = 1;

    private String    address;
    private ATCoinBean  coinBean;
    private String     transferType;
    /**
     * Month of the last row placed under a header; it carries over between pages so a page that
     * continues the same month adds no second header, and -1 means no month is set yet.
     */
    private int lastMonth = -1;
    /**
     * Milliseconds each poll message waits before delivery, so 8000 gives one poll every 8
     * seconds.
     */
    private long delay = 8000;

    /**
     * 请求当前区块高度
     */
    private void getTx_block_height() {
        // Carries only the transfer type, which the handler receives after the delay.
        Message message = new Message();
        message.what = BLOCK_HEIGHT; // 区块高度
        Bundle bundle = new Bundle();
        bundle.putString("transactionType", transferType);
        message.setData(bundle);
        handler.sendMessageDelayed(message, delay);
    }

    /**
     * 请求交易数据,轮询hash
     */
    private void getTx_hashList() {
        Message message = new Message();
        message.what = HASH_LIST; // hash list
        Bundle bundle = new Bundle();
        // Sends the current pending hashes along with the tab so the poll result can be matched
        // back by tag.
        bundle.putStringArrayList("hash_list", cur_tx_hash);
        bundle.putString("transactionType", transferType);
        message.setData(bundle);
        handler.sendMessageDelayed(message, delay);

    }

    public static TxListFragment newInstance(@NotNull String tab, @NotNull ATCoinBean coin) {
        // The tab and coin are stored as arguments and read back in onCreate.
        TxListFragment tabFragment = new TxListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("transferType", tab);
        bundle.putSerializable("coinBean", coin);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    private String formatMonth(String timeStamp) {
        if (TextUtils.isEmpty(timeStamp)) return "";
        try {
            // The timestamp is in seconds and is scaled to milliseconds, e.g. "1000" becomes
            // 1000000.
            long ts = new BigInteger(timeStamp).multiply(BigInteger.valueOf(1000)).longValue();
            // The current month gets the localized "this month" label; other months are formatted
            // with the month-group pattern in the default time zone.
            boolean thisMonth = TimeUtils.isSameMonth(ts);
            if (thisMonth) {
                return ToastUtils.getLocalizedResources().getString(R.string.this_month);
            } else {
                return TimeUtils.formatTimestamp(timeStamp, getString(R.string.string_tx_month_group), TimeZone.getDefault());
            }
        } catch (NumberFormatException e) {
            // A non-numeric timestamp yields "", and groupByMonth then adds the row without a
            // header.
            return "";
        }
    }

    /**
     * 从缓存中加载列表数据
     */
    private void loadCacheData() {
        Object data = CacheManager.get(getActivity()).getObject(attachMD5(transferType));
        // Anything stored under the key that is not a List counts as no cache.
        txList = (data instanceof List) ? (List<ATTxListData>) data : null;
    }

    /**
     * 地址为空时结束加载
     * 第一页先加载缓存
     * 再加载接口
     */
    private void loadData() {
        // With no address, load-more is marked finished and nothing is requested.
        if (TextUtils.isEmpty(address)) {
            adapter.loadMoreEnd();
            return;
        }
        // The "OTHER" tab only shows the empty layout; it loads nothing and starts no polling.
        if ("OTHER".equals(transferType)) {
            emptyLayout.setVisibility(View.VISIBLE);
            ((AssetsActivity) getActivity()).dismissProgress();
            return;
        }
        // On the first page the cache is shown at once, and load-more stays off until the network
        // result arrives.
        if (page == 1) {
            loadCacheData();
            if (txList != null && txList.size() != 0) {
                showTxList(txList);
                adapter.setEnableLoadMore(false);
            }
        }
        // The network request always runs, and its result comes back through onTxListLoaded.
        loadTxs(page);
        if (page == 1) {
            // Hashes picked up from cached rows are dropped here, so the pending list is rebuilt
            // from the network result.
            cur_tx_hash.clear();
            startPolling();
        }
    }

    private void showTxList(List<ATTxListData> atTxListData) {
        if (atTxListData != null) {
            for (int i = 0; i < atTxListData.size(); i++) {
                // Rows flagged by isEqualTo are never polled; other rows in state "0" or "2" are
                // queued by hash.
                if (!atTxListData.get(i).isEqualTo() && (atTxListData.get(i).getTxState().equals("0") || atTxListData.get(i).getTxState().equals("2"))) {
                    cur_tx_hash.add(atTxListData.get(i).getTxHash());
                }
                atTxListData.get(i).setCoinBean(coinBean);
                // View type 1 marks a transaction row; the month headers added by groupByMonth use
                // 0.
                atTxListData.get(i).setViewType(1);
            }
            atTxListData = groupByMonth(atTxListData);
            if (page == 1) {
                adapter.setNewData(atTxListData);
            } else {
                adapter.addData(atTxListData);
            }
            adapter.loadMoreComplete();
        }
        boolean noCache = txList == null || txList.size() == 0;
        // An empty first page clears the adapter only when there was no cache either; otherwise
        // the cached rows stay.
        if ((atTxListData == null || atTxListData.size() == 0) && noCache && page == 1) {
            adapter.setNewData(new ArrayList<>());
        } else if (atTxListData == null || atTxListData.size() < 10) {
            adapter.loadMoreEnd();
        }
        // The empty layout is shown exactly when the adapter holds no items.
        emptyLayout.setVisibility(adapter.getData() == null || adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        ((AssetsActivity) getActivity()).dismissProgress();

        if (!cur_tx_hash.isEmpty()) {
            //初始化或新的交易开始
            handler.removeMessages(HASH_LIST);
            getTx_hashList();
        }
    }

    /**
     * 在app处于前台的时候开始轮询hash
     */
    private void startPolling() {
        // Polling runs only in the foreground; both branches first clear every queued message so
        // earlier polls are not doubled.
        if (CommonUtils.isAppInForeground(getActivity())) {
            handler.removeCallbacksAndMessages(null);
            getTx_block_height();
            getTx_hashList();
        } else {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void hideLoading() {
        ((AssetsActivity) getActivity()).dismissProgress();
    }

    /**
     * Reloads page 1 for the coin's current address, and does nothing before initView has set
     * recyclerView; lastMonth is reset so headers are rebuilt.
     */
    public void refreshList() {
        if (this.recyclerView != null) {
            address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinBean.getName(), coinBean.getDaddy());
            lastMonth = -1;
            page = 1;
            recyclerView.scrollToPosition(0);
            adapter.setEnableLoadMore(false);
            loadData();
        }
    }

    /**
     * 监听订阅hash返回的数据
     *
     * @param event 交易数据
     */
    @Subscribe
    public void handleAcceleratorDataEvent(Event<List<AcceleratorData>> event) {

        // Each tab's fragment receives every event, so results tagged for another transfer type
        // are ignored.
        if (!transferType.equals(event.getTag())) return;

        // The payload must be an ArrayList whose every element is AcceleratorData; any other
        // element aborts the whole event.
        if (event.getData() == null || !(event.getData() instanceof ArrayList)) return;
        for (Object obj : event.getData()) {
            if (!(obj instanceof AcceleratorData)) return;
        }
        List<AcceleratorData> list = event.getData();
        // An empty result stops hash polling.
        if (list == null || list.isEmpty()) {
            handler.removeMessages(HASH_LIST);
            return;
        }
        cur_tx_hash.clear();
        List<ATTxListData> tx_list_data = adapter.getData();
        boolean launchTxList = false;
        for (int i = 0; i < list.size(); i++) {
            // States "0" and "2" keep a hash pending; state "1" means the block-height poll should
            // run again.
            if (list.get(i).getTx_state().equals("0") || list.get(i).getTx_state().equals("2")) {
                cur_tx_hash.add(list.get(i).getTx_hash());
            }
            if (list.get(i).getTx_state().equals("1")) {
                launchTxList = true;
            }

            // Looks for the matching transaction row by hash, skipping headers, copies the polled
            // fields and the event's extend, and stops at the first match.
            for (int k = 0; k < tx_list_data.size(); k++) {
                if (tx_list_data.get(k).getViewType() != 0) {
                    if (tx_list_data.get(k).getTxHash().equals(list.get(i).getTx_hash())) {
                        tx_list_data.get(k).setTxState(list.get(i).getTx_state());
                        tx_list_data.get(k).setIsSuccess(list.get(i).getIs_success());
                        tx_list_data.get(k).setBlockHeight(list.get(i).getBlock_height());
                        tx_list_data.get(k).setFee(list.get(i).getFee());
                        tx_list_data.get(k).setGas_limit(list.get(i).getGasLimit());
                        tx_list_data.get(k).setGas_price(list.get(i).getGasPrice());
                        tx_list_data.get(k).setExtend(event.getExtend());
                        break;
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        // 移除待发送的hash轮询, 仍有未完成的交易时重新轮询
        handler.removeMessages(HASH_LIST);
        // Polling goes on only while some hash is still pending.
        if (!cur_tx_hash.isEmpty()) {
            //初始化或新的交易开始
            getTx_hashList();
        }

        if (launchTxList) {
            // Replaces any queued block poll so that only one stays pending.
            handler.removeMessages(BLOCK_HEIGHT);
            getTx_block_height();
        }
    }

    /**
     * 监听订阅区块高度返回的数据
     */
    @Subscribe
    public void handleBlockData(Event<Extend> event) {
        // Same tag filter as the hash handler.
        if (!transferType.equals(event.getTag())) {
            return;
        }
        if (event.getData() == null || !(event.getData() instanceof Extend)) return;

        Extend extend = event.getData();
        if (adapter == null || adapter.getData() == null) return;
        List<ATTxListData> tx_list_data = adapter.getData();
        boolean launchTxList = false;
        for (int k = 0; k < tx_list_data.size(); k++) {
            if (tx_list_data.get(k).getViewType() != 0) {
                // Every transaction row gets the current height and the required number of
                // confirmations.
                tx_list_data.get(k).getExtend().setThe_current_height(extend.getThe_current_height());
                tx_list_data.get(k).getExtend().setTo_confirm_the_number(extend.getTo_confirm_the_number());

                int currentHeight = extend.getThe_current_height();
                int confirmNum = extend.getTo_confirm_the_number();
                // Confirmations count the row's own block: current height 105 and block height 100
                // give 6.
                int confirmedNum = currentHeight - tx_list_data.get(k).getBlockHeight() + 1;
                // A state "1" row whose isSuccess is not "0", with fewer confirmations than
                // required (e.g. 6 of 12), keeps block polling going.
                if ((tx_list_data.get(k).getTxState().equals("1") && !tx_list_data.get(k).getIsSuccess().equals("0")) && confirmedNum < confirmNum) {
                    launchTxList = true;
                }
            }
        }
        if (adapter.getItemCount() > 0) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount() - 1);
        }
        // Block polling is rescheduled only while some row is still short of its confirmations.
        if (!launchTxList) {
            handler.removeMessages(BLOCK_HEIGHT);
        } else {
            handler.removeMessages(BLOCK_HEIGHT);
            getTx_block_height();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_coin_detail_tx_list;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (coinBean.getTypeInt() == 60) {
            TextUtils.isEmpty(coinBean.getDaddy());
        }
        if (coinBean.getTypeInt() == 194) {
            TextUtils.isEmpty(coinBean.getDaddy());
        }
        if (coinBean.getTypeInt() == 194) {
            TextUtils.isEmpty(coinBean.getDaddy());
        }
        if (coinBean.getTypeInt() == 195) {
            TextUtils.isEmpty(coinBean.getDaddy());
        }

        // The first load always starts at page 1.
        page = 1;
        loadData();
    }

    @Override
    protected void initView(@Nullable View view) {
        // Returns without building anything when the view or getInstance() is null, leaving
        // recyclerView null, which refreshList checks.
        if (view == null || getInstance() == null) {
            return;
        }
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyLayout = view.findViewById(R.id.layout_empty);
        adapter = new ATTxListDataAdapter(getInstance(), coinBean,
                aTTxListData -> {
                    triggerW(aTTxListData);
                });
        recyclerView.setLayoutManager(new LinearLayoutManager(getInstance()));
        // Each load-more request advances the page before loading.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, recyclerView);
        adapter.setEnableLoadMore(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered for the fragment's whole life so poll results arrive; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            transferType = getArguments().getString("transferType");
            coinBean = (ATCoinBean) getArguments().getSerializable("coinBean");
            address = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinBean.getName(), coinBean.getDaddy());
            // The handler is bound to this coin and serves both poll message types.
            handler = new TxHandler(getInstance(), coinBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // Drops pending polls so none are delivered after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 按钱包、交易类型、币种和当前地址生成缓存key
     */
    private String attachMD5(String tab) {
        // The key mixes wallet id, tab, coin full name, type and current address, so each wallet,
        // tab and address has its own cache entry.
        String walletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
        String currentAddress = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinBean.getName(), coinBean.getDaddy());
        return Md5Utils.md5Hex(walletId + tab + coinBean.getFullName() + coinBean.getTypeInt() + currentAddress, String.valueOf(coinBean.getTypeInt()));
    }

    public void triggerW(TransactionCompleteEvent transactionCompleteEvent) {
        // Forwards only when the host is an AssetsActivity.
        if (getActivity() instanceof AssetsActivity){
            ((AssetsActivity)getActivity()).pushSuccess(transactionCompleteEvent);
        }
    }

    public void loadTxs(int page) {

        // Checks run in order: EOS main coin, EOS token, the token group, VEX main coin, and any
        // other coin; each loader reports back to this fragment as the callback.
        if (CoinFilters.isEosMainCoin(coinBean)) {
            TxDataLoader.loadEosTxs((RxAppCompatActivity) requireActivity(), coinBean.getName(), address, page, transferType, this);

        } else if (CoinFilters.isEosToken(coinBean)) {

            TxDataLoader.loadEosTokenTxs((RxAppCompatActivity) requireActivity(), coinBean, address, page, transferType, this);

        } else if (CoinFilters.isEthToken(coinBean) || CoinFilters.isTrxToken(coinBean) || CoinFilters.isHtToken(coinBean) || CoinFilters.isBnbToken(coinBean)) {
            TxDataLoader.loadTokenTxs((RxAppCompatActivity) requireActivity(), coinBean, address, page, transferType, this);

        } else if (CoinFilters.isVexMainCoin(coinBean)) {
            TxDataLoader.loadVexTxs((RxAppCompatActivity) requireActivity(), coinBean.getName(), address, page, transferType, this);

        }
        else {
            TxDataLoader.loadCoinTxs((RxAppCompatActivity) requireActivity(), coinBean, address, page, transferType, this);

        }
    }

    @Override
    public void onTxListLoaded(List<ATTxListData> txs, Extend extend) {

        for (ATTxListData tx : txs) {
            // Every row gets the response's extend, which the block-height handler later updates.
            tx.setExtend(extend);
        }

        // Only a non-empty first page is cached, and the write runs on an IO thread in cacheList.
        if (page == 1 && !txs.isEmpty()) {//只缓存第一页
            cacheList(txs, transferType);
        }

        showTxList(txs);
    }

    private List<ATTxListData> groupByMonth(List<ATTxListData> txs) {
        // Builds a new list with a header item (view type 0) before each change of month; rows
        // without a usable timestamp or month pass through with no header and leave lastMonth
        // unchanged.
        if (txs.size() == 0) return txs;
        List<ATTxListData> nList = new ArrayList<>();
        for (int i = 0; i < txs.size(); i++) {
            ATTxListData n = txs.get(i);
            String timestamp = n.getTimestamp();
            if (TextUtils.isEmpty(timestamp)) {
                nList.add(n);
                continue;
            }
            int month = TimeUtils.getMonth(timestamp);
            String m1 = formatMonth(timestamp);
            if (month == -1 || TextUtils.isEmpty(m1)) {
                nList.add(n);
                continue;
            }
            n.setMonth(m1);
            // The first row of page 1 gets no header in the loop, since one is prepended after it;
            // on later pages a header appears only when the month differs from lastMonth.
            boolean first = page != 1 || i != 0;

            if (first && lastMonth != month) {
                ATTxListData a = new ATTxListData();
                a.setViewType(0);
                a.setMonth(n.getMonth());
                nList.add(a);
            }
            nList.add(n);
            lastMonth = month;
        }

        // Page 1 starts with a header labeled with the first transaction's month, unless the list
        // already begins with one.
        if (page == 1 && nList.size() > 0 && nList.get(0).getViewType() != 0) {
            ATTxListData a = new ATTxListData();
            a.setViewType(0);
            a.setMonth(txs.get(0).getMonth());
            nList.add(0, a);
        }

        return nList;
    }

    private void cacheList(List<ATTxListData> atTxListData, String tab) {
        // Saves the list on the IO scheduler with no result handling; the cast requires the list
        // to be Serializable.
        rx.Observable.create((rx.Observable.OnSubscribe<Object>) emitter -> {
            CacheManager.get(getActivity()).saveObject((java.io.Serializable) atTxListData, attachMD5(tab));
        }).subscribeOn(rx.schedulers.Schedulers.io()).subscribe();
    }
}
