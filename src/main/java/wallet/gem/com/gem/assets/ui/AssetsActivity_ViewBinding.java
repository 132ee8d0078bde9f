/*
 * Looks up each of AssetsActivity's view fields by id under one root view and writes it straight
 * into the activity, then gives nine views a shared debouncing listener that forwards taps to the
 * activity's handleClick. The binding keeps the activity and the nine clickable views so that
 * unbind can null the fields and detach the listener. Every lookup is required, so the activity's
 * layout must already be in place when the binding is built. A second unbind throws.
 */
package wallet.gem.com.gem.assets.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.view.CornerMarkView;
import wallet.gem.com.gem.view.WhiteTopbar;
import wallet.gem.com.gem.widget.MySwipeRefreshLayout;

/**
 * Assigns AssetsActivity's views and routes its clickable views to handleClick, in the shape
 * ButterKnife's processor gives. unbind reverses every assignment.
 */
public class AssetsActivity_ViewBinding implements Unbinder {
    /**
     * These are the ids whose views forward taps to handleClick, and clickViews is sized from this
     * array so that index i refers to the same view in both. tv_coin_address, iv_copy_address,
     * iv_manager and iv_addr_etc are also bound as fields, so those views are both assigned and
     * made clickable.
     */
    private static final int[] CLICK_IDS = {R.id.btn_receipt, R.id.tv_coin_address, R.id.btn_transfer, R.id.iv_copy_address, R.id.iv_manager, R.id.eos_cpu_layout, R.id.eos_rex_layout, R.id.eos_manager_layout, R.id.iv_addr_etc};
    private AssetsActivity target;
    /**
     * The constructor fills this in CLICK_IDS order, and it is kept only so unbind can remove each
     * view's listener.
     */
    private final View[] clickViews = new View[CLICK_IDS.length];

    public AssetsActivity_ViewBinding(AssetsActivity obj) {
        // The decor view is used as the search root, so the activity's content view must already
        // be set or the required lookups fail.
        this(obj, obj.getWindow().getDecorView());
    }

    /**
     * Every id is searched under paramView. ButterKnife's Utils throws if an id is missing or its
     * view is not of the requested class, so the constructor either binds all fields or fails.
     */
    public AssetsActivity_ViewBinding(final AssetsActivity obj, View paramView) {
        this.target = obj;
        obj.appBarLayout = Utils.findRequiredViewAsType(paramView, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        obj.ivActivity = Utils.findRequiredViewAsType(paramView, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
        obj.ivCoinIcon = Utils.findRequiredViewAsType(paramView, R.id.iv_coin_icon, "field 'ivCoinIcon'", CornerMarkView.class);
        obj.tvCoinName = Utils.findRequiredViewAsType(paramView, R.id.tv_coin_name, "field 'tvCoinName'", TextView.class);
        obj.ivOngHint = Utils.findRequiredViewAsType(paramView, R.id.iv_ong_hint, "field 'ivOngHint'", ImageView.class);
        obj.tvCoinAmount = Utils.findRequiredViewAsType(paramView, R.id.tv_coin_amount, "field 'tvCoinAmount'", TextView.class);
        obj.tvCoinAmountMoney = Utils.findRequiredViewAsType(paramView, R.id.tv_coin_amount_money, "field 'tvCoinAmountMoney'", TextView.class);
        obj.tvCoinAddress = Utils.findRequiredViewAsType(paramView, R.id.tv_coin_address, "field 'tvCoinAddress'", TextView.class);
        obj.ivCopyAddress = Utils.findRequiredViewAsType(paramView, R.id.iv_copy_address, "field 'ivCopyAddress'", ImageView.class);
        obj.switchAdd = Utils.findRequiredViewAsType(paramView, R.id.switch_add, "field 'switchAdd'", ImageView.class);
        obj.switchEtcAddr = Utils.findRequiredViewAsType(paramView, R.id.iv_addr_etc, "field 'switchEtcAddr'", ImageView.class);
        obj.tvFaucet = Utils.findRequiredViewAsType(paramView, R.id.tv_faucet, "field 'tvFaucet'", TextView.class);
        obj.tabLayout = Utils.findRequiredViewAsType(paramView, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        obj.viewPager = Utils.findRequiredViewAsType(paramView, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        obj.mSwipeRefresh = Utils.findRequiredViewAsType(paramView, R.id.swipe_refresh, "field 'mSwipeRefresh'", MySwipeRefreshLayout.class);
        obj.customLayout = Utils.findRequiredViewAsType(paramView, R.id.custom_layout, "field 'customLayout'", LinearLayout.class);
        obj.eosDappLayout = Utils.findRequiredViewAsType(paramView, R.id.eos_dapp_layout, "field 'eosDappLayout'", LinearLayout.class);
        obj.ivManager = Utils.findRequiredViewAsType(paramView, R.id.iv_manager, "field 'ivManager'", ImageView.class);
        obj.ivTestNet = Utils.findRequiredViewAsType(paramView, R.id.iv_test_net, "field 'ivTestNet'", ImageView.class);
        obj.topBar = Utils.findRequiredViewAsType(paramView, R.id.topBar, "field 'topBar'", WhiteTopbar.class);
        // One listener instance serves all nine views, so handleClick gets only the tapped view
        // and must tell the sources apart by its id.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_click) {
                // The tapped view itself is passed on, for example the iv_manager ImageView.
                obj.handleClick(p_click);
            }
        };
        // For example, i = 4 finds R.id.iv_manager, stores it in clickViews[4] and attaches the
        // shared listener.
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = Utils.findRequiredView(paramView, CLICK_IDS[i], "method 'handleClick'");
            clickViews[i].setOnClickListener(listener);
        }
    }

    @Override
    public void unbind() {
        // The activity is read before the field is cleared, so the nulling below still has a
        // target.
        AssetsActivity obj = this.target;
        if (obj == null) {
            // This fails when unbind is called a second time, because the first call set target to
            // null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later call stops at the check above.
        this.target = null;
        obj.appBarLayout = null;
        obj.ivActivity = null;
        obj.ivCoinIcon = null;
        obj.tvCoinName = null;
        obj.ivOngHint = null;
        obj.tvCoinAmount = null;
        obj.tvCoinAmountMoney = null;
        obj.tvCoinAddress = null;
        obj.ivCopyAddress = null;
        obj.switchAdd = null;
        obj.switchEtcAddr = null;
        obj.tvFaucet = null;
        obj.tabLayout = null;
        obj.viewPager = null;
        obj.mSwipeRefresh = null;
        obj.customLayout = null;
        obj.eosDappLayout = null;
        obj.ivManager = null;
        obj.ivTestNet = null;
        obj.topBar = null;
        // This loop relies on the constructor having filled every slot; the slots end up null and
        // are not refilled.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
