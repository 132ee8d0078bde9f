/*
 * Wraps a native transaction object with four text fields: From, To, GenesisHash and PrivateKey.
 * Every read or write crosses to that object through a native getter or setter. The only Java
 * state is refnum, and both constructors register it with Seq.trackGoRef so the proxy stays tied
 * to that native object. Loading the class runs Alsavio.touch() first, so the package's native
 * setup is done before __New or any accessor is called.
 */
package alsavio;

import go.Seq;

import java.util.Arrays;

public final class DotTransaction implements Seq.Proxy {
    static { Alsavio.touch(); }

    /**
     * Reference number of the native object behind this proxy; it is fixed once the constructor
     * has run.
     */
    private final int refnum;

    /**
     * Wraps a native object that already exists instead of creating one. Being package-private,
     * only code in this package can build a proxy this way.
     */
    DotTransaction(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Creates a fresh native object through __New and registers this proxy for its reference.
     */
    public DotTransaction() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getFrom();
    public final native void setFrom(String v);

    public final native String getTo();
    public final native void setTo(String v);

    public final native String getGenesisHash();
    public final native void setGenesisHash(String v);

    public final native String getPrivateKey();
    public final native void setPrivateKey(String v);

    /**
     * Compares From, To, GenesisHash and PrivateKey in that order and returns false at the first
     * mismatch. Two nulls count as equal, but null against non-null does not.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof DotTransaction)) {
            return false;
        }
        DotTransaction proxy = (DotTransaction)o;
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
        // Hashes the same four fields as equals, so equal proxies hash alike. Arrays.hashCode
        // starts at 1 and folds in each value as 31*result+hash, with a null counting as 0.
        return Arrays.hashCode(new Object[]{getFrom(), getTo(), getGenesisHash(), getPrivateKey()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("DotTransaction").append("{");
        b.append("From:").append(getFrom()).append(",");
        b.append("To:").append(getTo()).append(",");
        b.append("GenesisHash:").append(getGenesisHash()).append(",");
        // Prints *** in place of the key, so the text never shows it, although equals and hashCode
        // still use the real value.
        b.append("PrivateKey:").append("***").append(",");
        // The last field keeps its comma, e.g.
        // "DotTransaction{From:a,To:b,GenesisHash:c,PrivateKey:***,}", and a null field prints as
        // "null".
        return b.append("}").toString();
    }

    /**
     * Raises the native reference count through Seq.incGoRef and returns refnum for the caller to
     * hand across.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private static native int __New();
}
