/*
 * Fills and clears the three view fields of ChipSplitAdapter.ChipSplitHolder by resource id. The
 * constructor looks each view up in the item view, and unbind releases them.
 */
package wallet.gem.com.gem.chip.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wallet.gem.com.atoken.R;

public class ChipSplitAdapter$ChipSplitHolder_ViewBinding implements Unbinder {
    private ChipSplitAdapter.ChipSplitHolder target;

    public ChipSplitAdapter$ChipSplitHolder_ViewBinding(ChipSplitAdapter.ChipSplitHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.markLayout = Utils.findRequiredViewAsType(source, R.id.mark_layout, "field 'markLayout'", LinearLayout.class);
        target.chipTotalTv = Utils.findRequiredViewAsType(source, R.id.chip_split_number, "field 'chipTotalTv'", TextView.class);
        target.tipsTv = Utils.findRequiredViewAsType(source, R.id.chip_split_tips, "field 'tipsTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ChipSplitAdapter.ChipSplitHolder target = this.target;
        // A second unbind fails here; target is dropped before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.markLayout = null;
        target.chipTotalTv = null;
        target.tipsTv = null;
    }
}
