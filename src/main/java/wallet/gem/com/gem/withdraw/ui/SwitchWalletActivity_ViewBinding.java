/*
 * Links the three view fields of SwitchWalletActivity to the views in the inflated layout by id,
 * and clears them again. The constructor looks up each view in source and fails if one is missing
 * or has the wrong type. unbind nulls the fields and can run only once.
 */
package wallet.gem.com.gem.withdraw.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.view.Topbar;

public class SwitchWalletActivity_ViewBinding implements Unbinder {
  private SwitchWalletActivity target;

  public SwitchWalletActivity_ViewBinding(SwitchWalletActivity target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", Topbar.class);
    target.refreshLayoute = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayoute'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SwitchWalletActivity target = this.target;
    // target doubles as the bound flag; it is cleared before the fields, so a second unbind throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.refreshLayoute = null;
    target.mRecyclerView = null;
  }
}
