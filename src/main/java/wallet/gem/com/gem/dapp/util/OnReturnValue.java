/*
 * Generic single-method callback that receives one value of type T.
 */
package wallet.gem.com.gem.dapp.util;

public interface OnReturnValue<T> {
    void onValue(T value);
}
