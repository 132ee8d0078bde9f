/*
 * Gathers the package-level native operations in one class that cannot be instantiated. Its static
 * initializer runs Seq.touch() and then _init(), so the native side is set up before any method
 * here can run.
 */
package alsavio;

import go.Seq;

public abstract class Alsavio {
    static { Seq.touch(); _init(); }

    private Alsavio() {} // uninstantiable

    // touch is called from other bound packages to initialize this package
    public static void touch() {}

    /**
     * Called only from the static initializer, so it runs once per class load and before any other
     * native method here.
     */
    private static native void _init();


    /**
     * Each native method below either returns its result or throws Exception. None of them reads
     * or writes Java state in this class.
     */
    public static native void genRsaKey(long sz) throws Exception;

    public static native String rsaDecrypt(String encryptData, String privatePem) throws Exception;

    public static native String rsaEncrypt(String srcData, String publicPem) throws Exception;

    public static native String encodeKeyInfo(String address, String priv) throws Exception;

    public static native String filMessage(String to, String from, String value) throws Exception;

    public static native String createDotTransaction(String ds) throws Exception;

    public static native String createKsmTransaction(String ks) throws Exception;

    public static native String createXWCTransfer(String dx) throws Exception;

    public static native String createKarTransaction(String kars) throws Exception;
}
