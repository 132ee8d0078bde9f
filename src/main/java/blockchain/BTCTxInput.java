package blockchain;

import go.Seq;

// BTCTxInput 交易参数

public final class BTCTxInput implements Seq.Proxy {
 static { Blockchain.touch(); }
 /**
  * Handle to the Go-side value. All nine fields live there and are fetched by native calls on each
  * access.
  */
 private final int refnum;

 /**
  * Raises the Go reference count before handing the handle to native code, so the value outlives
  * the call.
  */
 @Override public final int incRefnum() {
     Seq.incGoRef(refnum, this);
     return refnum;
 }

 /**
  * Wraps a handle returned from native code; tracking ties the Go value's lifetime to this proxy.
  */
 BTCTxInput(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

 // BTCTxInput 交易参数
 public BTCTxInput() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
 private static native int __New();
 
 
 // BTCTxInput.CoinType 币种
 public final native String getCoinType();
 public final native void setCoinType(String v);
 
 // BTCTxInput.ChangeAddress 找零地址
 public final native String getChangeAddress();
 public final native void setChangeAddress(String v);
 
 // BTCTxInput.Fee 手续费
 public final native long getFee();
 public final native void setFee(long v);
 
 // BTCTxInput.BlockHash 区块hash
 public final native String getBlockHash();
 public final native void setBlockHash(String v);
 
 // BTCTxInput.Dust 尘埃输出
 public final native long getDust();
 public final native void setDust(long v);
 
 // BTCTxInput.OmniAddress omni地址
 public final native String getOmniAddress();
 public final native void setOmniAddress(String v);
 
 // BTCTxInput.OmniCurrencyID omni代币id
 public final native long getOmniCurrencyID();
 public final native void setOmniCurrencyID(long v);
 
 // BTCTxInput.OmniAmount omni代币数量
 public final native long getOmniAmount();
 public final native void setOmniAmount(long v);
 
 // BTCTxInput.NeedOmniOut 是否需要omni输出
 public final native long getNeedOmniOut();
 public final native void setNeedOmniOut(long v);
 
 /**
  * Compares the nine fields in declaration order and stops at the first difference. Strings treat
  * null as equal only to null; the numeric fields compare as plain longs.
  */
 @Override public boolean equals(Object o) {
     if (o == null || !(o instanceof BTCTxInput)) {
         return false;
     }
     BTCTxInput that = (BTCTxInput)o;
                    String thisCoinType = this.getCoinType();
        String thatCoinType = that.getCoinType();
        if (thisCoinType == null) {
            if (thatCoinType != null) {
                return false;
            }
        } else if (!thisCoinType.equals(thatCoinType)) {
            return false;
        }
                String thisChangeAddress = this.getChangeAddress();
        String thatChangeAddress = that.getChangeAddress();
        if (thisChangeAddress == null) {
            if (thatChangeAddress != null) {
                return false;
            }
        } else if (!thisChangeAddress.equals(thatChangeAddress)) {
            return false;
        }
                // Fee and Dust compare as raw long values, so 0 and an unset field are the same.
                if (this.getFee() != that.getFee()) {
			return false;
		}
                String thisBlockHash = this.getBlockHash();
        String thatBlockHash = that.getBlockHash();
        if (thisBlockHash == null) {
            if (thatBlockHash != null) {
                return false;
            }
        } else if (!thisBlockHash.equals(thatBlockHash)) {
            return false;
        }
                if (this.getDust() != that.getDust()) {
			return false;
		}
                String thisOmniAddress = this.getOmniAddress();
        String thatOmniAddress = that.getOmniAddress();
        if (thisOmniAddress == null) {
            if (thatOmniAddress != null) {
                return false;
            }
        } else if (!thisOmniAddress.equals(thatOmniAddress)) {
            return false;
        }
                if (this.getOmniCurrencyID() != that.getOmniCurrencyID()) {
			return false;
		}
                if (this.getOmniAmount() != that.getOmniAmount()) {
			return false;
		}
                if (this.getNeedOmniOut() != that.getNeedOmniOut()) {
			return false;
		}
         return true;
 }

 @Override public int hashCode() {
     // Uses the same nine fields as equals, so equal inputs hash alike. The values are read live,
     // so changing a field after insertion into a hash set moves its bucket.
     return java.util.Arrays.hashCode(new Object[] {getCoinType(), getChangeAddress(), getFee(), getBlockHash(), getDust(), getOmniAddress(), getOmniCurrencyID(), getOmniAmount(), getNeedOmniOut()});
 }

 /**
  * Each field is followed by a comma, so the output ends like "...,NeedOmniOut:0,}". A null string
  * prints as "null".
  */
 @Override public String toString() {
     StringBuilder b = new StringBuilder();
     b.append("BTCTxInput").append("{");
             b.append("CoinType:").append(getCoinType()).append(",");
        b.append("ChangeAddress:").append(getChangeAddress()).append(",");
        b.append("Fee:").append(getFee()).append(",");
        b.append("BlockHash:").append(getBlockHash()).append(",");
        b.append("Dust:").append(getDust()).append(",");
        b.append("OmniAddress:").append(getOmniAddress()).append(",");
        b.append("OmniCurrencyID:").append(getOmniCurrencyID()).append(",");
        b.append("OmniAmount:").append(getOmniAmount()).append(",");
        b.append("NeedOmniOut:").append(getNeedOmniOut()).append(",");
         return b.append("}").toString();
 }
}
