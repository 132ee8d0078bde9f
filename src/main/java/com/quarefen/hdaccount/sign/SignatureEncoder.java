package com.quarefen.hdaccount.sign;

import com.quarefen.hdaccount.crypto.ECKey;
import com.quarefen.hdaccount.crypto.TransactionSignature;
import com.quarefen.hdaccount.script.ScriptBuilder;

public class SignatureEncoder {

    /**
     * The input script of a signed pay-to-pubkey-hash input, still open; toScript() closes it.
     */
    public static ScriptBuilder encode(TransactionSignature signature, ECKey key) {
        return new ScriptBuilder().data(signature.encodeToBitcoin()).data(key.getPubKey());
    }
}
