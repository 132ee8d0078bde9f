/*
 * Binds the transactions screen's views to fields on its fragment. The constructor looks up the
 * refresh layout, list, empty-state container, image and text inside the given root view and
 * assigns them, and unbind clears every one of those fields. Each lookup is a required one, so a
 * layout missing any of these ids fails when binding rather than later.
 */
package wallet.gem.com.gem.account.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wallet.gem.com.atoken.R;

public class TransactionsFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; once it is null, the binding counts as cleared.
   */
  private TransactionsFragment target;

  public TransactionsFragment_ViewBinding(TransactionsFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
    target.view_nodata = Utils.findRequiredView(source, R.id.view_nodata, "field 'view_nodata'");
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.ivNodata, "field 'ivNodata'", ImageView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionsFragment target = this.target;
    // A second unbind call fails here because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.view_nodata = null;
    target.ivNodata = null;
    target.tvNodata = null;
  }
}
