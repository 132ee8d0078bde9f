/*
 * Exposes a flat set of static native functions, backed by Go through the go.Seq bridge, for key
 * and wallet creation, NEO and Ontology address conversion, hashing, signing, transaction building
 * and node queries. Loading the class runs the static block, which readies Seq and then the native
 * side of this package. Every other class in the package calls touch from its own static block, so
 * this setup is done before any of their native methods run. Private proxy classes wrap Go values
 * that reach Java only as interfaces. Each proxy holds a reference number that Seq tracks.
 */
package belvilor;

import go.Seq;

/**
 * Abstract with a private constructor, so nothing can instantiate it and it is used only through
 * its static members.
 */
public abstract class Belvilor {
    static {
        // Initialize Seq before the package initialization below.
        Seq.touch();
        _init();
    }
    
    private Belvilor() {} // uninstantiable
    
    // touch is called from other classes to make sure this package is initialized
    public static void touch() {}
    
    /**
     * Native package setup. It is called only from the static block, after Seq.touch, so Seq is
     * ready before it runs.
     */
    private static native void  _init();
    
    /**
     * Wraps a Go-side value typed as SmartContractInterface. Its only state is the reference
     * number that names that Go object.
     */
    private static final class proxySmartContractInterface implements Seq.Proxy, SmartContractInterface {
        /**
         * Names the Go object. It is final, so a proxy stays bound to one Go value for its whole
         * life.
         */
        private final int refnum;
        
        /**
         * Raises the Go-side reference count held for this wrapper and returns the number, so the
         * Go value stays alive while that number is passed across the bridge.
         */
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        /**
         * Package-private: wraps a Go object that already exists, and trackGoRef registers this
         * wrapper with Seq against the number.
         */
        proxySmartContractInterface(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    }
    
    /**
     * Same pattern as the smart-contract proxy, for NativeAssetInterface. That interface declares
     * no methods, so the proxy adds none.
     */
    private static final class proxyNativeAssetInterface implements Seq.Proxy, NativeAssetInterface {
        private final int refnum;
        
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        proxyNativeAssetInterface(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    }
    
    /**
     * Same pattern again, for the empty NEP5Interface marker.
     */
    private static final class proxyNEP5Interface implements Seq.Proxy, NEP5Interface {
        private final int refnum;
        
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        proxyNEP5Interface(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    }
    
    /**
     * The only proxy here whose interface declares a method, so it is the only one that forwards a
     * call into Go.
     */
    private static final class proxyMultiSigInterface implements Seq.Proxy, MultiSigInterface {
        private final int refnum;
        
        @Override public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        proxyMultiSigInterface(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        /**
         * Served natively by the Go object named by refnum. It is declared to throw Exception, so
         * callers must handle a failed build.
         */
        @Override public native byte[] createMultiSigRedeemScript() throws Exception;
    }
    
    /**
     * Every public function from here on is native. Arguments cross into Go, and the result
     * returns as a string, byte array, primitive or package object. Those declaring throws
     * Exception can fail and must be caught; the rest declare no checked exception.
     */
    public static native String buildOntologyInvocationTransaction(String contractHex, String argString, String wif, long gasPrice, long gasLimit, String payer, String payerWIF) throws Exception;
    
    public static native String bytesToHex(byte[] bytes);
    
    public static native String claimONG(String endpoint, long gasPrice, long gasLimit, String wif) throws Exception;
    
    public static native String decrypt(byte[] key, String encrypted);
    
    public static native String encrypt(byte[] key, String text);
    
    public static native Wallet generateFromPrivateKey(String privateKey) throws Exception;
    
    public static native Wallet generateFromWIF(String wif) throws Exception;
    
    public static native String generateNEP6FromEncryptedKey(String walletName, String addressLabel, String address, String encryptedKey);
    
    public static native SharedSecret generateShamirSharedSecret(String privateKey) throws Exception;
    
    public static native byte[] getVarUInt(long value);
    
    public static native byte[] hash160(byte[] data);
    
