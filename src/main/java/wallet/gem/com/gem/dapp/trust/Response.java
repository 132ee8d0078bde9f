/*
 * Holds a request's outcome: a result string and an error code where 0 means none.
 */
package wallet.gem.com.gem.dapp.trust;

import android.text.TextUtils;

public final class Response<T extends Request> {
    public final T request;
    public final String result;
    public final int error;

    public Response(T request, String result, int error) {
        this.request = request;
        this.result = result;
        this.error = error;
    }

    public boolean isAvailable() {
        // For example, a cancelled call (null result, error 1) is available but not a success,
        // while error -1 with no result is neither.
        return request != null && (!TextUtils.isEmpty(result) || error > 0);
    }

    public boolean isSuccess() {
        return !TextUtils.isEmpty(result) && error == 0;
    }
}
