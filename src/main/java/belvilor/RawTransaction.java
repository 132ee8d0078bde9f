/*
 * Go-backed pair of a transaction id string and a byte array of data;
 * Belvilor.mintTokensRawTransactionMobile returns this type. Equality compares the id text and the
 * data bytes by content. hashCode uses deepHashCode so that the array's contents feed the hash,
 * consistent with equals.
 */
package belvilor;

import go.Seq;

public final class RawTransaction implements Seq.Proxy {
    static { Belvilor.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    RawTransaction(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public final native String getTXID();
    public final native void setTXID(String v);
    
    public final native byte[] getData();
    public final native void setData(byte[] v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RawTransaction)) {
            return false;
        }
        RawTransaction that = (RawTransaction)o;
        String thisTXID = this.getTXID();
        String thatTXID = that.getTXID();
        if (thisTXID == null) {
            if (thatTXID != null) {
                return false;
            }
        } else if (!thisTXID.equals(thatTXID)) {
            return false;
        }
        // The data is compared byte by byte with Arrays.equals, so two separate arrays with the
        // same bytes match.
        byte[] thisData = this.getData();
        byte[] thatData = that.getData();
        if (thisData == null) {
            if (thatData != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(thisData, thatData)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // deepHashCode hashes the byte[] by its contents. Plain Arrays.hashCode would use its
        // identity and break consistency with equals.
        return java.util.Arrays.deepHashCode(new Object[] {getTXID(), getData()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RawTransaction").append("{");
        b.append("TXID:").append(getTXID()).append(",");
        // Data prints through the array's default toString, giving its type and identity hash
        // rather than its bytes. Read getData to see the contents.
        b.append("Data:").append(getData()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * __New creates a fresh Go object whose number is tracked by Seq.
     */
    public RawTransaction() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
}
