package wallet.gem.com.gem.utils;

/**
 * The older name of the app's preference store: every call goes to SpUtils2's store.
 */
public class SpUtils extends SpUtils2 {
    private SpUtils() {
    }
}
