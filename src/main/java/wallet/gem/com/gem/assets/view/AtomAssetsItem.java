/*
 * Builds the staking row shown for a coin among the asset items. createView inflates the row and
 * bindView fills it: the reward figure and arrow are hidden, and a single vote button is shown,
 * labelled with the upper-cased coin name. Tapping that button opens the delegate-mining screen
 * when the staking status is 1, and the validator selection screen for any other status.
 */
package wallet.gem.com.gem.assets.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.tomo.bean.StakingStatusBean;
import wallet.gem.com.gem.tomo.ui.TomoDelegateMiningActivity;
import wallet.gem.com.gem.tomo.ui.TomoValidatorSelectActivity;
import wallet.gem.com.gem.utils.ToastUtils;

public class AtomAssetsItem implements AssetsItemView {

    private Activity activity;
    private String coinName;
    private StakingStatusBean status;

    public AtomAssetsItem(Activity activity, StakingStatusBean status, String coinName) {
        this.activity = activity;
        this.status = status;
        this.coinName = coinName;
    }

    private void bindView(View view) {
        TextView assetAtomReward = view.findViewById(R.id.asset_atom_reward);
        TextView assetAtomRewardTitle = view.findViewById(R.id.asset_atom_reward_title);
        ImageView assetAtomArrow = view.findViewById(R.id.asset_atom_arrow);
        TextView assetAtomDelegate = view.findViewById(R.id.asset_atom_delegate);

        // Both texts come from ToastUtils.getLocalizedResources rather than the activity, so the
        // row follows that localized resource set.
        assetAtomRewardTitle.setText(ToastUtils.getLocalizedResources().getString(R.string.string_tomo_vote_mining));
        assetAtomDelegate.setText(String.format(ToastUtils.getLocalizedResources().getString(R.string.string_vote_coin), coinName.toUpperCase()));
        assetAtomReward.setVisibility(View.GONE);
        assetAtomArrow.setVisibility(View.GONE);
        assetAtomDelegate.setVisibility(View.VISIBLE);
        // Removes any row-level click, so only the vote button reacts to taps.
        view.setOnClickListener(null);
        assetAtomDelegate.setOnClickListener(v -> {
            // The status is read when the button is tapped, not when the row is bound, so the
            // target depends on the bean's value at tap time.
            if (status.getStatus() == 1) {
                activity.startActivity(new Intent(activity, TomoDelegateMiningActivity.class));
            } else {
                activity.startActivity(new Intent(activity, TomoValidatorSelectActivity.class));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public View createView() {
        // The layout is inflated with a null parent, so the caller must attach the returned view,
        // and the root's XML layout params are not applied.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_atom_assets_custom, null);

        bindView(view);

        return view;
    }
}
