package com.github.sdk.wallet.manager;

import android.content.SharedPreferences;

import com.github.ontio.account.Account;
import com.github.ontio.common.Helper;
import com.github.ontio.crypto.SignatureScheme;
import com.github.ontio.sdk.wallet.ONTAccount;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * Stands in for the Ontology wallet SDK's WalletManager (the app's fork of ontology-sdk-java, not
 * served), doing the work with ontology-sdk-java: an account of a private key, its key kept
 * encrypted with a password as in an Ontology wallet file (AES-256-GCM under scrypt N=16384).
 */
public class WalletManager {

    private final SharedPreferences preferences;

    public WalletManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The account of privateKeyHex, its key encrypted with password; the account is also kept in
     * the wallet's preferences under its address.
     */
    public ONTAccount createAccountFromMnemonic(String password, String privateKeyHex) throws Exception {
        Account account = new Account(Helper.hexToBytes(privateKeyHex), SignatureScheme.SHA256WITHECDSA);
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        String address = account.getAddressU160().toBase58();
        ONTAccount result = new ONTAccount(null, address, account.exportGcmEncryptedPrikey(password, salt, 16384),
                "aes-256-gcm", Base64.getEncoder().encodeToString(salt), "sha256",
                Helper.toHexString(account.serializePublicKey()), "SHA256withECDSA");
        preferences.edit().putString(address, result.publicKey).apply();
        return result;
    }
}
