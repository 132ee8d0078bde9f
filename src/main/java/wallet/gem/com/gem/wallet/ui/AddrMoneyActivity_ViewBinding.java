/*
 * Links AddrMoneyActivity's view fields to its layout. The constructor looks up each id in source
 * as a required view of the stated type and assigns it to the field of the same name, failing if a
 * view is missing. unbind clears the target reference and every field, and throws
 * IllegalStateException on a second call.
 */
package wallet.gem.com.gem.wallet.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.view.ClearEditText;
import wallet.gem.com.gem.view.CornerMarkView;

public class AddrMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it, and a second unbind call is detected by it.
   */
  private AddrMoneyActivity target;

  /**
   * Each lookup passes the field name, so an error names the field whose view could not be found
   * or cast.
   */
  public AddrMoneyActivity_ViewBinding(AddrMoneyActivity target, View source) {
    this.target = target;

    target.topBarBack = Utils.findRequiredViewAsType(source, R.id.topBarBack, "field 'topBarBack'", TextView.class);
    target.topBarTitle = Utils.findRequiredViewAsType(source, R.id.topBarTitle, "field 'topBarTitle'", TextView.class);
    target.topBarNext = Utils.findRequiredViewAsType(source, R.id.topBarNext, "field 'topBarNext'", ImageView.class);
    target.topBarCoinIv = Utils.findRequiredViewAsType(source, R.id.topBarCoinIv, "field 'topBarCoinIv'", CornerMarkView.class);
    target.tabLayoutContainer = Utils.findRequiredViewAsType(source, R.id.tablayout_container, "field 'tabLayoutContainer'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.ivAddrMoneyCode = Utils.findRequiredViewAsType(source, R.id.addr_money_code, "field 'ivAddrMoneyCode'", ImageView.class);
    target.btnSwitchAddress = Utils.findRequiredViewAsType(source, R.id.btn_switch_address, "field 'btnSwitchAddress'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvAmountType = Utils.findRequiredViewAsType(source, R.id.tv_amount_type, "field 'tvAmountType'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", ClearEditText.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.tvSegwitFlag = Utils.findRequiredViewAsType(source, R.id.tv_segwit_flag, "field 'tvSegwitFlag'", TextView.class);
  }

  @Override
  public void unbind() {
    AddrMoneyActivity target = this.target;
    // A cleared target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure in the later steps still marks the binding as
    // released.
    this.target = null;

    target.topBarBack = null;
    target.topBarTitle = null;
    target.topBarNext = null;
    target.topBarCoinIv = null;
    target.tabLayoutContainer = null;
    target.tabLayout = null;
    target.ivAddrMoneyCode = null;
    target.btnSwitchAddress = null;
    target.tvAddress = null;
    target.tvTips = null;
    target.tvAmountType = null;
    target.etAmount = null;
    target.layoutAddress = null;
    target.tvSegwitFlag = null;
  }
}
