package com.quarefen.hdaccount.utils;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.crypto.hd.DeterministicKey;

import org.web3j.crypto.Credentials;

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
}
