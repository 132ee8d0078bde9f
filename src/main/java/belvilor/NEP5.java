/*
 * Go-backed object with no fields visible to Java, implementing the empty NEP5Interface marker.
 * With nothing to compare, any two instances are equal and all of them hash to the same value.
 */
package belvilor;

import go.Seq;

public final class NEP5 implements Seq.Proxy, NEP5Interface {
    static { Belvilor.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    NEP5(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof NEP5)) {
            return false;
        }
        NEP5 that = (NEP5)o;
        return true;
    }
    
    @Override public int hashCode() {
        // Arrays.hashCode of an empty array is 1, so every instance hashes to 1, which matches
        // equals always returning true for another NEP5.
        return java.util.Arrays.hashCode(new Object[] {});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("NEP5").append("{");
        return b.append("}").toString();
    }
    
    /**
     * __New creates the Go object; Java only keeps its number.
     */
    public NEP5() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
}
