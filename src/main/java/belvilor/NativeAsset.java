/*
 * Go-backed object with no fields visible to Java, implementing the empty NativeAssetInterface
 * marker. Since there is nothing to compare, every NativeAsset equals every other one and all of
 * them share one hash.
 */
package belvilor;

import go.Seq;

public final class NativeAsset implements Seq.Proxy, NativeAssetInterface {
    static { Belvilor.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    NativeAsset(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof NativeAsset)) {
            return false;
        }
        NativeAsset that = (NativeAsset)o;
        return true;
    }
    
    @Override public int hashCode() {
        // Arrays.hashCode of an empty array is 1, so every instance hashes to 1, which is
        // consistent with equals.
        return java.util.Arrays.hashCode(new Object[] {});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("NativeAsset").append("{");
        return b.append("}").toString();
    }
    
    /**
     * __New creates the Go object; Java only keeps its number.
     */
    public NativeAsset() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
}
