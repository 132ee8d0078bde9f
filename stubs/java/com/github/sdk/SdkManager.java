package com.github.sdk;

import android.content.SharedPreferences;

import com.github.ontio.OntSdk;
import com.github.ontio.sdk.exception.SDKException;
import com.github.ontio.sdk.manager.ConnectMgr;
import com.github.sdk.wallet.manager.WalletManager;

/**
 * Stands in for the Ontology wallet SDK's SdkManager (the app's fork of ontology-sdk-java, not
 * served): the node, set on ontology-sdk-java's OntSdk, and the wallet it opened.
 */
public class SdkManager {

    private static final SdkManager instance = new SdkManager();

    private WalletManager walletManager;

    public static SdkManager getInstance() {
        return instance;
    }

    public void setRestfulUrl(String url) {
        OntSdk.getInstance().setRestful(url);
    }

    public ConnectMgr getRestfulConnector() throws SDKException {
        return OntSdk.getInstance().getRestful();
    }

    public void setDefaultConnector(ConnectMgr connector) {
        OntSdk.getInstance().setDefaultConnect(connector);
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
}
