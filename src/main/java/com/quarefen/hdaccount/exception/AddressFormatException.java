/*
 * Checked error the Base58 decoders throw for bad characters, short input or checksum mismatch.
 */
package com.quarefen.hdaccount.exception;

public class AddressFormatException extends Exception {

    public AddressFormatException(String message) {
        super(message);
    }
}
