/*
 * Connects UpdateDialog's annotated fields and click handler to the views of an inflated layout
 * for ButterKnife. The constructor looks up each view by id, throwing when one is missing or of
 * the wrong type, and routes clicks on the confirm and close views to onViewClick. unbind reverses
 * this by nulling the fields and detaching both listeners.
 */
package wallet.gem.com.update;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.widget.HorizonalProgressView;

public class UpdateDialog_ViewBinding implements Unbinder {
    private UpdateDialog target;

    /**
     * Kept so unbind can remove the listeners after the dialog's own fields have been nulled.
     */
    private View confirmView;
    private View closeView;

    public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);

        // The description names both the field and the method, so an error for a missing view says
        // which binding needed it.
        View tvConfirmView = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClick'");
        target.tvConfirm = Utils.castView(tvConfirmView, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = tvConfirmView;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap runs onViewClick once.
        tvConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        View ivCloseView = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClick'");
        target.ivClose = Utils.castView(ivCloseView, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = ivCloseView;
        ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", HorizonalProgressView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        UpdateDialog target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvConfirm = null;
        target.ivClose = null;
        target.progressLayout = null;
        target.progressBar = null;
        target.tvProgress = null;
        target.scrollView = null;

        // Listeners are removed through the stored views rather than through target, whose view
        // fields were nulled just above.
        confirmView.setOnClickListener(null);
        confirmView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
