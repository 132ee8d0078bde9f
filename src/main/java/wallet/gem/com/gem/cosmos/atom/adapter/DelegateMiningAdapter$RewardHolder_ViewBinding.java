/*
 * Connects the eight views of a RewardHolder row to the holder's fields: the reward, price,
 * delegated, available and unbonding amount labels, plus the withdraw and reinvest buttons. On
 * unbind it nulls every one of them, so the holder no longer keeps references to views of a
 * detached row.
 */
package wallet.gem.com.gem.cosmos.atom.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import wallet.gem.com.atoken.R;

public class DelegateMiningAdapter$RewardHolder_ViewBinding implements Unbinder {
  private DelegateMiningAdapter.RewardHolder target;

  public DelegateMiningAdapter$RewardHolder_ViewBinding(DelegateMiningAdapter.RewardHolder target, View source) {
    this.target = target;

    // Each view must exist in cell_delegate_mining_reward with the expected class. Otherwise
    // findRequiredViewAsType throws and the row cannot be created.
    target.tvCurrentRewardType = Utils.findRequiredViewAsType(source, R.id.tv_current_reward_type, "field 'tvCurrentRewardType'", TextView.class);
    target.rewardTv = Utils.findRequiredViewAsType(source, R.id.delegate_reward, "field 'rewardTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.delegate_price, "field 'priceTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.delegate_amount, "field 'amountTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.delegate_available_balance, "field 'balanceTv'", TextView.class);
    target.withdrawTv = Utils.findRequiredViewAsType(source, R.id.delegate_atom_withdraw, "field 'withdrawTv'", TextView.class);
    // The two button fields are typed as TextView, so the adapter attaches its click listeners
    // directly to these text views.
    target.btnWithdrawRewardTv = Utils.findRequiredViewAsType(source, R.id.btn_atom_withdraw_reward, "field 'btnWithdrawRewardTv'", TextView.class);
    target.btnRepeatTv = Utils.findRequiredViewAsType(source, R.id.btn_atom_repeat_reward, "field 'btnRepeatTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DelegateMiningAdapter.RewardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first turns a second unbind into an IllegalStateException.
    this.target = null;

    target.tvCurrentRewardType = null;
    target.rewardTv = null;
    target.priceTv = null;
    target.amountTv = null;
    target.balanceTv = null;
    target.withdrawTv = null;
    target.btnWithdrawRewardTv = null;
    target.btnRepeatTv = null;
  }
}
