/*
 * Java handle on a Go-side record with one string field, Jsonrpc, and three long fields, ID,
 * Result and ResponseTime. There are no Java fields: every getter and setter is native. Because of
 * that, equals, hashCode and toString read the Go object's current values each time they are
 * called.
 */
package belvilor;

import go.Seq;

public final class BlockCountResponse implements Seq.Proxy {
    static { Belvilor.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    BlockCountResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public final native String getJsonrpc();
    public final native void setJsonrpc(String v);
    
    public final native long getID();
    public final native void setID(long v);
    
    public final native long getResult();
    public final native void setResult(long v);
    
    public final native long getResponseTime();
    public final native void setResponseTime(long v);
    
    /**
     * Compares field by field. A null Jsonrpc matches only another null, and the longs compare by
     * value. Two wrappers around different Go objects with the same values are therefore equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof BlockCountResponse)) {
            return false;
        }
        BlockCountResponse that = (BlockCountResponse)o;
        String thisJsonrpc = this.getJsonrpc();
        String thatJsonrpc = that.getJsonrpc();
        if (thisJsonrpc == null) {
            if (thatJsonrpc != null) {
                return false;
            }
        } else if (!thisJsonrpc.equals(thatJsonrpc)) {
            return false;
        }
        if (this.getID() != that.getID()) {
            return false;
        }
        if (this.getResult() != that.getResult()) {
            return false;
        }
        if (this.getResponseTime() != that.getResponseTime()) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // The longs are boxed into the array, and a null Jsonrpc hashes as 0. The same four values
        // are used as in equals, so equal objects give equal hashes.
        return java.util.Arrays.hashCode(new Object[] {getJsonrpc(), getID(), getResult(), getResponseTime()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("BlockCountResponse").append("{");
        b.append("Jsonrpc:").append(getJsonrpc()).append(",");
        b.append("ID:").append(getID()).append(",");
        b.append("Result:").append(getResult()).append(",");
        // A comma is also added after the last field, so the output ends with ",}", for example
        // "...ResponseTime:5,}".
        b.append("ResponseTime:").append(getResponseTime()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Public constructor: __New creates a fresh Go object and returns its number, which is then
     * tracked just as in the package-private constructor.
     */
    public BlockCountResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
}
