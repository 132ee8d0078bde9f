package com.quarefen.hdaccount.crypto;

import java.math.BigInteger;

/**
 * An ECDSA signature with the sighash flags that follow it in an input script.
 */
public class TransactionSignature extends ECKey.ECDSASignature {

    public enum SigHash {
        ALL(1),
        /** BCH: SIGHASH_ALL | SIGHASH_FORKID. */
        ALL_FORKID(0x41),
        /** BTG: SIGHASH_ALL | SIGHASH_FORKID with its fork id (79) above the flags; a signature carries the low byte. */
        ALL_FORKID_BTG(0x41 | 79 << 8);

        public final int value;

        SigHash(int value) {
            this.value = value;
        }
    }

    public final int sighashFlags;

    public TransactionSignature(ECKey.ECDSASignature signature, SigHash mode, boolean anyoneCanPay) {
        super(signature.r, signature.s);
        sighashFlags = anyoneCanPay ? (mode.value | 0x80) : mode.value;
    }

    public TransactionSignature(BigInteger r, BigInteger s, int sighashFlags) {
        super(r, s);
        this.sighashFlags = sighashFlags;
    }

    /**
     * DER signature followed by the sighash byte.
     */
    public byte[] encodeToBitcoin() {
        byte[] der = encodeToDER();
        byte[] out = new byte[der.length + 1];
        System.arraycopy(der, 0, out, 0, der.length);
        out[der.length] = (byte) sighashFlags;
        return out;
    }
}
