/*
 * Shows an app-update dialog built from a serialized UpdateInfo in the fragment arguments, and
 * sends the user to the Play Store on confirm. initView reads the arguments and picks one of two
 * texts: a short fixed message when "isTask" is set, otherwise the title, version and tip from the
 * info. Update value 2 hides the close icon, makes the dialog non-cancelable and caches the info
 * as JSON under "force_update_version", so UpdateManager.showCachedUpdate can show it again. Every
 * button path ends in closeDialog, which clears the application's update-pending flag before
 * dismissing.
 */
package wallet.gem.com.update;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.language.CacheStore;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.main.bean.UpdateInfo;
import wallet.gem.com.gem.mining.ui.base.BaseDialogFragment;
import wallet.gem.com.gem.utils.ColorUtils;
import wallet.gem.com.gem.utils.DisplayUtils;
import wallet.gem.com.gem.widget.HorizonalProgressView;

public class UpdateDialog extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.progress_layout)
    LinearLayout progressLayout;
    @BindView(R.id.progress_bar)
    HorizonalProgressView progressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.scroll_layout)
    ScrollView scrollView;

    /**
     * Set only in initView from the arguments; it stays null when the bundle lacks the key.
     */
    private UpdateInfo updateInfo;

    @Override
    protected int getDialogLayoutID() {
        return R.layout.dialog_update;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binding must run first so the annotated view fields are non-null before anything below
        // uses them.
        ButterKnife.bind(this, view);
        boolean isTask;
        // getArguments() is null when the fragment was created without a bundle; the resulting
        // NullPointerException is caught and the view is left as inflated.
        try {
            updateInfo = (UpdateInfo) getArguments().getSerializable("UpdateInfo");
            getArguments().getBoolean("isFromMain");
            // A missing "isTask" key reads as false, so callers that pass only UpdateInfo, as
            // UpdateManager does, get the detailed branch.
            isTask = getArguments().getBoolean("isTask");
        } catch (NullPointerException e) {
            return;
        }
        if (updateInfo == null) {
            return;
        }
        if (isTask) {
            tvTitle.setVisibility(View.GONE);
            tvContent.setText(R.string.string_update_you_old);
            tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
            ivClose.setVisibility(View.VISIBLE);
            setCancelable(true);
        } else {
            // For title "New version" and version name "1.2.3" this shows "New version V1.2.3".
            tvTitle.setText(updateInfo.getTitle() + " V" + updateInfo.getVersionName());
            if (!TextUtils.isEmpty(updateInfo.getUpgradeTip())) {
                // The tip may hold literal backslash-n pairs; replace turns each two-character
                // pair into a real line break. An empty or null tip keeps the layout's default
                // text.
                tvContent.setText(updateInfo.getUpgradeTip().replace("\\n", "\n"));
            }
            // Value 2 locks the dialog: with no close icon and setCancelable(false), back presses
            // and outside touches do not dismiss it, so only the confirm button closes it.
            if (updateInfo.getUpdate() == 2) {
                ivClose.setVisibility(View.GONE);
                setCancelable(false);
                //缓存强更版本信息
                CacheStore.getInstance(getActivity()).put("force_update_version", new Gson().toJson(updateInfo));
            } else {
                ivClose.setVisibility(View.VISIBLE);
                setCancelable(true);
            }
        }

        progressLayout.setVisibility(View.GONE);
        progressBar.setFgColor(ColorUtils.getColor(R.color.colorPrimary));
        progressBar.setBackgroundColor(ColorUtils.getColor(R.color.color_f5f4f2));

        // Posting defers the check until after layout, when getMeasuredHeight holds the real text
        // height; read directly here it would still be 0.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                // Content taller than 200dp caps the scroll container at 200dp so long tips scroll
                // inside it; shorter content keeps the layout's own height. The cast requires the
                // ScrollView's parent to be a LinearLayout.
                if (tvContent.getMeasuredHeight() > DisplayUtils.dpToPxInt(200)) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                    params.height = DisplayUtils.dpToPxInt(200);
                    scrollView.setLayoutParams(params);
                }
            }
        });
    }

    @OnClick({R.id.tv_confirm, R.id.iv_close})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                updateInfo.getUpdate();
                tvTitle.setText(R.string.string_dialog_updating_title);
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setPercent(0);
                // openAppStore uses the host activity as its context and may show a toast or do
                // nothing; the dialog is closed on the next line either way.
                UpdateManager.openAppStore(getActivity());
                closeDialog();
                break;
            case R.id.iv_close:
                closeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the application-wide update-pending flag on every close, then dismisses only while
     * the host activity is alive. dismissAllowingStateLoss avoids the exception a plain dismiss
     * throws after state has been saved.
     */
    private void closeDialog() {
        GEMApplication.instance.setUpdatePending(false);
        if (getActivity() != null && !getActivity().isFinishing()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Message wrapper posted over EventBus; UpdateManager posts one with "updata_dialog_no_update"
     * when the server reports no update. The constructor is package-private, so only this package
     * creates instances.
     */
    public static class UpdateEvent {
        public String message;

        UpdateEvent(String s) {
            message = s;
        }
    }
}
