/*
 * Java handle for a native object holding a payer string and a receiver string, which are read and
 * written through native accessors. The public constructor makes the object through __New and
 * registers it with Seq; the package constructor registers an existing refnum. equals, hashCode
 * and toString all read both values through the getters.
 */
package vex;

import go.Seq;

public final class BuyRAMBytes implements Seq.Proxy {
	static {
		Vex.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		// Adds a Seq reference for this handle before giving out its number.
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	BuyRAMBytes(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public BuyRAMBytes() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	public final native String getPayer();

	public final native void setPayer(String v);

	public final native String getReceiver();

	public final native void setReceiver(String v);

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof BuyRAMBytes)) {
			return false;
		}
		BuyRAMBytes that = (BuyRAMBytes) o;
		{
			String thisPayer = getPayer();
			String thatPayer = that.getPayer();
			// Two null payers count as equal; a null on one side only does not.
			if (thisPayer == null) {
				if (thatPayer != null) {
					return false;
				}
			} else if (!thisPayer.equals(thatPayer)) {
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
		return true;
	}

	@Override
	public int hashCode() {
		// Built from the same getters equals compares, so equal objects hash alike.
		return java.util.Arrays.hashCode(new Object[] { getPayer(), getReceiver() });
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("BuyRAMBytes").append("{");
		b.append("Payer:").append(getPayer()).append(",");
		b.append("Receiver:").append(getReceiver()).append(",");
		// For payer a and receiver b the result is BuyRAMBytes{Payer:a,Receiver:b,}, with a
		// trailing comma; a null value prints as null.
		return b.append("}").toString();
	}
}
