package com.github.sdk.wallet.manager;

import android.content.SharedPreferences;

import com.github.ontio.account.Account;
import com.github.ontio.common.Helper;
import com.github.ontio.crypto.SignatureScheme;
import com.github.ontio.sdk.wallet.ONTAccount;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

/**
 * Stands in for the Ontology wallet SDK's WalletManager (the app's fork of ontology-sdk-java, not
 * served), doing the work with ontology-sdk-java: an account of a private key, its key kept
 * encrypted with a password as in an Ontology wallet file (AES-256-GCM under scrypt N=16384), and
 * the account key of a wallet seed.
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

    /**
     * The ONT account key of a seed: BIP-32 over NIST P-256 (master key from HMAC-SHA512 keyed
     * "Nist256p1 seed") at Ontology's path m/44'/1024'/0'/0/0.
     */
    public static byte[] privateKeyFromSeed(byte[] seed) {
        X9ECParameters curve = CustomNamedCurves.getByName("secp256r1");
        byte[] i = hmacSha512("Nist256p1 seed".getBytes(StandardCharsets.US_ASCII), seed);
        BigInteger key = new BigInteger(1, Arrays.copyOf(i, 32));
        byte[] chainCode = Arrays.copyOfRange(i, 32, 64);
        for (int index : new int[]{44 | 0x80000000, 1024 | 0x80000000, 0x80000000, 0, 0}) {
            byte[] data = index < 0
                    ? concat(new byte[1], toBytes32(key))
                    : curve.getG().multiply(key).getEncoded(true);
            i = hmacSha512(chainCode, concat(data, new byte[]{(byte) (index >>> 24), (byte) (index >>> 16), (byte) (index >>> 8), (byte) index}));
            key = new BigInteger(1, Arrays.copyOf(i, 32)).add(key).mod(curve.getN());
            chainCode = Arrays.copyOfRange(i, 32, 64);
        }
        return toBytes32(key);
    }

    private static byte[] hmacSha512(byte[] key, byte[] data) {
        HMac mac = new HMac(new SHA512Digest());
        mac.init(new KeyParameter(key));
        mac.update(data, 0, data.length);
        byte[] out = new byte[64];
        mac.doFinal(out, 0);
        return out;
    }

    private static byte[] toBytes32(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[32];
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, out, 32 - length, length);
        return out;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
