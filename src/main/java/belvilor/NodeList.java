/*
 * Go-backed object with no fields visible to Java. Any two NodeList instances are equal and hash
 * to the same value, since there is nothing to compare.
 */
package belvilor;

import go.Seq;

public final class NodeList implements Seq.Proxy {
    static { Belvilor.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    NodeList(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof NodeList)) {
            return false;
        }
        NodeList that = (NodeList)o;
        return true;
    }
    
    @Override public int hashCode() {
        // Arrays.hashCode of an empty array is 1, so every instance hashes to 1.
        return java.util.Arrays.hashCode(new Object[] {});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("NodeList").append("{");
        return b.append("}").toString();
    }
    
    /**
     * __New creates the Go object; Java only keeps its number.
     */
    public NodeList() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
}
