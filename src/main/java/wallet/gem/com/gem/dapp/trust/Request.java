/*
 * Defines a request whose `key()` URI matches returned results and whose body is cast on read.
 */
package wallet.gem.com.gem.dapp.trust;

import android.net.Uri;
import android.os.Parcelable;

public interface Request extends Parcelable {
    <T> T body();

    Uri getCallbackUri();

    Uri key();
}
