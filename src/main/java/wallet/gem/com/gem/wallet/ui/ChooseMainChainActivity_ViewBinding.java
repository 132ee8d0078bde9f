/*
 * Links ChooseMainChainActivity's single RecyclerView field to its layout view by id, failing if
 * it is missing. unbind clears the field and throws IllegalStateException if called again.
 */
package wallet.gem.com.gem.wallet.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wallet.gem.com.atoken.R;

public class ChooseMainChainActivity_ViewBinding implements Unbinder {
  private ChooseMainChainActivity target;

  public ChooseMainChainActivity_ViewBinding(ChooseMainChainActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseMainChainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
