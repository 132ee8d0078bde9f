/*
 * ButterKnife binding class for AddressBookDetailActivity. The constructor looks up every
 * annotated view in the given source view, assigns it to the matching activity field, and sends
 * clicks on the coin row, the scan icon, the top bar back button and the top bar next button to
 * createAddress. unbind reverses this by nulling the fields and detaching the four click listeners
 * it kept references to.
 */
package wallet.gem.com.gem.addressbook;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.view.CornerMarkView;
import wallet.gem.com.gem.view.Topbar;

public class AddressBookDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also makes a second unbind detectable.
     */
    private AddressBookDetailActivity target;

    /**
     * The four clickable views are kept only so that unbind can detach their listeners.
     */
    private View scanView;
    private View nextView;
    private View changeCoinView;
    private View backView;

    public AddressBookDetailActivity_ViewBinding(final AddressBookDetailActivity target, View source) {
        this.target = target;
        // Throws if the id is missing from the layout or has a different type; the quoted text
        // names the field in that error.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
        target.remarkEt = Utils.findRequiredViewAsType(source, R.id.detail_address_remark, "field 'remarkEt'", EditText.class);
        // One lookup serves both a field and a click binding, so the error text names both.
        View view = Utils.findRequiredView(source, R.id.detail_address_change_coin, "field 'changeTypeLl' and method 'createAddress'");
        target.changeTypeLl = Utils.castView(view, R.id.detail_address_change_coin, "field 'changeTypeLl'", LinearLayout.class);
        changeCoinView = view;
        // The debouncing listener drops extra clicks that arrive before the current one has been
        // handled, so createAddress does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createAddress(v);
            }
        });
        target.coinTypeIv = Utils.findRequiredViewAsType(source, R.id.detail_address_type, "field 'coinTypeIv'", CornerMarkView.class);
        target.typeArrowIv = Utils.findRequiredViewAsType(source, R.id.detail_type_arrow, "field 'typeArrowIv'", ImageView.class);
        target.lineView = Utils.findRequiredView(source, R.id.detail_type_line, "field 'lineView'");
        target.addressEt = Utils.findRequiredViewAsType(source, R.id.create_address_address, "field 'addressEt'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.create_address_scan, "field 'scanIv' and method 'createAddress'");
        target.scanIv = Utils.castView(view2, R.id.create_address_scan, "field 'scanIv'", ImageView.class);
        scanView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createAddress(v);
            }
        });
        target.mobileEt = Utils.findRequiredViewAsType(source, R.id.create_address_mobile, "field 'mobileEt'", EditText.class);
        // The back and next buttons have no field in the activity, only a click binding, so they
        // are not cast.
        View view3 = Utils.findRequiredView(source, R.id.topbar_back, "method 'createAddress'");
        backView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createAddress(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.topbar_next, "method 'createAddress'");
        nextView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createAddress(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddressBookDetailActivity target = this.target;
        // Calling unbind a second time throws instead of failing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topbar = null;
        target.remarkEt = null;
        target.changeTypeLl = null;
        target.coinTypeIv = null;
        target.typeArrowIv = null;
        target.lineView = null;
        target.addressEt = null;
        target.scanIv = null;
        target.mobileEt = null;

        // Detaching the listeners stops the views from keeping a reference to the activity after
        // unbinding.
        changeCoinView.setOnClickListener(null);
        changeCoinView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        backView.setOnClickListener(null);
        backView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
