/*
 * Go-backed account record with two strings, the address and the WIF, and two byte arrays, the
 * private and public keys, all read and written through native accessors. Equality compares the
 * strings by content and the key arrays byte by byte. hashCode uses deepHashCode so that array
 * contents, not array identities, feed the hash, which keeps it consistent with equals. toString
 * masks the WIF and the private key.
 */
package belvilor;

import go.Seq;

public final class ONTAccount implements Seq.Proxy {
    static { Belvilor.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    ONTAccount(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public final native String getAddress();
    public final native void setAddress(String v);
    
    public final native String getWIF();
    public final native void setWIF(String v);
    
    public final native byte[] getPrivateKey();
    public final native void setPrivateKey(byte[] v);
    
    public final native byte[] getPublicKey();
    public final native void setPublicKey(byte[] v);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ONTAccount)) {
            return false;
        }
        ONTAccount that = (ONTAccount)o;
        String thisAddress = this.getAddress();
        String thatAddress = that.getAddress();
        if (thisAddress == null) {
            if (thatAddress != null) {
                return false;
            }
        } else if (!thisAddress.equals(thatAddress)) {
            return false;
        }
        String thisWIF = this.getWIF();
        String thatWIF = that.getWIF();
        if (thisWIF == null) {
            if (thatWIF != null) {
                return false;
            }
        } else if (!thisWIF.equals(thatWIF)) {
            return false;
        }
        // Arrays.equals checks the length and every byte. The null check before it lets two null
        // keys match.
        byte[] thisPrivateKey = this.getPrivateKey();
        byte[] thatPrivateKey = that.getPrivateKey();
        if (thisPrivateKey == null) {
            if (thatPrivateKey != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(thisPrivateKey, thatPrivateKey)) {
            return false;
        }
        byte[] thisPublicKey = this.getPublicKey();
        byte[] thatPublicKey = that.getPublicKey();
        if (thisPublicKey == null) {
            if (thatPublicKey != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(thisPublicKey, thatPublicKey)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // deepHashCode is needed because plain Arrays.hashCode would use each byte[]'s identity
        // hash, so equal accounts could hash differently.
        return java.util.Arrays.deepHashCode(new Object[] {getAddress(), getWIF(), getPrivateKey(), getPublicKey()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ONTAccount").append("{");
        b.append("Address:").append(getAddress()).append(",");
        // The WIF and private key are replaced by *** and never read for printing. Keep the same
        // masking for any secret field that is added.
        b.append("WIF:").append("***").append(",");
        b.append("PrivateKey:").append("***").append(",");
        // Appending a byte[] prints the array's default form, which is [B@ followed by an identity
        // hash, not the key bytes.
        b.append("PublicKey:").append(getPublicKey()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * __New creates a fresh Go object whose number is tracked by Seq.
     */
    public ONTAccount() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
}
