/*
 * Looks up the six logo and text views of a NodeHolder row by resource ID and stores them in the
 * holder's fields. Unbind clears those fields and drops the target reference.
 */
package wallet.gem.com.gem.cosmos.atom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wallet.gem.com.atoken.R;

public class DelegateMiningAdapter$NodeHolder_ViewBinding implements Unbinder {
  private DelegateMiningAdapter.NodeHolder target;

  public DelegateMiningAdapter$NodeHolder_ViewBinding(DelegateMiningAdapter.NodeHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view with that ID is missing or is of another class, so these IDs
    // must exist in cell_delegate_mining_node, the layout the adapter inflates for this holder.
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.node_logo, "field 'logoIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.node_name, "field 'nameTv'", TextView.class);
    target.earningTv = Utils.findRequiredViewAsType(source, R.id.node_annual_earning, "field 'earningTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.node_amount, "field 'amountTv'", TextView.class);
    target.underWithdrawTv = Utils.findRequiredViewAsType(source, R.id.node_under_withdraw, "field 'underWithdrawTv'", TextView.class);
    target.rewardTv = Utils.findRequiredViewAsType(source, R.id.node_atom_withdraw, "field 'rewardTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DelegateMiningAdapter.NodeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a repeated call hits the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.logoIv = null;
    target.nameTv = null;
    target.earningTv = null;
    target.amountTv = null;
    target.underWithdrawTv = null;
    target.rewardTv = null;
  }
}
