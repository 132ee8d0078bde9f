/*
 * Connects DeFiFragment's annotated fields and its click handler to the views of the inflated
 * layout, and later disconnects them. The constructor looks up each view by id and casts it to the
 * field's type. For do_exchange and loan it also installs a listener that forwards to handleClick,
 * and it keeps those two views so the listeners can be removed. unbind clears the fragment's
 * fields, removes those listeners and nulls target, so it can run only once per binding.
 */
package wallet.gem.com.gem.genesis;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.genesis.view.DeFiRateNoticeView;

public class DeFiFragment_ViewBinding implements Unbinder {
  private DeFiFragment target;

  private View view7f090199;

  private View view7f090414;

  /**
   * Each required lookup throws if the layout lacks the id, so the layout must contain all five
   * views.
   */
  public DeFiFragment_ViewBinding(final DeFiFragment target, View source) {
    this.target = target;

    View view;
    target.noticeView = Utils.findRequiredViewAsType(source, R.id.home_notice, "field 'noticeView'", DeFiRateNoticeView.class);
    view = Utils.findRequiredView(source, R.id.do_exchange, "field 'exchangeTv' and method 'handleClick'");
    target.exchangeTv = Utils.castView(view, R.id.do_exchange, "field 'exchangeTv'", TextView.class);
    view7f090199 = view;
    // A debouncing listener drops a click that arrives while another click is still pending, so a
    // quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    target.mortgageLoanTv = Utils.findRequiredViewAsType(source, R.id.string_mortgage_loan_rate, "field 'mortgageLoanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loan, "field 'loanTv' and method 'handleClick'");
    target.loanTv = Utils.castView(view, R.id.loan, "field 'loanTv'", TextView.class);
    view7f090414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeFiFragment target = this.target;
    // Calling unbind a second time throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeView = null;
    target.exchangeTv = null;
    target.mortgageLoanTv = null;
    target.loanTv = null;
    target.recyclerView = null;

    // Removing the listeners releases their references to the fragment through target.
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
    view7f090414.setOnClickListener(null);
    view7f090414 = null;
  }
}
