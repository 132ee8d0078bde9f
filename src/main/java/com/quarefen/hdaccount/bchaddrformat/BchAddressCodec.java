/*
 * Converts legacy mainnet Base58Check addresses into CashAddr text, and checks CashAddr text for
 * validity. toCashAddress decodes through AddressDecoder.decodeChecked, rewrites the version byte,
 * and regroups the 21 bytes into 5-bit values with convertBits. It then appends the checksum that
 * polymod computes over the prefix and the data. isValidCashAddress runs the same steps backwards,
 * sharing only the alphabet and the two private helpers.
 */
package com.quarefen.hdaccount.bchaddrformat;

import com.quarefen.hdaccount.utils.AddressDecoder;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/**
 * Bitcoin Cash addresses in the CashAddr format ("bitcoincash:q..."): a version byte (0 for a key
 * hash, 8 for a script hash) and the 20-byte hash in base32, with a 40-bit BCH-code checksum over
 * the prefix and the data.
 */
public class BchAddressCodec {
    /**
     * A 5-bit value v prints as CHARSET.charAt(v); indexOf maps a character back and gives -1 for
     * anything outside the alphabet.
     */
    private static final String CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l";

    /**
     * The CashAddr form of a legacy (Base58Check) mainnet address. Text that is no legacy address
     * comes back unchanged.
     */
    public static String toCashAddress(String legacyAddress) {
        byte[] payload;
        try {
            payload = AddressDecoder.decodeChecked(legacyAddress);
        } catch (Exception e) {
            return legacyAddress;
        }
        // Anything that is not a 21-byte payload with version 0x00 or 0x05 is returned as given,
        // as is text the decoder rejects.
        if (payload.length != 21 || (payload[0] != 0x00 && payload[0] != 0x05)) {
            return legacyAddress;
        }
        byte[] versioned = payload.clone();
        versioned[0] = (byte) (payload[0] == 0x05 ? 0x08 : 0x00);
        // 21 bytes are 168 bits: 33 full 5-bit groups plus 3 bits, which are padded with two zero
        // bits into a 34th group.
        byte[] data = convertBits(versioned, 8, 5, true);
        String prefix = MoneyNetwork.MAIN.prefix;
        // Eight zero groups fill the checksum positions, so the 40-bit result is the checksum
        // itself.
        long mod = polymod(prefix, data, new byte[8]);
        StringBuilder sb = new StringBuilder(prefix).append(':');
        for (byte b : data) {
            sb.append(CHARSET.charAt(b));
        }
        for (int i = 0; i < 8; i++) {
            // Writes the 40-bit checksum as eight 5-bit groups, most significant first: i = 0
            // shifts by 35 and i = 7 by 0.
            sb.append(CHARSET.charAt((int) ((mod >>> (5 * (7 - i))) & 31)));
        }
        return sb.toString();
    }

    /**
     * True for a CashAddr of the network, with or without its prefix, whose checksum holds and
     * which carries a 20-byte hash.
     */
    public static boolean isValidCashAddress(String address, MoneyNetwork network) {
        if (address == null) {
            return false;
        }
        String text = address.toLowerCase(Locale.ROOT);
        // Mixed case is rejected: the text must be all lower or all upper, and the rest of the
        // check works on the lowered copy.
        if (!text.equals(address) && !address.toUpperCase(Locale.ROOT).equals(address)) {
            return false;
        }
        String prefix = network.prefix;
        int colon = text.indexOf(':');
        if (colon >= 0) {
            if (!text.substring(0, colon).equals(prefix)) {
                return false;
            }
            text = text.substring(colon + 1);
        }
        // 42 is 34 data groups plus 8 checksum groups, the only length a 20-byte hash gives.
        if (text.length() != 42) {
            return false;
        }
        byte[] values = new byte[text.length()];
        for (int i = 0; i < text.length(); i++) {
            int v = CHARSET.indexOf(text.charAt(i));
            if (v < 0) {
                return false;
            }
            values[i] = (byte) v;
        }
        // The checksum is already inside values, so a correct address makes polymod return 0 with
        // an empty tail.
        if (polymod(prefix, values, new byte[0]) != 0) {
            return false;
        }
        byte[] data = new byte[values.length - 8];
        System.arraycopy(values, 0, data, 0, data.length);
        // 34 groups are 170 bits, which is 21 bytes plus 2 leftover bits; those bits must be zero
        // or convertBits returns null.
        byte[] payload = convertBits(data, 5, 8, false);
        return payload != null && payload.length == 21 && (payload[0] == 0x00 || payload[0] == 0x08);
    }

    /**
     * Feeds the low 5 bits of each prefix character, a 0 separator, the data and the tail through
     * a 40-bit state. Each step shifts in one value and XORs in the generator values chosen by the
     * five bits shifted out.
     */
    private static long polymod(String prefix, byte[] data, byte[] tail) {
        long c = 1;
        ByteArrayOutputStream values = new ByteArrayOutputStream();
        for (int i = 0; i < prefix.length(); i++) {
            values.write(prefix.charAt(i) & 31);
        }
        values.write(0);
        values.write(data, 0, data.length);
        values.write(tail, 0, tail.length);
        for (byte d : values.toByteArray()) {
            long c0 = c >>> 35;
            c = ((c & 0x07ffffffffL) << 5) ^ d;
            if ((c0 & 0x01) != 0) c ^= 0x98f2bc8e61L;
            if ((c0 & 0x02) != 0) c ^= 0x79b76d99e2L;
            if ((c0 & 0x04) != 0) c ^= 0xf33e5fb3c4L;
            if ((c0 & 0x08) != 0) c ^= 0xae2eabe2a8L;
            if ((c0 & 0x10) != 0) c ^= 0x1e4f43e470L;
        }
        return c ^ 1;
    }

    private static byte[] convertBits(byte[] data, int fromBits, int toBits, boolean pad) {
        int acc = 0;
        int bits = 0;
        int maxv = (1 << toBits) - 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte b : data) {
            acc = (acc << fromBits) | (b & 0xff);
            bits += fromBits;
            while (bits >= toBits) {
                bits -= toBits;
                out.write((acc >> bits) & maxv);
            }
        }
        if (pad) {
            if (bits > 0) {
                out.write((acc << (toBits - bits)) & maxv);
            }
        } else if (bits >= fromBits || ((acc << (toBits - bits)) & maxv) != 0) {
            return null;
        }
        return out.toByteArray();
    }
}
