/*
 * Binds the logo, name, delegation-detail and annual-earning views of a NodeRecommendHolder row to
 * its fields, and releases them on unbind.
 */
package wallet.gem.com.gem.cosmos.atom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wallet.gem.com.atoken.R;

public class DelegateMiningAdapter$NodeRecommendHolder_ViewBinding implements Unbinder {
  private DelegateMiningAdapter.NodeRecommendHolder target;

  public DelegateMiningAdapter$NodeRecommendHolder_ViewBinding(DelegateMiningAdapter.NodeRecommendHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order. A missing or mistyped view stops binding with an exception at
    // the first failure and leaves the later fields unset.
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.node_recommend_logo, "field 'logoIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.node_recommend_name, "field 'nameTv'", TextView.class);
    target.delegateDetailTv = Utils.findRequiredViewAsType(source, R.id.node_recommend_delegate_detail, "field 'delegateDetailTv'", TextView.class);
    target.earningTv = Utils.findRequiredViewAsType(source, R.id.node_recommend_annual_earning, "field 'earningTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DelegateMiningAdapter.NodeRecommendHolder target = this.target;
    // Guards against unbinding the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoIv = null;
    target.nameTv = null;
    target.delegateDetailTv = null;
    target.earningTv = null;
  }
}
