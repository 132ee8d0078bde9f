/*
 * Click and long-click callbacks for an address-book row, receiving view, position, bean.
 */
package wallet.gem.com.gem.addressbook;

import android.view.View;

public interface AddressBookItemListener {
    void onItemClick(View v, int pos, AddressBookBean bean);
    void onItemLongClick(View v, int pos, AddressBookBean bean);
}
