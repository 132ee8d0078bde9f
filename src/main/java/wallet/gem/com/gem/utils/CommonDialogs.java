/*
 * Builds and shows the app's standard prompts as static calls, so callers pass only a context, an
 * optional coin or token name and a listener. Most methods share one pattern: four strings are
 * read from ToastUtils.getLocalizedResources() and passed to TwoBtnDialog.newInstance as title,
 * content, left text and right text. The caller's ClickListener is then attached, and the dialog
 * is shown with showAllowingStateLoss. Plain message dialogs go through showCustomDialog and
 * CommonMessageDialog.Builder instead. The Ln wallet prompt handles its own buttons, and the
 * income-distribution picker is a bottom sheet holding a list.
 */
package wallet.gem.com.gem.utils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.dialog.LnTwoBtnDialog;
import wallet.gem.com.gem.dialog.TwoBtnDialog;
import wallet.gem.com.gem.ln.ui.LnSettingsWalletSwitchLoadingActivity;
import wallet.gem.com.gem.mining.dto.CountryEntity;
import wallet.gem.com.gem.polka.adapter.SelectDotIncomeAdapter;
import wallet.gem.com.gem.view.ColorItemDecoration;
import wallet.gem.com.gem.view.CommonMessageDialog;

public class CommonDialogs {
    /**
     * Shows the message with no title and no listeners, and the dialog can be cancelled, by
     * delegating to showCustomDialog. The caller gets no callback when it closes.
     */
    public static void showMessageDialog(Context activity, String message) {
        showCustomDialog(activity, null, message, true, null, null);
    }

    /**
     * The coin's account lacks CPU/NET: confirm goes to resource management.
     */
    public static void showResourceDialog(FragmentActivity context, String coinName, TwoBtnDialog.ClickListener clickListener) {
        // String.format fills the resource string's placeholder with the coin name. The left
        // button carries the cancel label and the right one the resource-manage label, so the
        // listener must tell the two presses apart.
        TwoBtnDialog twoBtnDialog = TwoBtnDialog.newInstance(ToastUtils.getLocalizedResources().getString(R.string.string_gentle_hint),
                String.format(ToastUtils.getLocalizedResources().getString(R.string.string_eos_resource_not_enough), coinName),
                ToastUtils.getLocalizedResources().getString(R.string.string_cancel),
                ToastUtils.getLocalizedResources().getString(R.string.string_eos_resource_manage));
        twoBtnDialog.setClickListener(clickListener);
        twoBtnDialog.showAllowingStateLoss(context);
    }

    /**
     * Unlike the TwoBtnDialog helpers, this takes no caller listener. The cancel callback is
     * empty, and the positive one opens LnSettingsWalletSwitchLoadingActivity.
     */
    public static void showLnWalletOpenedDialog(FragmentActivity activity) {
        LnTwoBtnDialog dialog = LnTwoBtnDialog.newInstance(ToastUtils.getLocalizedResources().getString(R.string.string_ln_wallet_opened),
                ToastUtils.getLocalizedResources().getString(R.string.string_cancel), ToastUtils.getLocalizedResources().getString(R.string.string_ln_wallet_enter_now), R.color.colorPrimary);
        dialog.setListener(new LnTwoBtnDialog.OnTwoBtnClickListener() {
            @Override
            public void onClickTwoCancel(View v) {

            }

            @Override
            public void onClickTwoPositive(View v) {
                // Starts the screen from the FragmentActivity the dialog was shown on, which the
                // anonymous listener captured, with the int extra "mode" set to 0.
                Intent intent = new Intent(activity, LnSettingsWalletSwitchLoadingActivity.class);
                intent.putExtra("mode", 0);
                activity.startActivity(intent);
            }
        });
        dialog.showAllowingStateLoss(activity);
    }


    /**
     * Same two-button pattern, but all four texts come from the chip-recover string set, including
     * its own cancel label rather than the shared one.
     */
    public static void showChipRecoverDialog(FragmentActivity context, TwoBtnDialog.ClickListener clickListener) {
        TwoBtnDialog twoBtnDialog = TwoBtnDialog.newInstance(ToastUtils.getLocalizedResources().getString(R.string.string_chip_recover_dialog_title),
                ToastUtils.getLocalizedResources().getString(R.string.string_chip_recover_dialog_content),
                ToastUtils.getLocalizedResources().getString(R.string.string_chip_recover_dialog_cancel),
                ToastUtils.getLocalizedResources().getString(R.string.string_chip_recover_dialog_ok));
        twoBtnDialog.setClickListener(clickListener);
        twoBtnDialog.showAllowingStateLoss(context);
    }