    public static native byte[] hash256(byte[] data);
    
    public static native byte[] hexTobytes(String hex);
    
    public static native RawTransaction mintTokensRawTransactionMobile(String network, String scriptHash, String wif, String asset, double amount, String remark, double networkFee) throws Exception;
    
    public static native String neP2Decrypt(String encryptedKey, String passphrase) throws Exception;
    
    public static native Wallet neP2DecryptToWallet(String encryptedKey, String passphrase) throws Exception;
    
    public static native NEP2 neP2Encrypt(String wif, String passphrase) throws Exception;
    
    public static native String neoAddresstoScriptHashBigEndian(String address);
    
    public static native Wallet newWallet() throws Exception;
    
    public static native String oeP4Transfer(String endpoint, String contractHash, String wif, String toAddress, double amount, long decimals, long gasPrice, long gasLimit, String payer) throws Exception;
    
    public static native ONTAccount ontAccountFromPrivateKey(byte[] privateKey);
    
    public static native ONTAccount ontAccountFromWIF(String wif);
    
    public static native String ontAddressFromPublicKey(byte[] publicKey);
    
    public static native ONTAccount ontCreateAccount();
    
    public static native String ontologyBuildGetDDO(String ontId) throws Exception;
    
    public static native OntologyBalances ontologyGetBalance(String endpoint, String address) throws Exception;
    
    public static native long ontologyGetBlockCount(String endpoint) throws Exception;
    
    public static native String ontologyGetBlockWithHash(String endpoint, String blockHash) throws Exception;
    
    public static native String ontologyGetBlockWithHeight(String endpoint, long height) throws Exception;
    
    public static native String ontologyGetRawTransaction(String endpoint, String txID) throws Exception;
    
    public static native SmartCodeEvent ontologyGetSmartCodeEvent(String endpoint, String txHash) throws Exception;
    
    public static native String ontologyGetStorage(String endpoint, String scriptHash, String key) throws Exception;
    
    public static native String ontologyGetUnboundONG(String endpoint, String address) throws Exception;
    
    public static native String ontologyInvoke(String endpoint, String contractHex, String argString, String wif, long gasPrice, long gasLimit, String payer, String payerWIF) throws Exception;
    
    public static native String ontologyMakeRegister(long gasPrice, long gasLimit, String ontIdWIF, String payerWIF) throws Exception;
    
    public static native String ontologySendPreExecRawTransaction(String endpoint, String rawTransaction) throws Exception;
    
    public static native String ontologySendRawTransaction(String endpoint, String rawTransaction) throws Exception;
    
    public static native String ontologyTransfer(String endpoint, long gasPrice, long gasLimit, String wif, String asset, String toAddress, double amount) throws Exception;
    
    // Parse a NEP-9 URI string
    public static native SimplifiedNEP9 parseNEP9URI(String uri) throws Exception;
    
    public static native String publicKeyToNEOAddress(byte[] publicKey);
    
    public static native String recoverFromSharedSecret(byte[] first, byte[] second) throws Exception;
    
    public static native byte[] reverseBytes(byte[] bytes);
    
    public static native String scriptHashToNEOAddress(String scriptHash);
    
    /**
     * All candidate URLs go in one string separated by commas, for example "a,b,c", rather than as
     * an array.
     */
    public static native SeedNodeResponse selectBestSeedNode(String commaSeparatedURLs);
    
    public static native byte[] serializeTX(String jsonString);
    
    public static native byte[] sign(byte[] data, String key) throws Exception;
    
    public static native SmartContractInterface useSmartContract(String scriptHash);
    
    public static native boolean validateNEOAddress(String address);
    
    public static native boolean verify(byte[] publicKey, byte[] signature, byte[] hash);
    
    public static native String vmCodeToNEOAddress(byte[] vmCode);
    
    /**
     * A static final String initialised from a literal is a constant expression, so Java copies it
     * into every class that reads it; callers must be recompiled to see a change.
     */
    public static final String VERSION = "1.3.0";
    
}
