package com.quarefen.hdaccount.data.local;

import android.content.Context;

import com.github.LibApp;

/**
 * Per-wallet flags kept on the device, such as whether a wallet is a Lightning wallet.
 */
public class AccountStorage {
    private static final String FILE_NAME = "account_storage";

    public static void setLnWalletFlag(String walletId, String flag) {
        LibApp.instance.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit().putString("ln_wallet_flag_" + walletId, flag).apply();
    }
}
