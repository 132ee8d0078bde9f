/*
 * A ByteArrayOutputStream presized to capacity bytes; writes past that grow the buffer.
 */
package com.quarefen.hdaccount.utils;

import java.io.ByteArrayOutputStream;

/**
 * Collects serialized bytes.
 */
public class ByteArrayWriter extends ByteArrayOutputStream {

    public ByteArrayWriter(int capacity) {
        super(capacity);
    }
}
