/*
 * Wraps a native signed-message object that exposes no fields to Java. Only its reference number
 * is held, and that number is registered with Seq on construction.
 */
package alsavio;

import go.Seq;

import java.util.Arrays;

public final class FILSignedMessage implements Seq.Proxy {
    static { Alsavio.touch(); }

    private final int refnum;

    FILSignedMessage(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public FILSignedMessage() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    /**
     * With no fields to compare, any two FILSignedMessage instances are equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof FILSignedMessage)) {
            return false;
        }
        FILSignedMessage proxy = (FILSignedMessage)o;
        return true;
    }

    @Override public int hashCode() {
        // An empty array hashes to the seed value, so every instance returns 1.
        return Arrays.hashCode(new Object[]{});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("FILSignedMessage").append("{");
        // Always yields "FILSignedMessage{}".
        return b.append("}").toString();
    }

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private static native int __New();
}
