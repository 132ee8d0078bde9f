/*
 * Shows an EOS account's RAM, CPU and NET usage as three ring-progress cells in one horizontal
 * row, with a manage entry above them. The constructor turns the account details into three
 * display beans, in the order RAM, CPU, NET. createView then inflates the layout and builds one
 * cell per bean. Each cell's click handler picks the resource type string from the cell's position
 * in that list, so the list order and the switch must stay aligned. Tapping the manage area opens
 * the resource management screen. Tapping a cell opens the operate screen for that resource, and
 * its result comes back to the host activity under request code 32.
 */
package wallet.gem.com.gem.assets.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding3.view.RxView;

import kotlin.Unit;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.assets.bean.EOSAssetsCustomBean;
import wallet.gem.com.gem.eos.serial.EosKeyUtils;
import wallet.gem.com.gem.eos.bean.EosAccountDetailsBean;
import wallet.gem.com.gem.eossource.ui.EosResourceManageActivity;
import wallet.gem.com.gem.eossource.ui.EosResourceOperateActivity;
import wallet.gem.com.gem.eosres.EosResUtil;
import wallet.gem.com.gem.utils.BigDecimalUtils;
import wallet.gem.com.gem.utils.DisplayUtils;
import wallet.gem.com.gem.utils.FontUtils;
import wallet.gem.com.gem.widget.ColorRingProgressView;

public class EosResourceItem implements AssetsItemView {

    private Activity activity;
    private EosAccountDetailsBean accountDetails;
    private List<EOSAssetsCustomBean> resourceItems;
    private ATCoinBean coin;

    public EosResourceItem(Activity activity, EosAccountDetailsBean accountDetails, ATCoinBean coin) {
        this.activity = activity;
        this.accountDetails = accountDetails;
        this.coin = coin;

        // The beans are built once, here, and every later createView call reuses them. The account
        // details must therefore already hold resource stats and CPU and NET limits, or the
        // constructor throws.
        loadResourceItems();
    }

    // 加载资源数据
    private void loadResourceItems() {
        resourceItems = new ArrayList<>();

        // Each stats string is passed only to EosResUtil.getResourceColor, so it sets the colour
        // of that resource's ring and available figure.
        EosAccountDetailsBean.ResourceStatsEntity resourceStats = accountDetails.getResource_stats();

        String cpuStats = resourceStats.getCpu();
        String netStats = resourceStats.getNet();
        String ramStats = resourceStats.getRam();

        // RAM and NET values are formatted by EosKeyUtils.formatRamQuantity, while CPU values are
        // divided by 1000 through BigDecimalUtils before display.
        EOSAssetsCustomBean ram = new EOSAssetsCustomBean()
                .setTitle(activity.getString(R.string.string_eos_ram))
                .setUnit(activity.getString(R.string.string_eos_ram_unit))
                .setAvailable(EosKeyUtils.formatRamQuantity(accountDetails.getRam_available()))
                .setLimit(EosKeyUtils.formatRamQuantity(accountDetails.getRam_quota()))
                .setColor(EosResUtil.getResourceColor(activity, ramStats));

        EOSAssetsCustomBean cpu = new EOSAssetsCustomBean()
                .setTitle(activity.getString(R.string.string_eos_cpu))
                .setUnit(activity.getString(R.string.string_eos_cpu_unit))
                .setAvailable(BigDecimalUtils.divide(accountDetails.getCpu_limit().getAvailable(), "1000"))
                .setLimit(BigDecimalUtils.divide(accountDetails.getCpu_limit().getMax(), "1000"))
                .setColor(EosResUtil.getResourceColor(activity, cpuStats));

        EOSAssetsCustomBean net = new EOSAssetsCustomBean()
                .setTitle(activity.getString(R.string.string_eos_net))
                .setUnit(activity.getString(R.string.string_eos_net_unit))
                .setAvailable(EosKeyUtils.formatRamQuantity(accountDetails.getNet_limit().getAvailable()))
                .setLimit(EosKeyUtils.formatRamQuantity(accountDetails.getNet_limit().getMax()))
                .setColor(EosResUtil.getResourceColor(activity, netStats));

        // The insertion order sets the indices 0, 1 and 2 that the click switch in
        // bindResourceItems maps to ram, cpu and net.
        resourceItems.add(ram);
        resourceItems.add(cpu);
        resourceItems.add(net);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_vex_assets_custom, null);

