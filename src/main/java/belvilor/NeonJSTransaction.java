/*
 * Go-backed record of three strings (Sha256, Hash and Script) and three longs (Version, Type and
 * Gas), each read and written through native accessors. Equality compares all six in that order
 * and stops at the first difference. hashCode and toString read the same six values, so the three
 * methods agree. Every comparison calls getters on both objects, which crosses into Go twice per
 * field.
 */
package belvilor;

import go.Seq;

public final class NeonJSTransaction implements Seq.Proxy {
    static { Belvilor.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    NeonJSTransaction(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public final native String getSha256();
    public final native void setSha256(String v);
    
    public final native String getHash();
    public final native void setHash(String v);
    
    public final native String getScript();
    public final native void setScript(String v);
    
    public final native long getVersion();
    public final native void setVersion(long v);
    
    public final native long getType();
    public final native void setType(long v);
    
    public final native long getGas();
    public final native void setGas(long v);
    
    /**
     * For example, two records that differ only in Gas pass the three string checks and the
     * Version and Type checks, then return false at the last test.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof NeonJSTransaction)) {
            return false;
        }
        NeonJSTransaction that = (NeonJSTransaction)o;
        String thisSha256 = this.getSha256();
        String thatSha256 = that.getSha256();
        if (thisSha256 == null) {
            if (thatSha256 != null) {
                return false;
            }
        } else if (!thisSha256.equals(thatSha256)) {
            return false;
        }
        String thisHash = this.getHash();
        String thatHash = that.getHash();
        if (thisHash == null) {
            if (thatHash != null) {
                return false;
            }
        } else if (!thisHash.equals(thatHash)) {
            return false;
        }
        String thisScript = this.getScript();
        String thatScript = that.getScript();
        if (thisScript == null) {
            if (thatScript != null) {
                return false;
            }
        } else if (!thisScript.equals(thatScript)) {
            return false;
        }
        // The longs compare by value after the three string checks, each of which lets two nulls
        // match.
        if (this.getVersion() != that.getVersion()) {
            return false;
        }
        if (this.getType() != that.getType()) {
            return false;
        }
        if (this.getGas() != that.getGas()) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // The longs are boxed, and null strings hash as 0.
        return java.util.Arrays.hashCode(new Object[] {getSha256(), getHash(), getScript(), getVersion(), getType(), getGas()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("NeonJSTransaction").append("{");
        b.append("Sha256:").append(getSha256()).append(",");
        b.append("Hash:").append(getHash()).append(",");
        b.append("Script:").append(getScript()).append(",");
        b.append("Version:").append(getVersion()).append(",");
        b.append("Type:").append(getType()).append(",");
        b.append("Gas:").append(getGas()).append(",");
        // A comma is kept after Gas, so the output ends like "Gas:10,}".
        return b.append("}").toString();
    }
    
    /**
     * __New creates a fresh Go object whose number is tracked by Seq.
     */
    public NeonJSTransaction() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
}
