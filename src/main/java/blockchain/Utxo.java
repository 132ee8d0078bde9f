package blockchain;

import go.Seq;

// Utxo utxo的基本信息

public final class Utxo implements Seq.Proxy {
 static { Blockchain.touch(); }
 /**
  * Handle to the Go-side value. All seven fields are fetched through native calls on each access.
  */
 private final int refnum;

 /**
  * Raises the Go reference count before handing the handle to native code, so the value stays
  * alive.
  */
 @Override public final int incRefnum() {
     Seq.incGoRef(refnum, this);
     return refnum;
 }

 /**
  * Wraps a handle returned from native code; tracking ties the Go value's lifetime to this proxy.
  */
 Utxo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

 // Utxo utxo的基本信息
 public Utxo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
 private static native int __New();
 
 
 // Utxo.Address utxo对应的地址
 public final native String getAddress();
 public final native void setAddress(String v);
 
 // Utxo.TxID 这个utxo是哪个交易打包进去
 public final native String getTxID();
 public final native void setTxID(String v);
 
 // Utxo.OutputIndex 交易的哪个output的utxo
 public final native long getOutputIndex();
 public final native void setOutputIndex(long v);
 
 // Utxo.PkScript 输出脚本
 public final native String getPkScript();
 public final native void setPkScript(String v);
 
 // Utxo.Satoshis 该utxo的金额
 public final native long getSatoshis();
 public final native void setSatoshis(long v);
 
 // Utxo.PublicKey 公钥
 public final native String getPublicKey();
 public final native void setPublicKey(String v);
 
 // Utxo.PrivateKey 私钥
 public final native String getPrivateKey();
 public final native void setPrivateKey(String v);
 
 /**
  * Compares all seven fields, not just TxID and OutputIndex. Two entries for the same output
  * differ if their key or script strings differ.
  */
 @Override public boolean equals(Object o) {
     if (o == null || !(o instanceof Utxo)) {
         return false;
     }
     Utxo that = (Utxo)o;
                    String thisAddress = this.getAddress();
        String thatAddress = that.getAddress();
        if (thisAddress == null) {
            if (thatAddress != null) {
                return false;
            }
        } else if (!thisAddress.equals(thatAddress)) {
            return false;
        }
                String thisTxID = this.getTxID();
        String thatTxID = that.getTxID();
        if (thisTxID == null) {
            if (thatTxID != null) {
                return false;
            }
        } else if (!thisTxID.equals(thatTxID)) {
            return false;
        }
                // Compared as a raw long, so output 0 and an unset index are the same.
                if (this.getOutputIndex() != that.getOutputIndex()) {
			return false;
		}
                String thisPkScript = this.getPkScript();
        String thatPkScript = that.getPkScript();
        if (thisPkScript == null) {
            if (thatPkScript != null) {
                return false;
            }
        } else if (!thisPkScript.equals(thatPkScript)) {
            return false;
        }
                if (this.getSatoshis() != that.getSatoshis()) {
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
                String thisPrivateKey = this.getPrivateKey();
        String thatPrivateKey = that.getPrivateKey();
        if (thisPrivateKey == null) {
            if (thatPrivateKey != null) {
                return false;
            }
        } else if (!thisPrivateKey.equals(thatPrivateKey)) {
            return false;
        }
         return true;
 }

 @Override public int hashCode() {
     // Same seven fields as equals, so equal entries hash alike. The values are read live, so a
     // field changed after insertion into a hash set moves its bucket.
     return java.util.Arrays.hashCode(new Object[] {getAddress(), getTxID(), getOutputIndex(), getPkScript(), getSatoshis(), getPublicKey(), getPrivateKey()});
 }

 /**
  * Prints every field, with the private key masked, each followed by a comma, e.g.
  * "...,Satoshis:1000,...,PrivateKey:null,}".
  */
 @Override public String toString() {
     StringBuilder b = new StringBuilder();
     b.append("Utxo").append("{");
             b.append("Address:").append(getAddress()).append(",");
        b.append("TxID:").append(getTxID()).append(",");
        b.append("OutputIndex:").append(getOutputIndex()).append(",");
        b.append("PkScript:").append(getPkScript()).append(",");
        b.append("Satoshis:").append(getSatoshis()).append(",");
        b.append("PublicKey:").append(getPublicKey()).append(",");
        b.append("PrivateKey:").append("***").append(",");
         return b.append("}").toString();
 }
}
