package blockchain;

import go.Seq;

// WalletObject 钱包信息

public final class WalletObject implements Seq.Proxy {
 static { Blockchain.touch(); }
 /**
  * Handle to the Go-side value. WalletID, Entropy and Seed are read through native calls each
  * time.
  */
 private final int refnum;

 /**
  * Raises the Go reference count before the handle goes to native code.
  */
 @Override public final int incRefnum() {
     Seq.incGoRef(refnum, this);
     return refnum;
 }

 /**
  * Wraps a handle returned from native code; tracking ties the Go value's lifetime to this proxy.
  */
 WalletObject(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

 // WalletObject 钱包信息
 public WalletObject() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
 private static native int __New();
 
 
 // WalletObject.WalletID 钱包ID
 public final native String getWalletID();
 public final native void setWalletID(String v);
 
 // WalletObject.Entropy 熵
 public final native String getEntropy();
 public final native void setEntropy(String v);
 
 // WalletObject.Seed 种子
 public final native String getSeed();
 public final native void setSeed(String v);
 
 /**
  * Equal only when WalletID, Entropy and Seed all match; a null string matches only another null.
  */
 @Override public boolean equals(Object o) {
     if (o == null || !(o instanceof WalletObject)) {
         return false;
     }
     WalletObject that = (WalletObject)o;
                    String thisWalletID = this.getWalletID();
        String thatWalletID = that.getWalletID();
        if (thisWalletID == null) {
            if (thatWalletID != null) {
                return false;
            }
        } else if (!thisWalletID.equals(thatWalletID)) {
            return false;
        }
                String thisEntropy = this.getEntropy();
        String thatEntropy = that.getEntropy();
        if (thisEntropy == null) {
            if (thatEntropy != null) {
                return false;
            }
        } else if (!thisEntropy.equals(thatEntropy)) {
            return false;
        }
                String thisSeed = this.getSeed();
        String thatSeed = that.getSeed();
        if (thisSeed == null) {
            if (thatSeed != null) {
                return false;
            }
        } else if (!thisSeed.equals(thatSeed)) {
            return false;
        }
         return true;
 }

 /**
  * Same three fields as equals, read live, so a field changed after insertion into a hash set
  * moves its bucket.
  */
 @Override public int hashCode() {
     return java.util.Arrays.hashCode(new Object[] {getWalletID(), getEntropy(), getSeed()});
 }

 /**
  * Prints every field, with the entropy and seed masked, e.g.
  * "WalletObject{WalletID:null,Entropy:null,Seed:null,}".
  */
 @Override public String toString() {
     StringBuilder b = new StringBuilder();
     b.append("WalletObject").append("{");
             b.append("WalletID:").append(getWalletID()).append(",");
        b.append("Entropy:").append("***").append(",");
        b.append("Seed:").append("***").append(",");
         return b.append("}").toString();
 }
}
