/*
 * Wraps a native message record with To, From, Value, GasLimit, GasFeeCap, GasPremium and Params.
 * Six of these are strings and GasLimit is a long. No field lives in Java: each getter and setter
 * crosses to the native object named by refnum, so equals, hashCode and toString re-read every
 * value on each call. Loading the class runs Alsavio.touch() first, so native setup precedes __New
 * or any accessor.
 */
package alsavio;

import go.Seq;

import java.util.Arrays;

public final class FILInfo implements Seq.Proxy {
    static { Alsavio.touch(); }

    /**
     * Reference number of the native object behind this proxy; both constructors register it with
     * Seq.
     */
    private final int refnum;

    /**
     * Adopts an existing native reference instead of allocating, and only code in this package can
     * call it.
     */
    FILInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    /**
     * Allocates a new native record through __New before registering the proxy.
     */
    public FILInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getTo();
    public final native void setTo(String v);

    public final native String getFrom();
    public final native void setFrom(String v);

    public final native String getValue();
    public final native void setValue(String v);

    /**
     * GasLimit is a primitive long, so it has no null state, unlike the string fields.
     */
    public final native long getGasLimit();
    public final native void setGasLimit(long v);

    public final native String getGasFeeCap();
    public final native void setGasFeeCap(String v);

    public final native String getGasPremium();
    public final native void setGasPremium(String v);

    public final native String getParams();
    public final native void setParams(String v);

    /**
     * Checks fields in declared order and returns false at the first difference. String fields
     * treat two nulls as equal, while GasLimit is compared directly with !=.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof FILInfo)) {
            return false;
        }
        FILInfo proxy = (FILInfo)o;
        String thisTo = getTo();
        String thatTo = proxy.getTo();
        if (thisTo == null) {
            if (thatTo != null) {
                return false;
            }
        } else if (!thisTo.equals(thatTo)) {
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
        String thisValue = getValue();
        String thatValue = proxy.getValue();
        if (thisValue == null) {
            if (thatValue != null) {
                return false;
            }
        } else if (!thisValue.equals(thatValue)) {
            return false;
        }
        long thisGasLimit = getGasLimit();
        long thatGasLimit = proxy.getGasLimit();
        if (thisGasLimit != thatGasLimit) {
            return false;
        }
        String thisGasFeeCap = getGasFeeCap();
        String thatGasFeeCap = proxy.getGasFeeCap();
        if (thisGasFeeCap == null) {
            if (thatGasFeeCap != null) {
                return false;
            }
        } else if (!thisGasFeeCap.equals(thatGasFeeCap)) {
            return false;
        }
        String thisGasPremium = getGasPremium();
        String thatGasPremium = proxy.getGasPremium();
        if (thisGasPremium == null) {
            if (thatGasPremium != null) {
                return false;
            }
        } else if (!thisGasPremium.equals(thatGasPremium)) {
            return false;
        }
        String thisParams = getParams();
        String thatParams = proxy.getParams();
        if (thisParams == null) {
            if (thatParams != null) {
                return false;
            }
        } else if (!thisParams.equals(thatParams)) {
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        // GasLimit is boxed to Long, whose hash is (int)(v ^ (v >>> 32)). With every string null
        // and GasLimit 0, each element adds 0, so the result is 31^7, which wraps in int
        // arithmetic to 1742810335.
        return Arrays.hashCode(new Object[]{getTo(), getFrom(), getValue(), getGasLimit(), getGasFeeCap(), getGasPremium(), getParams()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("FILInfo").append("{");
        b.append("To:").append(getTo()).append(",");
        b.append("From:").append(getFrom()).append(",");
        b.append("Value:").append(getValue()).append(",");
        b.append("GasLimit:").append(getGasLimit()).append(",");
        b.append("GasFeeCap:").append(getGasFeeCap()).append(",");
        b.append("GasPremium:").append(getGasPremium()).append(",");
        // Every field, Params included, is printed unmasked, and a null prints as "null".
        b.append("Params:").append(getParams()).append(",");
        return b.append("}").toString();
    }

    /**
     * Raises the native reference count through Seq.incGoRef and returns the same refnum.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    private static native int __New();
}
