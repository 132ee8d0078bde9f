/*
 * Loads the transfer messages for the current wallet id into MsgTransactionsAdapter, which is
 * handed this fragment so it can reach markRead. markRead posts the wallet id and transaction hash
 * and reloads the full list when the server accepts it, so rows never change locally. The wallet
 * id is read again for every request, so the next load follows a wallet switch. It shares its
 * layout with the announcements tab.
 */
package wallet.gem.com.gem.account.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.ui.message.adapter.MsgTransactionsAdapter;
import wallet.gem.com.gem.account.ui.message.model.MsgTransactionsRspEntity;
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.utils.RequestParamsBuilder;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

/**
 * The message centre's transactions tab: the transfer notifications of the current wallet, pulled
 * again on swipe; the no-data view shows when there are none. An unread one is marked.
 */
public class TransactionsFragment extends AtokenFragment {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    View view_nodata;
    ImageView ivNodata;
    TextView tvNodata;

    private MsgTransactionsAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_msg_transactions;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // Created here rather than at construction, and handed the fragment so rows can call
        // markRead.
        adapter = new MsgTransactionsAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // A pull runs the same load as the first display.
        swipeRefreshLayout.setOnRefreshListener(this::loadMessages);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadMessages();
    }

    /** Marks the notification of the transaction read, then shows the list again. */
    void markRead(String txHash) {
        // Uses the wallet selected at the moment the details screen closes.
        JsonParams params = JsonParams.getInstance().addParam("wallet_id", walletId()).addParam("txHash", txHash);
        ApiClient.create(WalletApi.class).setReadStatus(params.buildJ())
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // Reloads the whole list instead of updating the one row.
                        loadMessages();
                    }
                });
    }

    /**
     * Read on each call rather than stored, so a wallet switch takes effect on the next request.
     */
    private static String walletId() {
        return ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
    }

    private void loadMessages() {
        RequestParamsBuilder params = RequestParamsBuilder.create();
        params.put("wallet_id", walletId());
        ApiClient.create(WalletApi.class).getTransferMessageList(params.build())
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<MsgTransactionsRspEntity>() {
                    @Override
                    protected void onSuccess(MsgTransactionsRspEntity data) {
                        swipeRefreshLayout.setRefreshing(false);
                        // A null response is passed on as null; the no-data view then follows
                        // whatever the adapter holds.
                        adapter.setNewData(data == null ? null : data.getData());
                        view_nodata.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void onFailure(int code, String message, boolean needLogin) {
                        super.onFailure(code, message, needLogin);
                        // Stops only the spinner; the list shown before the failure stays.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
}
