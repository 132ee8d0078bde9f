package wallet.gem.com.gem.wallet.ui.fee;

import android.os.Parcelable;

/**
 * The values behind a fee choice; getFeeValue is the text shown for it, or null while incomplete.
 */
public interface FeeProperty extends Parcelable {
    String getFeeValue();
}
