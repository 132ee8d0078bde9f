/*
 * Result callback for SDKWrapper work: success gets the caller's tag and a result object, failure
 * gets the tag and a possibly empty message.
 */
package wallet.gem.com.gem.dapp.util;

public interface SDKCallback {
    void onSDKSuccess(String tag, Object res);

    void onSDKFail(String tag, String errorMessage);
}
