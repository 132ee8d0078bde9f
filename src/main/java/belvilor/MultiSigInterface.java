package belvilor;

/**
 * Implemented by MultiSig and by a private Go-backed proxy in Belvilor.
 */
public interface MultiSigInterface {
    public byte[] createMultiSigRedeemScript() throws Exception;
}
