package blockchain;

import go.Seq;

// TransactionBTC 交易hash及交易hex

public final class TransactionBTC implements Seq.Proxy {
 static { Blockchain.touch(); }
 /**
  * Handle to the Go-side value. TxID and HexTx are read through native calls, not stored here.
  */
 private final int refnum;

 /**
  * Raises the Go reference count before the handle is passed to native code.
  */
 @Override public final int incRefnum() {
     Seq.incGoRef(refnum, this);
     return refnum;
 }

 TransactionBTC(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

 // TransactionBTC 交易hash及交易hex
 public TransactionBTC() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
 private static native int __New();
 
 
 // TransactionBTC.TxID 交易hash
 public final native String getTxID();
 public final native void setTxID(String v);
 
 // TransactionBTC.HexTx 交易的hex序列
 public final native String getHexTx();
 public final native void setHexTx(String v);
 
 /**
  * Equal only when both TxID and HexTx match. A null string matches only another null.
  */
 @Override public boolean equals(Object o) {
     if (o == null || !(o instanceof TransactionBTC)) {
         return false;
     }
     TransactionBTC that = (TransactionBTC)o;
                    String thisTxID = this.getTxID();
        String thatTxID = that.getTxID();
        if (thisTxID == null) {
            if (thatTxID != null) {
                return false;
            }
        } else if (!thisTxID.equals(thatTxID)) {
            return false;
        }
                String thisHexTx = this.getHexTx();
        String thatHexTx = that.getHexTx();
        if (thisHexTx == null) {
            if (thatHexTx != null) {
                return false;
            }
        } else if (!thisHexTx.equals(thatHexTx)) {
            return false;
        }
         return true;
 }

 @Override public int hashCode() {
     return java.util.Arrays.hashCode(new Object[] {getTxID(), getHexTx()});
 }

 /**
  * Prints both fields, each followed by a comma, e.g. "TransactionBTC{TxID:null,HexTx:null,}".
  */
 @Override public String toString() {
     StringBuilder b = new StringBuilder();
     b.append("TransactionBTC").append("{");
             b.append("TxID:").append(getTxID()).append(",");
        b.append("HexTx:").append(getHexTx()).append(",");
         return b.append("}").toString();
 }
}
