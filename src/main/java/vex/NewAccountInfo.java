/*
 * Java handle for a native object holding creator and name strings behind native accessors. The
 * public constructor makes the object through __New, the package one wraps an existing refnum, and
 * both register with Seq. equals compares creator and then name; hashCode and toString use the
 * same getters.
 */
package vex;

import go.Seq;

public final class NewAccountInfo implements Seq.Proxy {
	static {
		Vex.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	NewAccountInfo(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public NewAccountInfo() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	/**
	 * Accessors cross into native code, so values are fetched on every call.
	 */
	public final native String getCreator();

	public final native void setCreator(String v);

	public final native String getName();

	public final native void setName(String v);

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof NewAccountInfo)) {
			return false;
		}
		NewAccountInfo that = (NewAccountInfo) o;
		{
			String thisCreator = getCreator();
			String thatCreator = that.getCreator();
			// A null creator matches only a null creator.
			if (thisCreator == null) {
				if (thatCreator != null) {
					return false;
				}
			} else if (!thisCreator.equals(thatCreator)) {
				return false;
			}
		}
		{
			String thisName = getName();
			String thatName = that.getName();
			if (thisName == null) {
				if (thatName != null) {
					return false;
				}
			} else if (!thisName.equals(thatName)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Combines the same two values equals compares.
		return java.util.Arrays.hashCode(new Object[] { getCreator(), getName() });
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("NewAccountInfo").append("{");
		b.append("Creator:").append(getCreator()).append(",");
		b.append("Name:").append(getName()).append(",");
		// Example: NewAccountInfo{Creator:c,Name:n,}, with a trailing comma.
		return b.append("}").toString();
	}
}
