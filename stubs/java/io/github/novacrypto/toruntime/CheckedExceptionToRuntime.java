package io.github.novacrypto.toruntime;

/**
 * Stands in for NovaCrypto's CheckedExceptionToRuntime (not served; ontology-sdk-java's
 * HdPrivateKey uses it).
 */
public class CheckedExceptionToRuntime {

    public interface Func<T> {
        T run() throws Exception;
    }

    /**
     * What func gives, a checked exception rethrown unchecked.
     */
    public static <T> T toRuntime(Func<T> func) {
        try {
            return func.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
