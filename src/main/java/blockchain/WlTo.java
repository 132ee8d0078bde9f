package blockchain;

import go.Seq;

// WlTo 需要转账的地址

public final class WlTo implements Seq.Proxy {
 static { Blockchain.touch(); }
 /**
  * Handle to the Go-side value. To and Satoshis are read through native calls.
  */
 private final int refnum;

 @Override public final int incRefnum() {
     Seq.incGoRef(refnum, this);
     return refnum;
 }

 WlTo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

 // WlTo 需要转账的地址
 public WlTo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
 private static native int __New();
 
 
 // WlTo.To 收款地址
 public final native String getTo();
 public final native void setTo(String v);
 
 // WlTo.Satoshis 转账金额
 public final native long getSatoshis();
 public final native void setSatoshis(long v);
 
 /**
  * Equal only when the recipient string and the amount both match; a null To matches only another
  * null.
  */
 @Override public boolean equals(Object o) {
     if (o == null || !(o instanceof WlTo)) {
         return false;
     }
     WlTo that = (WlTo)o;
                    String thisTo = this.getTo();
        String thatTo = that.getTo();
        if (thisTo == null) {
            if (thatTo != null) {
                return false;
            }
        } else if (!thisTo.equals(thatTo)) {
            return false;
        }
                if (this.getSatoshis() != that.getSatoshis()) {
			return false;
		}
         return true;
 }

 @Override public int hashCode() {
     return java.util.Arrays.hashCode(new Object[] {getTo(), getSatoshis()});
 }

 /**
  * For a null recipient and 1000 satoshis this prints "WlTo{To:null,Satoshis:1000,}", with the
  * trailing comma kept.
  */
 @Override public String toString() {
     StringBuilder b = new StringBuilder();
     b.append("WlTo").append("{");
             b.append("To:").append(getTo()).append(",");
        b.append("Satoshis:").append(getSatoshis()).append(",");
         return b.append("}").toString();
 }
}
