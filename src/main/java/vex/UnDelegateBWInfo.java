/*
 * Java handle for a native object holding from, receiver and two unstake amounts as strings,
 * reached through native accessors. The public constructor makes the object through __New, the
 * package one wraps an existing refnum, and both register with Seq. equals compares the four
 * values in order and stops at the first difference; hashCode and toString read them the same way.
 */
package vex;

import go.Seq;

public final class UnDelegateBWInfo implements Seq.Proxy {
	static {
		Vex.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	UnDelegateBWInfo(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public UnDelegateBWInfo() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	/**
	 * Accessors are native, so every read goes to the native object.
	 */
	public final native String getFrom();

	public final native void setFrom(String v);

	public final native String getReceiver();

	public final native void setReceiver(String v);

	/**
	 * Unstake amounts are strings and compare textually, so 1 and 01 differ.
	 */
	public final native String getUnstakeNet();

	public final native void setUnstakeNet(String v);

	public final native String getUnstakeCPU();

	public final native void setUnstakeCPU(String v);

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof UnDelegateBWInfo)) {
			return false;
		}
		UnDelegateBWInfo that = (UnDelegateBWInfo) o;
		{
			String thisFrom = getFrom();
			String thatFrom = that.getFrom();
			// Two nulls are equal; a null against a value is not.
			if (thisFrom == null) {
				if (thatFrom != null) {
					return false;
				}
			} else if (!thisFrom.equals(thatFrom)) {
				return false;
			}
		}
		{
			String thisReceiver = getReceiver();
			String thatReceiver = that.getReceiver();
			if (thisReceiver == null) {
				if (thatReceiver != null) {
					return false;
				}
			} else if (!thisReceiver.equals(thatReceiver)) {
				return false;
			}
		}
		{
			String thisUnstakeNet = getUnstakeNet();
			String thatUnstakeNet = that.getUnstakeNet();
			if (thisUnstakeNet == null) {
				if (thatUnstakeNet != null) {
					return false;
				}
			} else if (!thisUnstakeNet.equals(thatUnstakeNet)) {
				return false;
			}
		}
		{
			String thisUnstakeCPU = getUnstakeCPU();
			String thatUnstakeCPU = that.getUnstakeCPU();
			if (thisUnstakeCPU == null) {
				if (thatUnstakeCPU != null) {
					return false;
				}
			} else if (!thisUnstakeCPU.equals(thatUnstakeCPU)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Hashes the four values equals compares, so equal objects share a hash.
		return java.util.Arrays.hashCode(new Object[] { getFrom(), getReceiver(), getUnstakeNet(), getUnstakeCPU() });
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("UnDelegateBWInfo").append("{");
		b.append("From:").append(getFrom()).append(",");
		b.append("Receiver:").append(getReceiver()).append(",");
		b.append("UnstakeNet:").append(getUnstakeNet()).append(",");
		b.append("UnstakeCPU:").append(getUnstakeCPU()).append(",");
		// Example: UnDelegateBWInfo{From:a,Receiver:b,UnstakeNet:1,UnstakeCPU:2,}.
		return b.append("}").toString();
	}
}
