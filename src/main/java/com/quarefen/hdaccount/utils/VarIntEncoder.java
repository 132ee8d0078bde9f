package com.quarefen.hdaccount.utils;

import java.io.ByteArrayOutputStream;

/**
 * An unsigned varint as EOS writes it: 7 bits a byte, low bits first, the high bit set on all but
 * the last byte.
 */
public class VarIntEncoder {

    private final long value;

    public VarIntEncoder(long value) {
        this.value = value;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream(5);
        long v = value;
        do {
            int b = (int) (v & 0x7f);
            v >>>= 7;
            if (v != 0) {
                b |= 0x80;
            }
            out.write(b);
        } while (v != 0);
        return out.toByteArray();
    }
}
