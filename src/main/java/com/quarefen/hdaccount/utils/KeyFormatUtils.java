package com.quarefen.hdaccount.utils;

public class KeyFormatUtils {

    /**
     * True for a private key written as 64 hex digits (otherwise it is taken as WIF).
     */
    public static boolean isHexKey(String privateKey) {
        String key = HexUtils.cleanHexPrefix(privateKey);
        return key != null && key.length() == 64 && HexUtils.isHex(key);
    }
}
