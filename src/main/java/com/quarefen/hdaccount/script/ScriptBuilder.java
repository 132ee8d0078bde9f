/*
 * Builds script bytes by appending data pushes to an in-memory buffer. toScript snapshots the
 * bytes written so far, and createInputScript chains two pushes, the signature and then the key.
 */
package com.quarefen.hdaccount.script;

import com.quarefen.hdaccount.crypto.ECKey;
import com.quarefen.hdaccount.crypto.TransactionSignature;

import java.io.ByteArrayOutputStream;

public class ScriptBuilder {

    private static final int OP_PUSHDATA1 = 0x4c;
    private static final int OP_PUSHDATA2 = 0x4d;

    private final ByteArrayOutputStream program = new ByteArrayOutputStream();

    /**
     * Adds a push of the data with the shortest push opcode.
     */
    public ScriptBuilder data(byte[] data) {
        int len = data.length;
        // The push length picks the form: under 76 bytes it is one length byte (33 gives 0x21), up
        // to 255 it is a 0x4c prefix, and beyond that it is 0x4d plus two little-endian bytes (300
        // gives 0x2c, 0x01).
        if (len < OP_PUSHDATA1) {
            program.write(len);
        } else if (len <= 0xff) {
            program.write(OP_PUSHDATA1);
            program.write(len);
        } else {
            program.write(OP_PUSHDATA2);
            program.write(len & 0xff);
            program.write((len >> 8) & 0xff);
        }
        program.write(data, 0, len);
        return this;
    }

    public Script toScript() {
        return new Script(program.toByteArray());
    }

    /**
     * The pay-to-pubkey-hash input script: signature, then public key.
     */
    public static Script createInputScript(TransactionSignature signature, ECKey pubKey) {
        return new ScriptBuilder().data(signature.encodeToBitcoin()).data(pubKey.getPubKey()).toScript();
    }
}
