/*
 * Go-backed pair of strings holding ONT and ONG balances; Belvilor.ontologyGetBalance returns this
 * type. The amounts are strings, so equality is purely textual: "1.0" and "1" are unequal. Both
 * fields go through native accessors, and equals, hashCode and toString read them afresh on each
 * call.
 */
package belvilor;

import go.Seq;

public final class OntologyBalances implements Seq.Proxy {
    static { Belvilor.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    OntologyBalances(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public final native String getOnt();
    public final native void setOnt(String v);
    
    public final native String getOng();
    public final native void setOng(String v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof OntologyBalances)) {
            return false;
        }
        OntologyBalances that = (OntologyBalances)o;
        // ONT is compared first. ONG is read from Go only if ONT matches, and in both checks two
        // nulls match.
        String thisOnt = this.getOnt();
        String thatOnt = that.getOnt();
        if (thisOnt == null) {
            if (thatOnt != null) {
                return false;
            }
        } else if (!thisOnt.equals(thatOnt)) {
            return false;
        }
        String thisOng = this.getOng();
        String thatOng = that.getOng();
        if (thisOng == null) {
            if (thatOng != null) {
                return false;
            }
        } else if (!thisOng.equals(thatOng)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Null balances hash as 0, and the fields are the same ones used by equals.
        return java.util.Arrays.hashCode(new Object[] {getOnt(), getOng()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("OntologyBalances").append("{");
        b.append("Ont:").append(getOnt()).append(",");
        b.append("Ong:").append(getOng()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * __New creates a fresh Go object whose number is tracked by Seq.
     */
    public OntologyBalances() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
}
