/*
 * Go-backed object holding a required-signature count and able to build a multi-signature redeem
 * script natively. Apart from the private proxy in Belvilor, it is the public implementation of
 * MultiSigInterface. Equality, hashing and printing look only at that count.
 */
package belvilor;

import go.Seq;

public final class MultiSig implements Seq.Proxy, MultiSigInterface {
    static { Belvilor.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    MultiSig(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public final native long getNumberOfRequiredSignatures();
    public final native void setNumberOfRequiredSignatures(long v);
    
    /**
     * The script is built in Go from this object's state. It is declared to throw, so a failure
     * must be handled by the caller.
     */
    @Override public native byte[] createMultiSigRedeemScript() throws Exception;
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof MultiSig)) {
            return false;
        }
        MultiSig that = (MultiSig)o;
        // Only the count is compared, so two objects that both require 2 signatures are equal
        // whatever else their Go side holds.
        if (this.getNumberOfRequiredSignatures() != that.getNumberOfRequiredSignatures()) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getNumberOfRequiredSignatures()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MultiSig").append("{");
        b.append("NumberOfRequiredSignatures:").append(getNumberOfRequiredSignatures()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * __New creates the Go object. The count is then set through setNumberOfRequiredSignatures
     * before a script is requested.
     */
    public MultiSig() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
}
