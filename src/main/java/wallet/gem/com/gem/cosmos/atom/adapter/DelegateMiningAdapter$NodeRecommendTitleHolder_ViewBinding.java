/*
 * Binds the single "more" text view of a NodeRecommendTitleHolder and nulls it again on unbind.
 * The adapter handles taps on the whole item view rather than on this field.
 */
package wallet.gem.com.gem.cosmos.atom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wallet.gem.com.atoken.R;

public class DelegateMiningAdapter$NodeRecommendTitleHolder_ViewBinding implements Unbinder {
  private DelegateMiningAdapter.NodeRecommendTitleHolder target;

  public DelegateMiningAdapter$NodeRecommendTitleHolder_ViewBinding(
      DelegateMiningAdapter.NodeRecommendTitleHolder target, View source) {
    this.target = target;

    target.moreTv = Utils.findRequiredViewAsType(source, R.id.node_recommend_more, "field 'moreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DelegateMiningAdapter.NodeRecommendTitleHolder target = this.target;
    // Throws when unbind is repeated after the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTv = null;
  }
}
