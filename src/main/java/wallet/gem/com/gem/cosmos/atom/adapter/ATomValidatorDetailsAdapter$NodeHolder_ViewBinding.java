/*
 * Binds a validator row holder's fields to the views of its layout. The constructor looks up eight
 * views by id in source and assigns them to the holder, and unbind sets every field back to null.
 * Each instance serves one holder.
 */
package wallet.gem.com.gem.cosmos.atom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wallet.gem.com.atoken.R;

public class ATomValidatorDetailsAdapter$NodeHolder_ViewBinding implements Unbinder {
    private ATomValidatorDetailsAdapter.NodeHolder target;

    /**
     * findRequiredViewAsType throws IllegalStateException naming the field if a view is absent, so
     * the layout must contain all eight ids.
     */
    public ATomValidatorDetailsAdapter$NodeHolder_ViewBinding(ATomValidatorDetailsAdapter.NodeHolder target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvNodeName = Utils.findRequiredViewAsType(source, R.id.tvNodeName, "field 'tvNodeName'", TextView.class);
        target.tvNodeAddress = Utils.findRequiredViewAsType(source, R.id.tvNodeAddress, "field 'tvNodeAddress'", TextView.class);
        target.llWebsite = Utils.findRequiredViewAsType(source, R.id.llWebsite, "field 'llWebsite'", LinearLayout.class);
        target.tvAtomAmount = Utils.findRequiredViewAsType(source, R.id.tvAtomAmount, "field 'tvAtomAmount'", TextView.class);
        target.tvDelegateNumbers = Utils.findRequiredViewAsType(source, R.id.tvDelegateNumbers, "field 'tvDelegateNumbers'", TextView.class);
        target.tvAnnualEarnings = Utils.findRequiredViewAsType(source, R.id.tvAnnualEarnings, "field 'tvAnnualEarnings'", TextView.class);
        target.tvNodeIntro = Utils.findRequiredViewAsType(source, R.id.tvNodeIntro, "field 'tvNodeIntro'", TextView.class);
    }

    @Override
    public void unbind() {
        ATomValidatorDetailsAdapter.NodeHolder target = this.target;
        // target is cleared by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvNodeName = null;
        target.tvNodeAddress = null;
        target.llWebsite = null;
        target.tvAtomAmount = null;
        target.tvDelegateNumbers = null;
        target.tvAnnualEarnings = null;
        target.tvNodeIntro = null;
    }
}
