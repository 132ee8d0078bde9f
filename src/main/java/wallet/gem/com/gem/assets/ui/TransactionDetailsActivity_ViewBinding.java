/*
 * Searches a root view for each of TransactionDetailsActivity's view fields and writes them into
 * the activity, then wires five views to onClickAction, each through its own debouncing listener.
 * The trans_browser view plays both roles: it is stored in browserTv and also made clickable. The
 * binding keeps the five click views in its own fields so that unbind can detach their listeners
 * after nulling the activity's fields. unbind works once only.
 */
package wallet.gem.com.gem.assets.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.view.Topbar;

/**
 * Assigns TransactionDetailsActivity's views and routes the five clickable rows to
 * onClickAction. unbind reverses every assignment.
 */
public class TransactionDetailsActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity being bound. unbind sets it to null, which is how a repeat call is
     * detected.
     */
    private TransactionDetailsActivity target;
    /**
     * This and the next four fields hold the views that got click listeners, kept only so unbind
     * can remove those listeners.
     */
    private View layoutTransAddressFromView;
    private View layoutTransAddressToView;
    private View transIdView;
    private View transWebsiteView;
    private View transBrowserView;

    public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity obj) {
        // The decor view is the search root, so the activity's layout must be set before this
        // runs.
        this(obj, obj.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: an id absent from the layout, or a view of another class, makes
     * Utils throw, so construction binds everything or fails.
     */
    public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity obj, View paramView) {
        this.target = obj;

        obj.topbar = Utils.findRequiredViewAsType(paramView, R.id.topbar, "field 'topbar'", Topbar.class);
        obj.statusTv = Utils.findRequiredViewAsType(paramView, R.id.status_tv, "field 'statusTv'", TextView.class);
        obj.amountTv = Utils.findRequiredViewAsType(paramView, R.id.amount_tv, "field 'amountTv'", TextView.class);
        obj.feeTv = Utils.findRequiredViewAsType(paramView, R.id.fee_tv, "field 'feeTv'", TextView.class);
        obj.feeCalculateTv = Utils.findRequiredViewAsType(paramView, R.id.fee_calculate_tv, "field 'feeCalculateTv'", TextView.class);
        obj.blockHeightTv = Utils.findRequiredViewAsType(paramView, R.id.block_height_tv, "field 'blockHeightTv'", TextView.class);
        obj.fromTv = Utils.findRequiredViewAsType(paramView, R.id.from_tv, "field 'fromTv'", TextView.class);
        obj.fromTvLeft = Utils.findRequiredViewAsType(paramView, R.id.from_tv_left, "field 'fromTvLeft'", TextView.class);
        // Field names and ids do not always match (toTv comes from toTV, and tvAddGetAddress from
        // tv_add_address), so look for the id when changing the layout.
        obj.toTv = Utils.findRequiredViewAsType(paramView, R.id.toTV, "field 'toTv'", TextView.class);
        obj.toTvLeft = Utils.findRequiredViewAsType(paramView, R.id.to_tv_left, "field 'toTvLeft'", TextView.class);
        obj.timeTv = Utils.findRequiredViewAsType(paramView, R.id.time_tv, "field 'timeTv'", TextView.class);
        obj.idTv = Utils.findRequiredViewAsType(paramView, R.id.id_tv, "field 'idTv'", TextView.class);
        obj.tvAddressName = Utils.findRequiredViewAsType(paramView, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        obj.tvAddGetAddress = Utils.findRequiredViewAsType(paramView, R.id.tv_add_address, "field 'tvAddGetAddress'", TextView.class);
        obj.tvTransferAddressName = Utils.findRequiredViewAsType(paramView, R.id.trans_from_address_name, "field 'tvTransferAddressName'", TextView.class);
        obj.websiteTv = Utils.findRequiredViewAsType(paramView, R.id.website_tv, "field 'websiteTv'", TextView.class);
        obj.memoTv = Utils.findRequiredViewAsType(paramView, R.id.memo_tv, "field 'memoTv'", TextView.class);
        obj.ivAdd = Utils.findRequiredViewAsType(paramView, R.id.iv_add_get, "field 'ivAdd'", ImageView.class);
        obj.unitTv = Utils.findRequiredViewAsType(paramView, R.id.unit_tv, "field 'unitTv'", TextView.class);
        obj.statusIv = Utils.findRequiredViewAsType(paramView, R.id.status_iv, "field 'statusIv'", ImageView.class);
        obj.transActionLayout = Utils.findRequiredViewAsType(paramView, R.id.trans_action_layout, "field 'transActionLayout'", LinearLayout.class);
        obj.transActionTv = Utils.findRequiredViewAsType(paramView, R.id.trans_action_tv, "field 'transActionTv'", TextView.class);
        obj.transTypeLayout = Utils.findRequiredViewAsType(paramView, R.id.trans_type_layout, "field 'transTypeLayout'", LinearLayout.class);
        obj.transTypeTv = Utils.findRequiredViewAsType(paramView, R.id.trans_type_tv, "field 'transTypeTv'", TextView.class);
        // The view is looked up once and then used twice: cast into the browserTv field and given
        // a click listener.
        View localView = Utils.findRequiredView(paramView, R.id.trans_browser, "field 'browserTv' and method 'onClickAction'");
        // castView throws if the view under trans_browser is not a LinearLayout.
        obj.browserTv = Utils.castView(localView, R.id.trans_browser, "field 'browserTv'", LinearLayout.class);
        // This separate reference is kept because unbind nulls browserTv on the activity before it
        // clears this view's listener.
        this.transBrowserView = localView;
        // The tapped view is forwarded, so onClickAction tells the five sources apart by view id.
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_click) {
                obj.onClickAction(p_click);
            }
        });
        // This view and the next three are bound only for clicks; the activity gets no field for
        // them.
        localView = Utils.findRequiredView(paramView, R.id.layout_trans_address_from, "method 'onClickAction'");
        this.layoutTransAddressFromView = localView;
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_click) {
                obj.onClickAction(p_click);
            }
        });
        localView = Utils.findRequiredView(paramView, R.id.layout_trans_address_to, "method 'onClickAction'");
        this.layoutTransAddressToView = localView;
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_click) {
                obj.onClickAction(p_click);
            }
        });
        localView = Utils.findRequiredView(paramView, R.id.trans_id, "method 'onClickAction'");
        this.transIdView = localView;
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_click) {
                obj.onClickAction(p_click);
            }
        });
        localView = Utils.findRequiredView(paramView, R.id.trans_website, "method 'onClickAction'");
        this.transWebsiteView = localView;
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_click) {
                obj.onClickAction(p_click);
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is read before target is cleared, so the fields below can still be nulled.
        TransactionDetailsActivity obj = this.target;
        if (obj == null) {
            // This is reached on a second unbind, since the first call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes any repeat call stop at the check above.
        this.target = null;
        obj.topbar = null;
        obj.statusTv = null;
        obj.amountTv = null;
        obj.feeTv = null;
        obj.feeCalculateTv = null;
        obj.blockHeightTv = null;
        obj.fromTv = null;
        obj.fromTvLeft = null;
        obj.toTv = null;
        obj.toTvLeft = null;
        obj.timeTv = null;
        obj.idTv = null;
        obj.tvAddressName = null;
        obj.tvAddGetAddress = null;
        obj.tvTransferAddressName = null;
        obj.websiteTv = null;
        obj.memoTv = null;
        obj.ivAdd = null;
        obj.unitTv = null;
        obj.statusIv = null;
        obj.transActionLayout = null;
        obj.transActionTv = null;
        obj.transTypeLayout = null;
        obj.transTypeTv = null;
        // browserTv is only nulled here; its listener is removed further down through
        // transBrowserView, which refers to the same view.
        obj.browserTv = null;
        // These five fields are set by the constructor and are non-null here because the check
        // above stops a repeat call.
        this.layoutTransAddressFromView.setOnClickListener(null);
        this.layoutTransAddressFromView = null;
        this.layoutTransAddressToView.setOnClickListener(null);
        this.layoutTransAddressToView = null;
        this.transIdView.setOnClickListener(null);
        this.transIdView = null;
        this.transWebsiteView.setOnClickListener(null);
        this.transWebsiteView = null;
        this.transBrowserView.setOnClickListener(null);
        this.transBrowserView = null;
    }
}
