/*
 * Converts between bytes, UTF-8 text and hex for the TRON code. By method, null input yields null
 * bytes, an empty hex string or an empty array.
 */
package wallet.gem.com.gem.trx;

import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

/**
 * Byte conversions of the TRON code: text and hex to bytes and back.
 */
public class ByteArray {

    public static byte[] fromString(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    public static String toHexString(byte[] data) {
        return data == null ? "" : Hex.toHexString(data);
    }

    public static byte[] fromHexString(String data) {
        if (data == null) {
            return new byte[0];
        }
        if (data.startsWith("0x")) {
            data = data.substring(2);
        }
        // An odd-length hex string gets a leading zero, so "abc" decodes as "0abc" into two bytes.
        if (data.length() % 2 == 1) {
            data = "0" + data;
        }
        return Hex.decode(data);
    }
}
