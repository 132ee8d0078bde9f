package com.github.sdk;

import android.content.SharedPreferences;

import com.github.sdk.wallet.manager.WalletManager;

/**
 * Stands in for the Ontology wallet SDK's SdkManager (the app's fork of ontology-sdk-java, not
 * served): the node it talks to and the wallet it opened.
 */
public class SdkManager {

    private static final SdkManager instance = new SdkManager();

    private String restfulUrl;
    private Connector defaultConnector;
    private WalletManager walletManager;

    public static SdkManager getInstance() {
        return instance;
    }

    public void setRestfulUrl(String url) {
        restfulUrl = url;
    }

    public Connector getRestfulConnector() {
        return new Connector(restfulUrl);
    }

    public void setDefaultConnector(Connector connector) {
        defaultConnector = connector;
    }

    /**
     * Opens the wallet kept in these preferences.
     */
    public void openWallet(SharedPreferences preferences) {
        walletManager = new WalletManager(preferences);
    }

    public WalletManager getWalletManager() {
        return walletManager;
    }

    /**
     * A node's REST interface.
     */
    public static class Connector {
        public final String url;

        Connector(String url) {
            this.url = url;
        }
    }
}