        bindResourceItems(view);

        return view;
    }

    private void bindResourceItems(View view) {
        // Any exception thrown while binding stops the remaining steps, but it does not propagate
        // to createView, which still returns the inflated view.
        try {
            LinearLayout llManager = view.findViewById(R.id.llManager);

            // throttleFirst passes the first tap and drops any tap in the next 500 ms, so a quick
            // double tap opens the manage screen once.
            RxView.clicks(llManager)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe((io.reactivex.functions.Consumer<Unit>) unit -> {
                        Intent intent = new Intent(activity, EosResourceManageActivity.class);
                        intent.putExtra("coin_name", coin.getName());
                        activity.startActivity(intent);
                    });

            // 资源item layout
            LinearLayout llResources = view.findViewById(R.id.llResources);
            // Clears existing children so the container holds only the cells added by the loop
            // below.
            llResources.removeAllViews();
            llResources.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            llResources.setOrientation(LinearLayout.HORIZONTAL);

            for (int i = 0; i < resourceItems.size(); i++) {
                EOSAssetsCustomBean customBean = resourceItems.get(i);

                View resourceItem = LayoutInflater.from(activity).inflate(R.layout.item_assets_custom, null);
                final ColorRingProgressView progress = resourceItem.findViewById(R.id.progress);
                final TextView tvTitle = resourceItem.findViewById(R.id.tv_title);
                final TextView tvUnit = resourceItem.findViewById(R.id.tv_unit);
                final TextView tvAvailable = resourceItem.findViewById(R.id.tv_available);
                final TextView tvLimit = resourceItem.findViewById(R.id.tv_limit);

                // The ring draws the bean's getPrecent value and uses the resource colour as its
                // foreground.
                progress.setPercent(customBean.getPrecent());
                progress.setFgColor(customBean.getColor());

                tvTitle.setText(customBean.getTitle());

                // The unit label is only ever made visible here; for an empty unit it keeps
                // whatever visibility the item layout declares.
                if (!TextUtils.isEmpty(customBean.getUnit())) {
                    tvUnit.setVisibility(View.VISIBLE);
                    tvUnit.setText(customBean.getUnit());
                }


                tvAvailable.setText(customBean.getAvailable());
                tvLimit.setText(" / " + customBean.getLimit());


                // The available figure takes the same colour as the ring, so it signals the
                // resource's state.
                tvAvailable.setTextColor(customBean.getColor());


                FontUtils.applyFont(tvAvailable);
                FontUtils.applyFont(tvLimit);

                // The width is MATCH_PARENT with weight 1 inside a horizontal LinearLayout, so the
                // three cells share the row width equally at a fixed 100 dp height.
                resourceItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , DisplayUtils.dpToPxInt(100), 1));
                llResources.addView(resourceItem);

                progress.animateIndeterminate();
                final int index = i;
                // A one-element array is used so the click lambda can assign the type. Its initial
                // value means an index outside 0 to 2 would fall back to ram.
                final String[] type = {"eos_source_type_ram"};
                resourceItem.setOnClickListener(v -> {
                    switch (index) {
                        case 0:
                            type[0] = "eos_source_type_ram";
                            break;

                        case 1:
                            type[0] = "eos_source_type_cpu";
                            break;

                        case 2:
                            type[0] = "eos_source_type_net";
                            break;
                    }

                    openResourceOperate(type[0]);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * The type string and coin name travel as extras. The launch uses startActivityForResult with
     * request 32, so the host activity receives the outcome.
     */
    private void openResourceOperate(String s) {
        Intent sourceIntent = new Intent(activity, EosResourceOperateActivity.class);
        sourceIntent.putExtra("intent_eos_source_type", s);
        sourceIntent.putExtra("coin_name", coin.getName());
        activity.startActivityForResult(sourceIntent, 32);
    }
}
