/*
 * Java handle for a native object holding account and bytes strings, read and written through
 * native accessors. Both constructors register it with Seq; the public one makes the object
 * through __New. equals compares account and then bytes, and hashCode and toString read the same
 * getters.
 */
package vex;

import go.Seq;

public final class SellRAMInfo implements Seq.Proxy {
	static {
		Vex.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	SellRAMInfo(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public SellRAMInfo() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	public final native String getAccount();

	public final native void setAccount(String v);

	/**
	 * Bytes is a string, so equality on it is textual rather than numeric.
	 */
	public final native String getBytes();

	public final native void setBytes(String v);

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof SellRAMInfo)) {
			return false;
		}
		SellRAMInfo that = (SellRAMInfo) o;
		{
			String thisAccount = getAccount();
			String thatAccount = that.getAccount();
			// Two null accounts are equal; a null on one side only is not.
			if (thisAccount == null) {
				if (thatAccount != null) {
					return false;
				}
			} else if (!thisAccount.equals(thatAccount)) {
				return false;
			}
		}
		{
			String thisBytes = getBytes();
			String thatBytes = that.getBytes();
			if (thisBytes == null) {
				if (thatBytes != null) {
					return false;
				}
			} else if (!thisBytes.equals(thatBytes)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Hashes the two values equals compares.
		return java.util.Arrays.hashCode(new Object[] { getAccount(), getBytes() });
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("SellRAMInfo").append("{");
		b.append("Account:").append(getAccount()).append(",");
		b.append("Bytes:").append(getBytes()).append(",");
		// Example: SellRAMInfo{Account:a,Bytes:10,}.
		return b.append("}").toString();
	}
}
