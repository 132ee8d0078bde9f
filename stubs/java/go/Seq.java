package go;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stands in for gomobile's go.Seq, the runtime that the generated bindings (blockchain, alsavio,
 * vex, belvilor) call: it loads the native library "gojni". Ours is built from stubs/c/gojni.c into
 * the class path; its natives hand each call to the Java replacement of the Go library (go.lib).
 * There are no Go objects, so the reference counts have nothing to count.
 */
public class Seq {

    static {
        try {
            System.loadLibrary("gojni");
        } catch (UnsatisfiedLinkError e) {
            // Not on java.library.path, or already bound to another class loader (each Robolectric
            // sandbox is one): load a copy of the class-path library, which is a file of its own.
            loadCopy(e);
        }
    }

    private static void loadCopy(UnsatisfiedLinkError cause) {
        try (InputStream in = Seq.class.getResourceAsStream("/libgojni.so")) {
            if (in == null) {
                throw cause;
            }
            File copy = File.createTempFile("gojni", ".so");
            copy.deleteOnExit();
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            System.load(copy.getAbsolutePath());
        } catch (java.io.IOException e) {
            throw cause;
        }
    }

    /**
     * A Java object that stands for a Go value.
     */
    public interface Proxy {
        int incRefnum();
    }

    /**
     * Called from the bindings' static initialisers so that this class (and the library) loads first.
     */
    public static void touch() {
    }

    public static void incGoRef(int refnum, Proxy proxy) {
    }

    public static void trackGoRef(int refnum, Proxy proxy) {
    }
}
