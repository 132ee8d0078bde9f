package blockchain;

import go.Seq;

// AddresType 地址信息

public final class AddresType implements Seq.Proxy {
 static { Blockchain.touch(); }
 /**
  * Handle to the Go-side value. Every getter and setter goes through it, and this proxy keeps no
  * field values of its own.
  */
 private final int refnum;

 /**
  * Raises the Go reference count before the handle goes to native code, so the value stays alive
  * while Go holds it.
  */
 @Override public final int incRefnum() {
     Seq.incGoRef(refnum, this);
     return refnum;
 }

 /**
  * Wraps a handle that native code already returned, and ties that Go value's lifetime to this
  * proxy.
  */
 AddresType(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

 // AddresType 地址信息
 public AddresType() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
 private static native int __New();
 
 
 // AddresType.PrivateKey 私钥
 public final native String getPrivateKey();
 public final native void setPrivateKey(String v);
 
 // AddresType.PublicKey 公钥
 public final native String getPublicKey();
 public final native void setPublicKey(String v);
 
 // AddresType.Address 地址
 public final native String getAddress();
 public final native void setAddress(String v);
 
 // AddresType.AddressIndex 地址下标
 public final native long getAddressIndex();
 public final native void setAddressIndex(long v);
 
 /**
  * Each field is read live across the native boundary, so a later setter can change the result. A
  * null string matches only another null.
  */
 @Override public boolean equals(Object o) {
     if (o == null || !(o instanceof AddresType)) {
         return false;
     }
     AddresType that = (AddresType)o;
                    String thisPrivateKey = this.getPrivateKey();
        String thatPrivateKey = that.getPrivateKey();
        if (thisPrivateKey == null) {
            if (thatPrivateKey != null) {
                return false;
            }
        } else if (!thisPrivateKey.equals(thatPrivateKey)) {
            return false;
        }
                String thisPublicKey = this.getPublicKey();
        String thatPublicKey = that.getPublicKey();
        if (thisPublicKey == null) {
            if (thatPublicKey != null) {
                return false;
            }
        } else if (!thisPublicKey.equals(thatPublicKey)) {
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
                if (this.getAddressIndex() != that.getAddressIndex()) {
			return false;
		}
         return true;
 }

 @Override public int hashCode() {
     // Hashes the same four fields equals compares, so equal objects hash alike. A value mutated
     // while sitting in a hash set lands in the wrong bucket.
     return java.util.Arrays.hashCode(new Object[] {getPrivateKey(), getPublicKey(), getAddress(), getAddressIndex()});
 }

 /**
  * Prints every field, with the private key masked, each followed by a comma, e.g.
  * "AddresType{...,AddressIndex:0,}".
  */
 @Override public String toString() {
     StringBuilder b = new StringBuilder();
     b.append("AddresType").append("{");
             b.append("PrivateKey:").append("***").append(",");
        b.append("PublicKey:").append(getPublicKey()).append(",");
        b.append("Address:").append(getAddress()).append(",");
        b.append("AddressIndex:").append(getAddressIndex()).append(",");
         return b.append("}").toString();
 }
}
