package com.github.sdk.wallet.manager;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.github.ontio.account.Account;
import com.github.ontio.common.Helper;
import com.github.ontio.crypto.SignatureScheme;
import com.github.ontio.sdk.wallet.ONTAccount;
import com.github.sdk.wallet.Wallet;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;

/**
 * Stands in for the Ontology wallet SDK's WalletManager (the app's fork of ontology-sdk-java, not
 * served), doing the work with ontology-sdk-java: an account of a private key, its key kept
 * encrypted with a password as in an Ontology wallet file (AES-256-GCM under scrypt N=16384). The
 * wallet's accounts are kept in its preferences, as JSON under "accounts".
 */
public class WalletManager {

    private static final String ACCOUNTS = "accounts";

    private final SharedPreferences preferences;
    private final Wallet wallet = new Wallet();

    public WalletManager(SharedPreferences preferences) {
        this.preferences = preferences;
        String json = preferences.getString(ACCOUNTS, null);
        wallet.setAccounts(json == null ? new ArrayList<>() : JSON.parseArray(json, ONTAccount.class));
    }

    /**
     * The account of privateKeyHex, its key encrypted with password; the account is also kept in
     * the wallet.
     */
    public ONTAccount createAccountFromMnemonic(String password, String privateKeyHex) throws Exception {
        Account account = new Account(Helper.hexToBytes(privateKeyHex), SignatureScheme.SHA256WITHECDSA);
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        String address = account.getAddressU160().toBase58();
        ONTAccount result = new ONTAccount(null, address, account.exportGcmEncryptedPrikey(password, salt, 16384),
                "aes-256-gcm", Base64.getEncoder().encodeToString(salt), "sha256",
                Helper.toHexString(account.serializePublicKey()), "SHA256withECDSA");
        wallet.getAccounts().add(result);
        writeWallet();
        return result;
    }

    public Wallet getWallet() {
        return wallet;
    }

    /**
     * Keeps the wallet's accounts in its preferences.
     */
    public void writeWallet() {
        preferences.edit().putString(ACCOUNTS, JSON.toJSONString(wallet.getAccounts())).apply();
    }
}
