/*
 * Java handle for a native object with from, receiver, two stake strings and a long transfer
 * value, reached through native accessors. The public constructor makes the object through __New,
 * the package one wraps an existing refnum, and both register with Seq. equals checks the four
 * strings in order and then the transfer value, returning false at the first difference; hashCode
 * and toString read the same getters.
 */
package vex;

import go.Seq;

public final class DelegateBWInfo implements Seq.Proxy {
	static {
		Vex.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	DelegateBWInfo(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public DelegateBWInfo() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	/**
	 * Accessors are native, so each call goes to the native object and the values are never held
	 * in this class.
	 */
	public final native String getFrom();

	public final native void setFrom(String v);

	public final native String getReceiver();

	public final native void setReceiver(String v);

	public final native String getStakeNet();

	public final native void setStakeNet(String v);

	/**
	 * Stake amounts are strings and compare textually, while transfer is a long and compares
	 * numerically.
	 */
	public final native String getStakeCPU();

	public final native void setStakeCPU(String v);

	public final native long getTransfer();

	public final native void setTransfer(long v);

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof DelegateBWInfo)) {
			return false;
		}
		DelegateBWInfo that = (DelegateBWInfo) o;
		{
			String thisFrom = getFrom();
			String thatFrom = that.getFrom();
			// Two nulls count as equal; a null against a non-null does not.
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
			String thisStakeNet = getStakeNet();
			String thatStakeNet = that.getStakeNet();
			if (thisStakeNet == null) {
				if (thatStakeNet != null) {
					return false;
				}
			} else if (!thisStakeNet.equals(thatStakeNet)) {
				return false;
			}
		}
		{
			String thisStakeCPU = getStakeCPU();
			String thatStakeCPU = that.getStakeCPU();
			if (thisStakeCPU == null) {
				if (thatStakeCPU != null) {
					return false;
				}
			} else if (!thisStakeCPU.equals(thatStakeCPU)) {
				return false;
			}
		}
		// A primitive comparison, so no null case arises for transfer.
		if (getTransfer() != that.getTransfer()) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Transfer is boxed to Long inside the array, so it feeds the hash like the string fields
		// do.
		return java.util.Arrays
				.hashCode(new Object[] { getFrom(), getReceiver(), getStakeNet(), getStakeCPU(), getTransfer() });
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("DelegateBWInfo").append("{");
		b.append("From:").append(getFrom()).append(",");
		b.append("Receiver:").append(getReceiver()).append(",");
		b.append("StakeNet:").append(getStakeNet()).append(",");
		b.append("StakeCPU:").append(getStakeCPU()).append(",");
		b.append("Transfer:").append(getTransfer()).append(",");
		// Example: DelegateBWInfo{From:a,Receiver:b,StakeNet:1,StakeCPU:2,Transfer:0,}, with the
		// transfer printed as a decimal long.
		return b.append("}").toString();
	}
}
