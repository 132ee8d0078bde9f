package com.quarefen.hdaccount.utils;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.crypto.hd.DeterministicKey;
import com.github.ontio.account.Account;
import com.github.ontio.common.Helper;
import com.github.ontio.crypto.SignatureScheme;
import com.github.ontio.sdk.wallet.ONTAccount;

import org.web3j.crypto.Credentials;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * Addresses of a single imported key (private-key wallets).
 */
public class AddressUtils {

    /**
     * The key's address on the coin: ETH-style chains their 0x address, TRON its Base58Check
     * "T..." form, the Bitcoin-style coins pay-to-pubkey-hash, EOS/VEX the public key string.
     */
    public static String deriveAddress(String coinName, int coinType, DeterministicKey key) {
        if (CoinTypeUtils.isETH(coinType) || CoinTypeUtils.isETC(coinType) || CoinTypeUtils.isTOMO(coinType)
                || CoinTypeUtils.isHT(coinType) || CoinTypeUtils.isBNB(coinType)) {
            return Credentials.create(key.getPrivKey().toString(16)).getAddress();
        }
        if (CoinTypeUtils.isTRX(coinType)) {
            String address = Credentials.create(key.getPrivKey().toString(16)).getAddress();
            return AddressDecoder.encode(address.replaceFirst("0x", "41"));
        }
        byte[] pub = key.getPubKey();
        return AddressChecker.encodeBase58(AddressChecker.hashPublicKey(pub), coinType, pub);
    }

    /**
     * BTC keys also get their segwit address; other coins have none ("").
     */
    public static String deriveSecondAddress(String coinName, int coinType, DeterministicKey key) {
        if (CoinTypeUtils.isBTC(coinName)) {
            return AddressChecker.encodeBech32(AddressChecker.hashPublicKey(key.getPubKey()), coinType);
        }
        return "";
    }

    /**
     * The ONT account of the key (NIST P-256, as ontology-sdk-java takes it), its key encrypted with
     * password as in an Ontology wallet file (AES-256-GCM under scrypt N=16384).
     */
    public static ONTAccount createOntAccount(String coinName, CharSequence password, DeterministicKey key) throws Exception {
        Account account = new Account(key.getPrivKeyBytes(), SignatureScheme.SHA256WITHECDSA);
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return new ONTAccount(null, account.getAddressU160().toBase58(),
                account.exportGcmEncryptedPrikey(password.toString(), salt, 16384), "aes-256-gcm",
                Base64.getEncoder().encodeToString(salt), "sha256",
                Helper.toHexString(account.serializePublicKey()), "SHA256withECDSA");
    }
}
