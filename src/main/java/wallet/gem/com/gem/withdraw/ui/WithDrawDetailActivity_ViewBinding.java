package wallet.gem.com.gem.withdraw.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.view.Topbar;
import wallet.gem.com.gem.widget.CountdownTextView;

/**
 * Binds WithDrawDetailActivity's views by id and routes clicks on the wallet, all, code, confirm
 * and top bar next views to onTrigger. Every id is required.
 */
public class WithDrawDetailActivity_ViewBinding implements Unbinder {
    private WithDrawDetailActivity target;
    private View[] clickViews;

    public WithDrawDetailActivity_ViewBinding(final WithDrawDetailActivity target, View source) {
        this.target = target;
        target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", Topbar.class);
        target.moneyNumberEt = Utils.findRequiredViewAsType(source, R.id.withdraw_money_number, "field 'moneyNumberEt'", EditText.class);
        target.quotaTv = Utils.findRequiredViewAsType(source, R.id.withdraw_money_all, "field 'quotaTv'", TextView.class);
        target.withDrawTv = Utils.findRequiredViewAsType(source, R.id.withdraw_make_sure, "field 'withDrawTv'", TextView.class);
        target.walletTv = Utils.findRequiredViewAsType(source, R.id.withdraw_money_wallet, "field 'walletTv'", TextView.class);
        target.smsEt = Utils.findRequiredViewAsType(source, R.id.withdraw_sms, "field 'smsEt'", EditText.class);
        target.smsCodeTv = Utils.findRequiredViewAsType(source, R.id.withdraw_sms_tv, "field 'smsCodeTv'", CountdownTextView.class);
        target.moneySumTv = Utils.findRequiredViewAsType(source, R.id.withdraw_money_sum, "field 'moneySumTv'", TextView.class);
        target.feeTv = Utils.findRequiredViewAsType(source, R.id.withdraw_money_fee, "field 'feeTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.withdraw_phone_number, "field 'phoneTv'", TextView.class);
        target.codeErrorTv = Utils.findRequiredViewAsType(source, R.id.withdraw_time_error, "field 'codeErrorTv'", TextView.class);
        target.memoEt = Utils.findRequiredViewAsType(source, R.id.withdraw_memo, "field 'memoEt'", EditText.class);
        target.llWithdrawTotal = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_total, "field 'llWithdrawTotal'", LinearLayout.class);
        target.tvWithdrawTotal = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_total, "field 'tvWithdrawTotal'", TextView.class);
        int[] ids = {R.id.withdraw_money_wallet, R.id.withdraw_money_all, R.id.withdraw_obtain_sms, R.id.withdraw_make_sure, R.id.topbar_next};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onTrigger'");
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onTrigger(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        WithDrawDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopbar = null;
        target.moneyNumberEt = null;
        target.quotaTv = null;
        target.withDrawTv = null;
        target.walletTv = null;
        target.smsEt = null;
        target.smsCodeTv = null;
        target.moneySumTv = null;
        target.feeTv = null;
        target.phoneTv = null;
        target.codeErrorTv = null;
        target.memoEt = null;
        target.llWithdrawTotal = null;
        target.tvWithdrawTotal = null;
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
