package wallet.gem.com.push;

/**
 * What the push and config requests say about the store this build comes from. This is the
 * Android build, never the iOS App Store one; getAppStore is the same answer as the request
 * parameter "ios_app_store" carries it.
 */
public class PushConfig {
    public static boolean isIosAppStore() {
        return false;
    }

    public static String getAppStore() {
        return String.valueOf(isIosAppStore());
    }
}
