/*
 * Keeps at most one NetworkCallback in callback: register drops any earlier one before installing
 * a new one on the system ConnectivityManager, and unregister removes it and clears the field,
 * which isListening reads.
 */
package wallet.gem.com.gem.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import wallet.gem.com.gem.basekt.GEMApplication;

/**
 * Reports when the device's default network comes or goes, from register() until unregister().
 */
public class NetworkChangeListenHelper {
    private ConnectivityManager.NetworkCallback callback;

    public interface Listener {
        void onNetworkChanged(boolean isAvailable);
    }

    public boolean isListening() {
        return callback != null;
    }

    public void register(Listener listener) {
        // Dropping the previous callback first keeps repeated register calls from leaving an older
        // listener still registered.
        unregister();
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Callbacks arrive on a ConnectivityManager thread, not necessarily the main
                // thread.
                listener.onNetworkChanged(true);
            }

            @Override
            public void onLost(Network network) {
                listener.onNetworkChanged(false);
            }
        };
        connectivityManager().registerDefaultNetworkCallback(callback);
    }

    public void unregister() {
        if (callback != null) {
            connectivityManager().unregisterNetworkCallback(callback);
            // Clearing the field makes a second unregister do nothing and makes isListening return
            // false.
            callback = null;
        }
    }

    private static ConnectivityManager connectivityManager() {
        return (ConnectivityManager) GEMApplication.Companion.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
