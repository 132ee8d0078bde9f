/*
 * Shows one-page or two-page newbie guide overlays on particular screens through the NewbieGuide
 * builder. Each guide has its own label, is created with alwaysShow(false), and registers a guide
 * layout together with its but_gotit button through setLayoutRes. Most guides also highlight a
 * view found in the activity. HtmlTextInflater puts the localized guide text, rendered as HTML,
 * into the layout's tv_content view. GuideStatusBarListener darkens the status bar while a guide
 * is up and sets it to white when the guide goes away.
 */
package wallet.gem.com.gem.utils;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.base.BaseActivity;
import wallet.gem.com.gem.dapp.ui.DappSearchHomeActivity;
import wallet.gem.com.gem.main.ATokenBaseActivity;
import wallet.gem.com.gem.widget.guide.NewbieGuide;
import wallet.gem.com.gem.widget.guide.core.Controller;
import wallet.gem.com.gem.widget.guide.listener.OnGuideChangedListener;
import wallet.gem.com.gem.widget.guide.listener.OnLayoutInflatedListener;
import wallet.gem.com.gem.widget.guide.model.GuidePage;
import wallet.gem.com.gem.widget.guide.model.HighLight;

public class NewbieGuideUtils {

    public static void showMsgCenterGuide(final ATokenBaseActivity activity) {
        // Highlights the tabs container as a plain rectangle. With setEverywhereCancelable(false),
        // a tap on an arbitrary spot does not dismiss the guide.
        NewbieGuide.with(activity)
                .setLabel("label_msgcenter")
                .alwaysShow(false)
                .setOnGuideChangedListener(new GuideStatusBarListener(activity))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(activity.findViewById(R.id.tabs_container), HighLight.Shape.RECTANGLE, 0, 0, null)
                        .setEverywhereCancelable(false)
                        .setOnLayoutInflatedListener(new HtmlTextInflater(ToastUtils.getLocalizedResources().getString(R.string.string_guide_msgcenter)))
                        .setLayoutRes(R.layout.guide_msg_center, R.id.but_gotit)
                ).show();
    }

    public static void showPledgeNodeDetailGuide(final ATokenBaseActivity activity) {
        // Highlights the delegate button as a rounded rectangle, passing 23 dp converted to pixels
        // as the rounding argument.
        NewbieGuide.with(activity)
                .setLabel("label_pledge_node_detail")
                .alwaysShow(false)
                .setOnGuideChangedListener(new GuideStatusBarListener(activity))
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .addHighLight(activity.findViewById(R.id.btnDelegate), HighLight.Shape.ROUND_RECTANGLE, DisplayUtils.dpToPxInt(23), 0, null)
                        .setOnLayoutInflatedListener(new HtmlTextInflater(ToastUtils.getLocalizedResources().getString(R.string.string_guide_pledge_node_detail_1)))
                        .setLayoutRes(R.layout.guide_pledge_node_detail, R.id.but_gotit)
                ).show();
    }

    public static void showPledgeNodeGuide(final ATokenBaseActivity activity) {
        // Highlights the whole node list as a rounded rectangle, with 0 as the rounding argument.
        NewbieGuide.with(activity)
                .setLabel("label_pledge_node")
                .alwaysShow(false)
                .setOnGuideChangedListener(new GuideStatusBarListener(activity))
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .addHighLight(activity.findViewById(R.id.recyclerView), HighLight.Shape.ROUND_RECTANGLE, 0, 0, null)
                        .setOnLayoutInflatedListener(new HtmlTextInflater(ToastUtils.getLocalizedResources().getString(R.string.string_guide_pledge_node_1)))
                        .setLayoutRes(R.layout.guide_pledge_node, R.id.but_gotit)
                ).show();
    }

    public static void showDappBrowserGuide(final DappSearchHomeActivity activity, final GuideStatusBarListener statusBarListener) {
        // The flag is written before the builder runs, so it is set whether or not the guide
        // library ends up showing anything.
        SpUtils.putBoolean("guide_dappbrowser_showed", true);
        // Uses the caller's listener instead of creating one, and adds two pages. The first page
        // highlights the search field, and the second highlights no view.
        NewbieGuide.with(activity)
                .setLabel("label_dappbrowser")
                .alwaysShow(false)
                .setOnGuideChangedListener(statusBarListener)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(activity.findViewById(R.id.edSearch), HighLight.Shape.ROUND_RECTANGLE, DisplayUtils.dpToPxInt(18), 0, null)
                        .setEverywhereCancelable(false)
                        .setOnLayoutInflatedListener(new HtmlTextInflater(ToastUtils.getLocalizedResources().getString(R.string.string_guide_dapp_browser_1)))
                        .setLayoutRes(R.layout.guide_dapp_browser_1, R.id.but_gotit)
                )
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setOnLayoutInflatedListener(new HtmlTextInflater(ToastUtils.getLocalizedResources().getString(R.string.string_guide_dapp_browser_2)))
                        .setLayoutRes(R.layout.guide_dapp_browser_2, R.id.but_gotit)
                ).show();
    }

    public static void showBackupCaptureGuide(final BaseActivity activity, int flagSecureStatus) {
        // Status 2 selects the backup text, and any other value selects the import text. Both
        // cases use the same label and layout.
        String str = activity.getString(flagSecureStatus == 2 ? R.string.string_guide_backup_capture : R.string.string_guide_import_capture);
        NewbieGuide.with(activity)
                .setLabel("label_backup_capture")
                .alwaysShow(false)
                .setOnGuideChangedListener(new GuideStatusBarListener(activity) {

                    @Override
                    public void onRemoved(Controller controller) {
                        super.onRemoved(controller);
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setOnLayoutInflatedListener(new HtmlTextInflater(str))
                        .setLayoutRes(R.layout.guide_backup_capture, R.id.but_gotit)
                )
                .show();
    }

    /**
     * Holds the activity whose status bar it recolors, and is public so callers such as
     * showDappBrowserGuide's caller can supply their own instance.
     */
    public static class GuideStatusBarListener implements OnGuideChangedListener {
        private Activity activity;

        public GuideStatusBarListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onShowed(Controller controller) {
            // Darkens the status bar to color_595959 while the overlay is shown.
            StatusBarUtils.setStatusBarColor(activity, R.color.color_595959);
        }

        @Override
        public void onRemoved(Controller controller) {
            // Resets the status bar to white on removal, whatever color the screen had before the
            // guide appeared.
            StatusBarUtils.setStatusBarColor(activity, R.color.white);
        }
    }

    private static class HtmlTextInflater implements OnLayoutInflatedListener {
        private String text;

        public HtmlTextInflater(String text) {
            this.text = text;
        }

        @Override
        public void onLayoutInflated(View view, Controller controller) {
            TextView textView = view.findViewById(R.id.tv_content);
            // Every guide layout used here needs a TextView with id tv_content. The text goes
            // through Html.fromHtml, so markup in the string resources is rendered.
            textView.setText(Html.fromHtml(text));
        }
    }
}
