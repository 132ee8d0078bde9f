/*
 * Go-backed pair of strings, an encrypted key and an address; Belvilor.neP2Encrypt returns this
 * type. Both values live on the Go side and are read through native accessors on every use.
 * Equality treats two nulls as equal and otherwise compares string contents, and hashCode uses the
 * same two values.
 */
package belvilor;

import go.Seq;

public final class NEP2 implements Seq.Proxy {
    static { Belvilor.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    NEP2(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public final native String getEncryptedKey();
    public final native void setEncryptedKey(String v);
    
    public final native String getAddress();
    public final native void setAddress(String v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof NEP2)) {
            return false;
        }
        NEP2 that = (NEP2)o;
        // The encrypted key is compared first. A mismatch there returns false without reading the
        // address from Go.
        String thisEncryptedKey = this.getEncryptedKey();
        String thatEncryptedKey = that.getEncryptedKey();
        if (thisEncryptedKey == null) {
            if (thatEncryptedKey != null) {
                return false;
            }
        } else if (!thisEncryptedKey.equals(thatEncryptedKey)) {
            return false;
        }
        String thisAddress = this.getAddress();
        String thatAddress = that.getAddress();
        if (thisAddress == null) {
            if (thatAddress != null) {
                return false;
            }
        } else if (!thisAddress.equals(thatAddress)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getEncryptedKey(), getAddress()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("NEP2").append("{");
        // Both fields print as they are, and a null value prints as the text null.
        b.append("EncryptedKey:").append(getEncryptedKey()).append(",");
        b.append("Address:").append(getAddress()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * __New creates a fresh Go object, whose number is tracked by Seq like any wrapped one.
     */
    public NEP2() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
}
