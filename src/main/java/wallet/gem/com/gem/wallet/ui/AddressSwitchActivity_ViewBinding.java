/*
 * Links AddressSwitchActivity's top bar, tab strip and pager fields to their layout views by id,
 * failing if one is missing. unbind clears them and throws IllegalStateException on a second call.
 */
package wallet.gem.com.gem.wallet.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.view.Topbar;

public class AddressSwitchActivity_ViewBinding implements Unbinder {
  private AddressSwitchActivity target;

  public AddressSwitchActivity_ViewBinding(AddressSwitchActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AddressSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