    public static void showNoEosAccountDialog(FragmentActivity context, String coinName,
                                              TwoBtnDialog.ClickListener clickListener) {
        // The coin name goes in with replaceAll rather than String.format, so every "#" in the
        // template is replaced. Because replaceAll reads its second argument as a regex
        // replacement string, a "$" or "\" in coinName is taken as a group reference or an escape.
        TwoBtnDialog twoBtnDialog = TwoBtnDialog.newInstance(ToastUtils.getLocalizedResources().getString(R.string.string_gentle_hint),
                ToastUtils.getLocalizedResources().getString(R.string.string_no_eos_account_not_add_token).replaceAll("#", coinName),
                ToastUtils.getLocalizedResources().getString(R.string.string_cancel),
                ToastUtils.getLocalizedResources().getString(R.string.string_no_eos_account_not_add_token_ok));
        twoBtnDialog.setClickListener(clickListener);
        twoBtnDialog.showAllowingStateLoss(context);
    }

    /**
     * Offers to switch from importing to creating a wallet. The listener receives the button
     * presses; this method does not act on them.
     */
    public static void showImportToCreateDialog(FragmentActivity context, TwoBtnDialog.ClickListener clickListener) {
        TwoBtnDialog twoBtnDialog = TwoBtnDialog.newInstance(ToastUtils.getLocalizedResources().getString(R.string.string_gentle_hint),
                ToastUtils.getLocalizedResources().getString(R.string.string_import_to_create_wallet_content),
                ToastUtils.getLocalizedResources().getString(R.string.string_cancel),
                ToastUtils.getLocalizedResources().getString(R.string.string_import_to_create_wallet));
        twoBtnDialog.setClickListener(clickListener);
        twoBtnDialog.showAllowingStateLoss(context);
    }

    /**
     * The left button reuses the chip-recover cancel label, paired with the scan-back title, hint
     * and confirm texts.
     */
    public static void showChipScanBackDialog(FragmentActivity context, TwoBtnDialog.ClickListener clickListener) {
        TwoBtnDialog twoBtnDialog = TwoBtnDialog.newInstance(ToastUtils.getLocalizedResources().getString(R.string.string_chip_scan_back_hint_title),
                ToastUtils.getLocalizedResources().getString(R.string.string_chip_scan_back_hint),
                ToastUtils.getLocalizedResources().getString(R.string.string_chip_recover_dialog_cancel),
                ToastUtils.getLocalizedResources().getString(R.string.string_chip_scan_back_hint_ok));
        twoBtnDialog.setClickListener(clickListener);
        twoBtnDialog.showAllowingStateLoss(context);
    }

