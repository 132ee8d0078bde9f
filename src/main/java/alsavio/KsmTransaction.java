/*
 * Wraps a native transaction with From, To, GenesisHash and PrivateKey strings. Each of these is
 * stored on the native side and reached through native accessors. The proxy keeps only refnum,
 * which both constructors register through Seq.trackGoRef. Loading the class calls Alsavio.touch()
 * first, so __New and the accessors run only after the package's native setup.
 */
package alsavio;

import go.Seq;

import java.util.Arrays;

public final class KsmTransaction implements Seq.Proxy {
    static { Alsavio.touch(); }

    /**
     * Reference number of the native object; it is set once in a constructor.
     */
    private final int refnum;

    /**
     * Adopts a native object that already exists rather than allocating one, and only code in this
     * package can call it.
     */
    KsmTransaction(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Allocates a new native transaction through __New, then registers the proxy.
     */
    public KsmTransaction() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getFrom();
    public final native void setFrom(String v);

    public final native String getTo();
    public final native void setTo(String v);

    public final native String getGenesisHash();
    public final native void setGenesisHash(String v);

    public final native String getPrivateKey();
    public final native void setPrivateKey(String v);

    /**
     * Walks From, To, GenesisHash and PrivateKey in turn and stops at the first mismatch. A null
     * matches only another null.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof KsmTransaction)) {
            return false;
        }
        KsmTransaction proxy = (KsmTransaction)o;
        String thisFrom = getFrom();
        String thatFrom = proxy.getFrom();
        if (thisFrom == null) {
            if (thatFrom != null) {
                return false;
            }
        } else if (!thisFrom.equals(thatFrom)) {
            return false;
        }
        String thisTo = getTo();
        String thatTo = proxy.getTo();
        if (thisTo == null) {
            if (thatTo != null) {
                return false;
            }
        } else if (!thisTo.equals(thatTo)) {
            return false;
        }
        String thisGenesisHash = getGenesisHash();
        String thatGenesisHash = proxy.getGenesisHash();
        if (thisGenesisHash == null) {
            if (thatGenesisHash != null) {
                return false;
            }
        } else if (!thisGenesisHash.equals(thatGenesisHash)) {
            return false;
        }
        String thisPrivateKey = getPrivateKey();
        String thatPrivateKey = proxy.getPrivateKey();
        if (thisPrivateKey == null) {
            if (thatPrivateKey != null) {
                return false;
            }
        } else if (!thisPrivateKey.equals(thatPrivateKey)) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // Hashes the same four fields equals checks. When all four are null, each step adds 0 to
        // 31*result, so the result is 31^4 = 923521.
        return Arrays.hashCode(new Object[]{getFrom(), getTo(), getGenesisHash(), getPrivateKey()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("KsmTransaction").append("{");
        b.append("From:").append(getFrom()).append(",");
        b.append("To:").append(getTo()).append(",");
        b.append("GenesisHash:").append(getGenesisHash()).append(",");
        // The key text is replaced by *** so it stays out of printed output.
        b.append("PrivateKey:").append("***").append(",");
        return b.append("}").toString();
    }

    /**
     * Raises the native reference count through Seq.incGoRef and returns refnum for the caller to
     * pass on.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private static native int __New();
}
