package com.quarefen.hdaccount.db.ont;

import android.content.Context;

import com.github.LibApp;
import com.github.ontio.sdk.wallet.ONTAccount;
import com.github.sdk.SdkManager;

/**
 * The ONT account a wallet kept in the Ontology SDK's wallet (preferences named by the wallet id),
 * where the wallet store had no ONT rows yet.
 */
public class OntAccountStore {

    /**
     * The wallet's default ONT account, with its wallet id; null when it has none.
     */
    public static ONTAccount loadAccount(String walletId) {
        SdkManager sdkManager = SdkManager.getInstance();
        sdkManager.openWallet(LibApp.instance.getAppContext().getSharedPreferences(walletId, Context.MODE_PRIVATE));
        ONTAccount account = sdkManager.getWalletManager().getWallet().getDefaultAccount();
        if (account != null) {
            account.setWalletId(walletId);
        }
        return account;
    }
}
