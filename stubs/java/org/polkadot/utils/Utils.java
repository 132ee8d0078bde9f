package org.polkadot.utils;

import java.math.BigInteger;

/**
 * Stands in for polkadot-java's Utils (not served): SCALE's compact integers.
 */
public class Utils {

    /**
     * The compact (SCALE) encoding of a non-negative number: one, two or four bytes little-endian
     * with the mode in the low two bits, or a length byte and the number's bytes past 2^30.
     */
    public static byte[] compactToU8a(Number value) {
        BigInteger v = value instanceof BigInteger ? (BigInteger) value : BigInteger.valueOf(value.longValue());
        if (v.bitLength() <= 6) {
            return new byte[]{(byte) (v.intValue() << 2)};
        }
        if (v.bitLength() <= 14) {
            return littleEndian(v.shiftLeft(2).or(BigInteger.ONE), 2);
        }
        if (v.bitLength() <= 30) {
            return littleEndian(v.shiftLeft(2).or(BigInteger.valueOf(2)), 4);
        }
        int length = (v.bitLength() + 7) / 8;
        byte[] bytes = littleEndian(v, length);
        byte[] out = new byte[length + 1];
        out[0] = (byte) (((length - 4) << 2) | 3);
        System.arraycopy(bytes, 0, out, 1, length);
        return out;
    }

    private static byte[] littleEndian(BigInteger v, int length) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = v.shiftRight(8 * i).byteValue();
        }
        return out;
    }
}
