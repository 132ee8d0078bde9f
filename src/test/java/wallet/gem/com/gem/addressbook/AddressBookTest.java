/*
 * Walks one address book entry through its screens. CreateAddressBookActivity refuses to save an
 * entry that has no valid address and saves "Alice" once ADDRESS is set. AddressBookActivity's
 * search finds the entry by part of its address. AddressBookDetailActivity changes its remark and
 * answers with result code 32, which the test hands back to the list. A long click and the
 * dialog's right button then delete the entry.
 */
package wallet.gem.com.gem.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import wallet.gem.com.atoken.R;

/** The address book: an entry is added, found by its address, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    private static final String ADDRESS = "1BpEi6DfDAUFd7GtittLSdBeYJvcoaVggu";

    @Test
    public void entryIsAddedFoundEditedAndDeleted() {
        CreateAddressBookActivity create = Robolectric.buildActivity(CreateAddressBookActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.create_address_remark)).setText("Alice");
        create.findViewById(R.id.topbar_next).performClick();
        // With only a remark typed, saving shows the address-type error toast and keeps the screen
        // open.
        assertEquals(create.getString(R.string.string_addr_type_error), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        ((EditText) create.findViewById(R.id.create_address_address)).setText(ADDRESS);
        create.findViewById(R.id.topbar_next).performClick();
        assertTrue(create.isFinishing());

        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        ((EditText) book.findViewById(R.id.address_book_search)).setText("6DfDAUF");
        RecyclerView rows = book.findViewById(R.id.address_book_rv);
        assertEquals("Alice", rowText(rows, R.id.address_book_remark));

        // Clicking the row starts the detail screen; that start's intent is taken from the shadow
        // and used to build it.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(book).getNextStartedActivity();
        AddressBookDetailActivity detail = Robolectric.buildActivity(AddressBookDetailActivity.class, opened).setup().get();
        // topbar_next is pressed once before the remark is changed and once after. Idling the
        // looper between the presses lets the first press take effect before typing.
        detail.findViewById(R.id.topbar_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) detail.findViewById(R.id.detail_address_remark)).setText("Alice B");
        detail.findViewById(R.id.topbar_next).performClick();
        assertEquals(32, shadowOf(detail).getResultCode());
        // The detail result is handed to the list screen with the same intent and code 32; the row
        // must then show the new remark.
        shadowOf(book).receiveResult(opened, 32, shadowOf(detail).getResultIntent());
        assertEquals("Alice B", rowText(rows, R.id.address_book_remark));

        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The long click's DialogFragment is expected to be the first fragment in the book's
        // fragment manager.
        DialogFragment dialog = (DialogFragment) book.getSupportFragmentManager().getFragments().get(0);
        dialog.requireView().findViewById(R.id.tv_right).performClick();
        // Confirming with the right button leaves the adapter with no items.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /**
     * Measures with 0 specs (unspecified), then lays out at 1080 by 1920. Without a layout,
     * findViewHolderForAdapterPosition has no holder to return for position 0.
     */
    private static String rowText(RecyclerView rows, int id) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }
}
