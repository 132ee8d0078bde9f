/*
 * Java handle for a native object holding from, to, quantity and memo strings behind native
 * accessors. The public constructor makes the object through __New, the package one wraps an
 * existing refnum, and both register with Seq. equals compares the four strings in that order and
 * returns false at the first mismatch, while hashCode and toString read the same getters.
 */
package vex;

import go.Seq;

public final class TransferInfo implements Seq.Proxy {
	static {
		Vex.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	TransferInfo(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public TransferInfo() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	/**
	 * Each accessor is native, so the values live in the native object and are read afresh per
	 * call.
	 */
	public final native String getFrom();

	public final native void setFrom(String v);

	public final native String getTo();

	public final native void setTo(String v);

	/**
	 * Quantity is a string, so 1 and 1.0 compare unequal.
	 */
	public final native String getQuantity();

	public final native void setQuantity(String v);

	public final native String getMemo();

	public final native void setMemo(String v);

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof TransferInfo)) {
			return false;
		}
		TransferInfo that = (TransferInfo) o;
		{
			String thisFrom = getFrom();
			String thatFrom = that.getFrom();
			// A null matches only another null; otherwise String.equals decides.
			if (thisFrom == null) {
				if (thatFrom != null) {
					return false;
				}
			} else if (!thisFrom.equals(thatFrom)) {
				return false;
			}
		}
		{
			String thisTo = getTo();
			String thatTo = that.getTo();
			if (thisTo == null) {
				if (thatTo != null) {
					return false;
				}
			} else if (!thisTo.equals(thatTo)) {
				return false;
			}
		}
		{
			String thisQuantity = getQuantity();
			String thatQuantity = that.getQuantity();
			if (thisQuantity == null) {
				if (thatQuantity != null) {
					return false;
				}
			} else if (!thisQuantity.equals(thatQuantity)) {
				return false;
			}
		}
		{
			String thisMemo = getMemo();
			String thatMemo = that.getMemo();
			if (thisMemo == null) {
				if (thatMemo != null) {
					return false;
				}
			} else if (!thisMemo.equals(thatMemo)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Built from the same four getters equals uses, so equal objects hash alike.
		return java.util.Arrays.hashCode(new Object[] { getFrom(), getTo(), getQuantity(), getMemo() });
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("TransferInfo").append("{");
		b.append("From:").append(getFrom()).append(",");
		b.append("To:").append(getTo()).append(",");
		b.append("Quantity:").append(getQuantity()).append(",");
		b.append("Memo:").append(getMemo()).append(",");
		// Example: TransferInfo{From:a,To:b,Quantity:1,Memo:m,}; an empty memo shows as Memo:, and
		// a null one as Memo:null.
		return b.append("}").toString();
	}
}
