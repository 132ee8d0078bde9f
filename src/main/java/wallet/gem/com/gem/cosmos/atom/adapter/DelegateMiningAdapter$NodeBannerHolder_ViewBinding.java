/*
 * Fills the banner field of a NodeBannerHolder from its item view and clears it again on unbind,
 * so the holder's constructor can populate it through ButterKnife.bind.
 */
package wallet.gem.com.gem.cosmos.atom.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.to.aboomy.banner.Banner;

import wallet.gem.com.atoken.R;

public class DelegateMiningAdapter$NodeBannerHolder_ViewBinding implements Unbinder {
  private DelegateMiningAdapter.NodeBannerHolder target;

  public DelegateMiningAdapter$NodeBannerHolder_ViewBinding(DelegateMiningAdapter.NodeBannerHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.delegate_node_banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    DelegateMiningAdapter.NodeBannerHolder target = this.target;
    // A second unbind call fails here, because the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
