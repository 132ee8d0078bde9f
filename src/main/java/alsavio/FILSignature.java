/*
 * Wraps a native signature object whose single string field, Data, is read and set through native
 * calls. The object is created by __New or adopted by reference, and in either case it is
 * registered with Seq. Equality, hashing and text all depend on Data alone.
 */
package alsavio;

import go.Seq;

import java.util.Arrays;

public final class FILSignature implements Seq.Proxy {
    static { Alsavio.touch(); }

    /**
     * Fixed reference number of the native object behind this proxy.
     */
    private final int refnum;

    FILSignature(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public FILSignature() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getData();
    public final native void setData(String v);

    /**
     * Two signatures are equal when their Data values match, or when both are null.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof FILSignature)) {
            return false;
        }
        FILSignature proxy = (FILSignature)o;
        String thisData = getData();
        String thatData = proxy.getData();
        if (thisData == null) {
            if (thatData != null) {
                return false;
            }
        } else if (!thisData.equals(thatData)) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // Folds one value into the seed 1, so a null Data hashes to 31*1+0 = 31.
        return Arrays.hashCode(new Object[]{getData()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("FILSignature").append("{");
        // A null Data yields "FILSignature{Data:null,}".
        b.append("Data:").append(getData()).append(",");
        return b.append("}").toString();
    }

    /**
     * Raises the native reference count through Seq.incGoRef and returns refnum.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private static native int __New();
}
