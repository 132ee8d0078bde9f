/*
 * Wraps a native transfer record with ten fields: BlockHash, ChainID, From, To, Amount, Fee, Memo,
 * GuarantedID, ExpireTime and PrivateKey. ExpireTime is a long and the rest are strings. None of
 * the values is held in Java: each getter and setter is a native call on the object named by
 * refnum, so equals, hashCode and toString read every field afresh each time. The class's static
 * block runs Alsavio.touch(), so native setup happens before __New or any accessor runs.
 */
package alsavio;

import go.Seq;

import java.util.Arrays;

public final class XWCTransaction implements Seq.Proxy {
    static { Alsavio.touch(); }

    /**
     * Reference number of the native object behind this proxy, registered with Seq by both
     * constructors.
     */
    private final int refnum;

    /**
     * Takes an existing native reference without allocating, and only code in this package can
     * call it.
     */
    XWCTransaction(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Creates a new native record through __New and registers the proxy for it.
     */
    public XWCTransaction() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getBlockHash();
    public final native void setBlockHash(String v);

    public final native String getChainID();
    public final native void setChainID(String v);

    public final native String getFrom();
    public final native void setFrom(String v);

    public final native String getTo();
    public final native void setTo(String v);

    public final native String getAmount();
    public final native void setAmount(String v);

    public final native String getFee();
    public final native void setFee(String v);

    public final native String getMemo();
    public final native void setMemo(String v);

    public final native String getGuarantedID();
    public final native void setGuarantedID(String v);

    /**
     * ExpireTime is a primitive long, so unlike the string fields it can never be null.
     */
    public final native long getExpireTime();
    public final native void setExpireTime(long v);

    public final native String getPrivateKey();
    public final native void setPrivateKey(String v);

    /**
     * Compares the ten fields in declared order and returns false at the first mismatch. The nine
     * string fields treat two nulls as equal and null against non-null as different, while
     * ExpireTime uses plain !=. PrivateKey takes part even though toString hides it.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof XWCTransaction)) {
            return false;
        }
        XWCTransaction proxy = (XWCTransaction)o;
        String thisBlockHash = getBlockHash();
        String thatBlockHash = proxy.getBlockHash();
        if (thisBlockHash == null) {
            if (thatBlockHash != null) {
                return false;
            }
        } else if (!thisBlockHash.equals(thatBlockHash)) {
            return false;
        }
        String thisChainID = getChainID();
        String thatChainID = proxy.getChainID();
        if (thisChainID == null) {
            if (thatChainID != null) {
                return false;
            }
        } else if (!thisChainID.equals(thatChainID)) {
            return false;
        }
        String thisFrom = getFrom();
        String thatFrom = proxy.getFrom();
        if (thisFrom == null) {
            if (thatFrom != null) {
                return false;
            }
        } else if (!thisFrom.equals(thatFrom)) {
            return false;
        }
        String thisTo = getTo();
        String thatTo = proxy.getTo();
        if (thisTo == null) {
            if (thatTo != null) {
                return false;
            }
        } else if (!thisTo.equals(thatTo)) {
            return false;
        }
        String thisAmount = getAmount();
        String thatAmount = proxy.getAmount();
        if (thisAmount == null) {
            if (thatAmount != null) {
                return false;
            }
        } else if (!thisAmount.equals(thatAmount)) {
            return false;
        }
        String thisFee = getFee();
        String thatFee = proxy.getFee();
        if (thisFee == null) {
            if (thatFee != null) {
                return false;
            }
        } else if (!thisFee.equals(thatFee)) {
            return false;
        }
        String thisMemo = getMemo();
        String thatMemo = proxy.getMemo();
        if (thisMemo == null) {
            if (thatMemo != null) {
                return false;
            }
        } else if (!thisMemo.equals(thatMemo)) {
            return false;
        }
        String thisGuarantedID = getGuarantedID();
        String thatGuarantedID = proxy.getGuarantedID();
        if (thisGuarantedID == null) {
            if (thatGuarantedID != null) {
                return false;
            }
        } else if (!thisGuarantedID.equals(thatGuarantedID)) {
            return false;
        }
        long thisExpireTime = getExpireTime();
        long thatExpireTime = proxy.getExpireTime();
        if (thisExpireTime != thatExpireTime) {
            return false;
        }
        String thisPrivateKey = getPrivateKey();
        String thatPrivateKey = proxy.getPrivateKey();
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
        // Folds the same ten fields as equals into the seed 1 as 31*result+hash. ExpireTime is
        // boxed to Long, whose hash is (int)(v ^ (v >>> 32)), so 4294967297 contributes 0. With
        // every field null or zero the result is 31^10, which wraps in int arithmetic to
        // -1796951359.
        return Arrays.hashCode(new Object[]{getBlockHash(), getChainID(), getFrom(), getTo(), getAmount(), getFee(), getMemo(), getGuarantedID(), getExpireTime(), getPrivateKey()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("XWCTransaction").append("{");
        b.append("BlockHash:").append(getBlockHash()).append(",");
        b.append("ChainID:").append(getChainID()).append(",");
        b.append("From:").append(getFrom()).append(",");
        b.append("To:").append(getTo()).append(",");
        b.append("Amount:").append(getAmount()).append(",");
        b.append("Fee:").append(getFee()).append(",");
        b.append("Memo:").append(getMemo()).append(",");
        b.append("GuarantedID:").append(getGuarantedID()).append(",");
        // ExpireTime prints as a decimal number; string fields that are null print as "null".
        b.append("ExpireTime:").append(getExpireTime()).append(",");
        // Prints *** instead of the key so the text never reveals it.
        b.append("PrivateKey:").append("***").append(",");
        return b.append("}").toString();
    }

    /**
     * Raises the native reference count through Seq.incGoRef and returns refnum unchanged.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private static native int __New();
}
