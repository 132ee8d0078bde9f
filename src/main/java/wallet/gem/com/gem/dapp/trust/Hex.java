package wallet.gem.com.gem.dapp.trust;

import android.text.TextUtils;

import java.math.BigInteger;

/**
 * Hex conversions for the values a page sends with a transaction.
 */
public class Hex {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder("0x");
        for (byte b : bytes) {
            sb.append(DIGITS[(b >> 4) & 0xf]).append(DIGITS[b & 0xf]);
        }
        return sb.toString();
    }

    /** A 0x value is read as hex, any other as decimal; null when empty or not a number. */
    public static BigInteger hexToBigInteger(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        try {
            boolean isHex = input.startsWith("0x") || input.startsWith("0X");
            return new BigInteger(isHex ? input.substring(2) : input, isHex ? 16 : 10);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static BigInteger hexToBigInteger(String input, BigInteger def) {
        BigInteger value = hexToBigInteger(input);
        return value == null ? def : value;
    }

    /** Reads input as hex, with or without its 0x prefix; def when empty or not a number. */
    public static long hexToLong(String input, long def) {
        if (TextUtils.isEmpty(input)) {
            return def;
        }
        try {
            return Long.parseLong(input.startsWith("0x") || input.startsWith("0X") ? input.substring(2) : input, 16);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
