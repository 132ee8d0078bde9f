/*
 * Binds a delegation record row's four text fields to the type, time, amount and state views of
 * its layout, and unbind clears them again. A missing view makes the constructor throw, and a
 * second unbind also throws.
 */
package wallet.gem.com.gem.cosmos.atom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wallet.gem.com.atoken.R;

public class ATomValidatorDetailsAdapter$TXRecordHolder_ViewBinding implements Unbinder {
  private ATomValidatorDetailsAdapter.TXRecordHolder target;

  public ATomValidatorDetailsAdapter$TXRecordHolder_ViewBinding(ATomValidatorDetailsAdapter.TXRecordHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_tx_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_tx_time, "field 'tvTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_tx_amount, "field 'tvAmount'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_tx_state, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    ATomValidatorDetailsAdapter.TXRecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvTime = null;
    target.tvAmount = null;
    target.tvState = null;
  }
}
