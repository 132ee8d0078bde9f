/*
 * Connects TRXManagerActivity's annotated fields and its click handler to the views, as
 * ButterKnife.bind does for that activity. The constructor looks up each id under the given root
 * view, assigns the typed view to the activity's field, and gives the four clickable views a
 * DebouncingOnClickListener that forwards to trxClick. unbind reverses this: it nulls every field
 * and clears each listener. The target field also marks whether binding is still active, so a
 * second unbind throws. The activity's layout must already be set when binding runs, because every
 * lookup is required.
 */
package wallet.gem.com.gem.trx.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.view.Topbar;
import wallet.gem.com.gem.widget.HorizonalProgressView;

public class TRXManagerActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
     */
    private TRXManagerActivity target;

    /**
     * These raw views are kept only so that unbind can remove their click listeners.
     */
    private View tvAddressView;
    private View dappBrowserView;
    private View rlArrowNetView;
    private View rlArrowEnergyView;

    public TRXManagerActivity_ViewBinding(TRXManagerActivity obj) {
        // Uses the window's decor view as the root, so each id is searched across the whole window
        // content.
        this(obj, obj.getWindow().getDecorView());
    }

    public TRXManagerActivity_ViewBinding(final TRXManagerActivity obj, View paramView) {
        this.target = obj;

        // A required lookup throws if the id is missing or the view has the wrong type; the quoted
        // text names the field in that error.
        obj.topBar = Utils.findRequiredViewAsType(paramView, R.id.top_bar, "field 'topBar'", Topbar.class);
        // tv_address is both a field and a click target, so it is found once as a plain View, cast
        // for the field and kept for unbind.
        View localView = Utils.findRequiredView(paramView, R.id.tv_address, "field 'tvAddress' and method 'trxClick'");
        obj.tvAddress = Utils.castView(localView, R.id.tv_address, "field 'tvAddress'", TextView.class);
        this.tvAddressView = localView;
        // The debouncing listener ignores clicks that follow the first in quick succession, so a
        // fast double tap runs trxClick once.
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_click) {
                obj.trxClick(p_click);
            }
        });
        obj.tvTotalAssets = Utils.findRequiredViewAsType(paramView, R.id.tv_total_assets, "field 'tvTotalAssets'", TextView.class);
        obj.tvAvailableAssets = Utils.findRequiredViewAsType(paramView, R.id.tv_available_assets, "field 'tvAvailableAssets'", TextView.class);
        obj.tvFrozenAssets = Utils.findRequiredViewAsType(paramView, R.id.tv_frozen_assets, "field 'tvFrozenAssets'", TextView.class);
        obj.tvFrozenNet = Utils.findRequiredViewAsType(paramView, R.id.tv_frozen_net, "field 'tvFrozenNet'", TextView.class);
        obj.tvFrozenEnergy = Utils.findRequiredViewAsType(paramView, R.id.tv_frozen_energy, "field 'tvFrozenEnergy'", TextView.class);
        obj.tvProgressNet = Utils.findRequiredViewAsType(paramView, R.id.tv_progress_net, "field 'tvProgressNet'", TextView.class);
        obj.tvProgressEnergy = Utils.findRequiredViewAsType(paramView, R.id.tv_progress_energy, "field 'tvProgressEnergy'", TextView.class);
        obj.progressNet = Utils.findRequiredViewAsType(paramView, R.id.progress_net, "field 'progressNet'", HorizonalProgressView.class);
        obj.progressEnergy = Utils.findRequiredViewAsType(paramView, R.id.progress_energy, "field 'progressEnergy'", HorizonalProgressView.class);
        // Views bound only for clicks get no activity field, just the stored reference used by
        // unbind.
        localView = Utils.findRequiredView(paramView, R.id.dapp_browser, "method 'trxClick'");
        this.dappBrowserView = localView;
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_click) {
                obj.trxClick(p_click);
            }
        });
        localView = Utils.findRequiredView(paramView, R.id.rl_arrow_net, "method 'trxClick'");
        this.rlArrowNetView = localView;
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_click) {
                obj.trxClick(p_click);
            }
        });
        localView = Utils.findRequiredView(paramView, R.id.rl_arrow_energy, "method 'trxClick'");
        this.rlArrowEnergyView = localView;
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_click) {
                obj.trxClick(p_click);
            }
        });
    }

    @Override
    public void unbind() {
        TRXManagerActivity obj = this.target;

        // Throws on a second call instead of failing later on views that are already null.
        if (obj == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so any later call reaches the throw above.
            this.target = null;
            obj.topBar = null;
            obj.tvAddress = null;
            obj.tvTotalAssets = null;
            obj.tvAvailableAssets = null;
            obj.tvFrozenAssets = null;
            obj.tvFrozenNet = null;
            obj.tvFrozenEnergy = null;
            obj.tvProgressNet = null;
            obj.tvProgressEnergy = null;
            obj.progressNet = null;
            obj.progressEnergy = null;
            this.tvAddressView.setOnClickListener(null);
            this.tvAddressView = null;
            this.dappBrowserView.setOnClickListener(null);
            this.dappBrowserView = null;
            this.rlArrowNetView.setOnClickListener(null);
            this.rlArrowNetView = null;
            this.rlArrowEnergyView.setOnClickListener(null);
            this.rlArrowEnergyView = null;
        }
    }
}
