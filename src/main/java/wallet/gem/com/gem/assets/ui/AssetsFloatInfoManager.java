package wallet.gem.com.gem.assets.ui;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.List;

import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.core.PageJumpData;
import wallet.gem.com.gem.wallet.ui.WebViewActivity;
import wallet.gem.com.gem.network.awork.ApiClient;
import wallet.gem.com.gem.network.awork.ApiObserver;
import wallet.gem.com.gem.network.awork.RxSchedulers;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.utils.RequestParamsBuilder;

/**
 * The coin page's floating activity icon: asks the backend for the coin's activity banner
 * (api/model/banner) and shows its image in the page header; a tap opens its link. Without a
 * banner the icon stays hidden. The page is held weakly and may be gone when the reply comes.
 */
public class AssetsFloatInfoManager {
    private final WeakReference<AssetsActivity> activityRef;

    public AssetsFloatInfoManager(WeakReference<AssetsActivity> activityRef, ATCoinBean coinBean) {
        this.activityRef = activityRef;
        AssetsActivity activity = activityRef.get();
        if (activity == null || coinBean == null) {
            return;
        }
        RequestParamsBuilder params = RequestParamsBuilder.create();
        params.put("model", "11");
        params.put("coinName", coinBean.getName());
        ApiClient.create(WalletApi.class).getBanner(params.build())
                .compose(RxSchedulers.applySchedulers())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiObserver<List<PageJumpData>>() {
                    @Override
                    protected void onSuccess(List<PageJumpData> result) {
                        if (result != null && !result.isEmpty()) {
                            show(result.get(0));
                        }
                    }
                });
    }

    private void show(PageJumpData data) {
        AssetsActivity activity = activityRef.get();
        if (activity == null || activity.ivActivity == null || TextUtils.isEmpty(data.getImageUrl())) {
            return;
        }
        activity.ivActivity.setVisibility(View.VISIBLE);
        Glide.with(activity).load(data.getImageUrl()).into(activity.ivActivity);
        activity.ivActivity.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data.getHyperlink())) {
                WebViewActivity.Companion.start(activity, data.getHyperlink(), data.getTitle());
            }
        });
    }
}
