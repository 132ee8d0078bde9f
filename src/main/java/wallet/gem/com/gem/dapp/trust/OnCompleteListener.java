/*
 * Receives the `Response` that a `Call` builds from an activity result.
 */
package wallet.gem.com.gem.dapp.trust;

public interface OnCompleteListener<T extends Request> {
    void onComplete(Response<T> response);
}