    /**
     * Builds a bottom sheet with a vertical list of CountryEntity rows. A selection is reported
     * through the adapter's SelectListener, not through a return value.
     */
    public static void showIncomeDistributionDialog(Context context, List<CountryEntity> data, SelectDotIncomeAdapter.SelectListener listener) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_selective_income_distribution, null);
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        ImageView close = inflate.findViewById(R.id.iv_close);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Draws a 1 dp divider between rows in the color_eeeeee resource, with the height
        // converted to pixels by DisplayUtils.
        recyclerView.addItemDecoration(new ColorItemDecoration(context, 1, DisplayUtils.dpToPxInt(1), ColorUtils.getColor(R.color.color_eeeeee)));
        // The adapter receives the sheet along with the data and the listener. This method wires
        // only the close icon, so closing after a selection is left to the adapter.
        SelectDotIncomeAdapter mAdapter = new SelectDotIncomeAdapter(context, data, listener, bottomSheetDialog);
        recyclerView.setAdapter(mAdapter);
        // The close icon dismisses the sheet, then passes the clicked view to the analytics
        // auto-track helper to record the click.
        close.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The layout was inflated with a null parent and is attached only here, so it must be set
        // as content before show().
        bottomSheetDialog.setContentView(inflate);
        bottomSheetDialog.show();
    }

    public static void showDialogWithTitle(Context context, String title, String message) {
        showCustomDialog(context, title, message, true, null, null);
    }

    /**
     * Every message-style helper ends here. The title may be null, since showMessageDialog passes
     * null, and null listeners are handed to the builder as they are, so handling of nulls rests
     * with CommonMessageDialog.
     */
    public static void showCustomDialog(Context context, String title, String message, boolean cancelable, CommonMessageDialog.PositiveListener positiveListener,
                                                        CommonMessageDialog.NegativeListener negativeListener) {
        CommonMessageDialog.Builder builder = new CommonMessageDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(cancelable);
        builder.setPositiveListener(positiveListener);

        builder.setNegativeListener(negativeListener);
        builder.create().show();
    }

    /**
     * tokenName fills the placeholder of the string_import_has_no_eos template, and the right
     * button carries the change-wallet label.
     */
    public static void showNoEosDialog(FragmentActivity context, String tokenName, TwoBtnDialog.ClickListener clickListener) {
        TwoBtnDialog twoBtnDialog = TwoBtnDialog.newInstance(ToastUtils.getLocalizedResources().getString(R.string.string_gentle_hint),
                String.format(ToastUtils.getLocalizedResources().getString(R.string.string_import_has_no_eos), tokenName),
                ToastUtils.getLocalizedResources().getString(R.string.string_cancel),
                ToastUtils.getLocalizedResources().getString(R.string.string_import_change_wallet));
        twoBtnDialog.setClickListener(clickListener);
        twoBtnDialog.showAllowingStateLoss(context);
    }

    /**
     * Who makes a new account of the coin: a friend who has one (the left button) or the service
     * (the right one).
     */
    public static void showCreateChannelDialog(FragmentActivity context, String coinName, TwoBtnDialog.ClickListener clickListener) {
        // Here the coin name goes into the title through String.format, while the content string
        // takes no argument.
        TwoBtnDialog twoBtnDialog = TwoBtnDialog.newInstance(String.format(ToastUtils.getLocalizedResources().getString(R.string.create_eos_account), coinName),
                ToastUtils.getLocalizedResources().getString(R.string.eos_create_content),
                ToastUtils.getLocalizedResources().getString(R.string.eos_create_friend),
                ToastUtils.getLocalizedResources().getString(R.string.eos_create_serve_client));
        twoBtnDialog.setClickListener(clickListener);
        twoBtnDialog.showAllowingStateLoss(context);
    }

    /**
     * tokenName fills the placeholder in the add-coin content, and the right button uses the
     * generic confirm label.
     */
    public static void showAddCoinDialog(FragmentActivity context, String tokenName, TwoBtnDialog.ClickListener clickListener) {
        TwoBtnDialog twoBtnDialog = TwoBtnDialog.newInstance(ToastUtils.getLocalizedResources().getString(R.string.string_dialog_add_coin_title),
                String.format(ToastUtils.getLocalizedResources().getString(R.string.string_dialog_add_coin_content), tokenName),
                ToastUtils.getLocalizedResources().getString(R.string.string_cancel),
                ToastUtils.getLocalizedResources().getString(R.string.string_sure_confirm));
        twoBtnDialog.setClickListener(clickListener);
        twoBtnDialog.showAllowingStateLoss(context);
    }
    /**
     * Uses the same change-wallet right-button label as showNoEosDialog, but its content template
     * takes the coin name.
     */
    public static void showChangeWalletDialog(FragmentActivity context, String coinName, TwoBtnDialog.ClickListener clickListener) {
        TwoBtnDialog twoBtnDialog = TwoBtnDialog.newInstance(ToastUtils.getLocalizedResources().getString(R.string.string_gentle_hint),
                String.format(ToastUtils.getLocalizedResources().getString(R.string.string_dialog_change_wallet_content), coinName),
                ToastUtils.getLocalizedResources().getString(R.string.string_cancel),
                ToastUtils.getLocalizedResources().getString(R.string.string_import_change_wallet));
        twoBtnDialog.setClickListener(clickListener);
        twoBtnDialog.showAllowingStateLoss(context);
    }

    /**
     * All four texts are fixed, and the right button carries the create-wallet label.
     */
    public static void showCreateWalletDialog(FragmentActivity context, TwoBtnDialog.ClickListener clickListener) {
        TwoBtnDialog twoBtnDialog = TwoBtnDialog.newInstance(ToastUtils.getLocalizedResources().getString(R.string.string_gentle_hint),
                ToastUtils.getLocalizedResources().getString(R.string.string_create_wallet_first),
                ToastUtils.getLocalizedResources().getString(R.string.string_cancel),
                ToastUtils.getLocalizedResources().getString(R.string.string_create_wallet));
        twoBtnDialog.setClickListener(clickListener);
        twoBtnDialog.showAllowingStateLoss(context);
    }

    /**
     * coinName fills the placeholder in the create-coin-account content, and the right button
     * carries the create-account label.
     */
    public static void showCreateCoinAccountDialog(FragmentActivity context, String coinName, TwoBtnDialog.ClickListener clickListener) {
        TwoBtnDialog twoBtnDialog = TwoBtnDialog.newInstance(ToastUtils.getLocalizedResources().getString(R.string.string_gentle_hint),
                String.format(ToastUtils.getLocalizedResources().getString(R.string.string_dialog_create_coin_account_content), coinName),
                ToastUtils.getLocalizedResources().getString(R.string.string_cancel),
                ToastUtils.getLocalizedResources().getString(R.string.string_create_account));
        twoBtnDialog.setClickListener(clickListener);
        twoBtnDialog.showAllowingStateLoss(context);
    }
}
