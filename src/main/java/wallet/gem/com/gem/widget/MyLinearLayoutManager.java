/*
 * Passes orientation and reverseLayout straight to LinearLayoutManager and adds no behavior of its
 * own.
 */
package wallet.gem.com.gem.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The app's LinearLayoutManager for its lists. */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
