/*
 * Arguments go in through newInstance as a Bundle and are read back in initView. initView fills
 * the header, lists the operations in a horizontal RecyclerView, then asks WalletApi whether the
 * DApp's url is collected for this session. When the reply says it is, the collection entry's id
 * is kept for getDappId and the adapter switches to the cancel form. The listener is set apart
 * from the arguments, so it is not kept in the Bundle, and a dialog recreated by the system has
 * none until it is set again.
 */
package wallet.gem.com.gem.share;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.dapp.bean.CollectStatus;
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.utils.ImageLoader;
import wallet.gem.com.gem.utils.RequestParamsBuilder;

/**
 * The bottom share panel of a DApp page: the DApp's icon, title and description over a row of
 * operations. A tap on an operation goes to the listener, which decides whether to dismiss.
 * For a page the user has collected, the collection is offered as its cancel.
 */
public class ShareDAppDialog extends BaseDialogFragment implements ShareDialogController {
    private OnShareOperationListener listener;
    /**
     * Stays zero unless the collect-status reply reports the page as collected.
     */
    private long dappId;

    public interface OnShareOperationListener {
        void onShareOperation(ShareDialogController dialog, ShareOperation operation);
    }

    public static ShareDAppDialog newInstance(ShareOperation[] operations, String coinType, String url,
                                              String icon, String title, String desc) {
        ShareDAppDialog dialog = new ShareDAppDialog();
        Bundle bundle = new Bundle();
        // The operations travel as a Serializable ArrayList, the type that initView casts back to.
        bundle.putSerializable("operations", new ArrayList<>(Arrays.asList(operations)));
        bundle.putString("coinType", coinType);
        bundle.putString("url", url);
        bundle.putString("icon", icon);
        bundle.putString("title", title);
        bundle.putString("desc", desc);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnShareOperationListener(OnShareOperationListener listener) {
        this.listener = listener;
    }

    /** The id of the DApp's collection entry, which a cancel-collection request removes. */
    public long getDappId() {
        return dappId;
    }

    @Override
    protected int getDialogLayoutID() {
        return R.layout.dialog_share_dapp;
    }

    @Override
    public int getShowPosition() {
        return Gravity.BOTTOM;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        ImageLoader.load(view.getContext(), args.getString("icon"), view.findViewById(R.id.iv_icon), R.mipmap.icon);
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.tv_content)).setText(args.getString("desc"));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        ShareOperationAdapter adapter = new ShareOperationAdapter(requireActivity());
        adapter.setOperations((ArrayList<ShareOperation>) args.getSerializable("operations"));
        // The dialog passes itself as the controller so the listener can dismiss it; when no
        // listener is set, the tap is dropped.
        adapter.setShareItemListener(operation -> {
            if (listener != null) {
                listener.onShareOperation(this, operation);
            }
        });
        recyclerView.setAdapter(adapter);
        // The status request runs after the list is shown, so the operations first appear as given
        // and change only when the reply arrives. Only a successful reply is handled here.
        ApiClient.create(WalletApi.class)
                .getDAppCollectStatus(RequestParamsBuilder.create().put("dappUrl", args.getString("url"))
                        .put("jessionId", GEMApplication.Companion.getSessionId()).build())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<CollectStatus>() {
                    @Override
                    protected void onSuccess(CollectStatus status) {
                        // A null reply, or one for a page that is not collected, changes nothing.
                        if (status != null && status.isCollect()) {
                            dappId = status.getId();
                            adapter.setCancelCollect();
                        }
                    }
                });
        // Dismissing with state loss allowed means a tap after the activity saved its state does
        // not throw.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
