package com.quarefen.hdaccount.utils;

import com.quarefen.hdaccount.crypto.ECKey;
import com.quarefen.hdaccount.crypto.hd.DeterministicKey;
import com.quarefen.hdaccount.exception.AddressFormatException;

import java.math.BigInteger;

/**
 * Keys from an imported private key, given as 64 hex digits or as WIF (Base58Check of 0x80, the
 * 32 key bytes and, for a compressed key, 0x01). The coin name doesn't change the key.
 */
public class HexUtils2 {

    /**
     * The key, with no chain code; null when the text is not a key.
     */
    public static DeterministicKey deriveKey(String privateKey, String coinName) {
        try {
            return new DeterministicKey(new byte[32], new BigInteger(1, HexUtils.fromHex(toHexPrivateKey(privateKey))));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static ECKey getECKey(String privateKey, String coinName) {
        return deriveKey(privateKey, coinName);
    }

    public static ECKey getEcKey(String privateKey, String coinName) {
        return deriveKey(privateKey, coinName);
    }

    public static ECKey createECKey(String privateKey, String coinName) {
        return deriveKey(privateKey, coinName);
    }

    public static DeterministicKey createKey(String privateKey, String coinName) {
        return deriveKey(privateKey, coinName);
    }

    public static DeterministicKey fromPrivateKey(String privateKey, String coinName) {
        return deriveKey(privateKey, coinName);
    }

    /**
     * True when the key is hex (false: WIF).
     */
    public static boolean encodeKey(String privateKey) {
        return KeyFormatUtils.isHexKey(privateKey);
    }

    /**
     * The 64 hex digits of a hex or WIF key.
     */
    public static String toHexPrivateKey(String privateKey) {
        if (KeyFormatUtils.isHexKey(privateKey)) {
            return HexUtils.cleanHexPrefix(privateKey).toLowerCase();
        }
        try {
            byte[] payload = AddressDecoder.decodeChecked(privateKey);
            if ((payload.length == 33 || (payload.length == 34 && payload[33] == 1)) && (payload[0] & 0xff) == 0x80) {
                byte[] key = new byte[32];
                System.arraycopy(payload, 1, key, 0, 32);
                return HexUtils.toHex(key);
            }
        } catch (AddressFormatException e) {
            // not WIF either
        }
        throw new IllegalArgumentException("not a private key");
    }

    public static String toHex(String privateKey) {
        return toHexPrivateKey(privateKey);
    }

    public static boolean isValidPrivateKey(String coinName, String privateKey) {
        try {
            BigInteger k = new BigInteger(1, HexUtils.fromHex(toHexPrivateKey(privateKey)));
            return k.signum() > 0 && k.compareTo(ECKey.CURVE.getN()) < 0;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
