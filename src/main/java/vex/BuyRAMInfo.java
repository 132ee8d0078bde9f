/*
 * Java handle for a native object holding payer, receiver and quant, all as strings behind native
 * accessors. The public constructor makes the object through __New, the package one wraps an
 * existing refnum, and both register with Seq. Equality compares the three values in order and
 * stops at the first mismatch; hashCode and toString use the same getters.
 */
package vex;

import go.Seq;

public final class BuyRAMInfo implements Seq.Proxy {
	static {
		Vex.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	BuyRAMInfo(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public BuyRAMInfo() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	/**
	 * Each accessor crosses into native code, so every read fetches the current value rather than
	 * a cached copy.
	 */
	public final native String getPayer();

	public final native void setPayer(String v);

	public final native String getReceiver();

	public final native void setReceiver(String v);

	/**
	 * Quant is kept as a string, so equality is textual: 1 and 1.0 differ.
	 */
	public final native String getQuant();

	public final native void setQuant(String v);

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof BuyRAMInfo)) {
			return false;
		}
		BuyRAMInfo that = (BuyRAMInfo) o;
		{
			String thisPayer = getPayer();
			String thatPayer = that.getPayer();
			// A null matches only another null; otherwise String.equals decides.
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
		{
			String thisQuant = getQuant();
			String thatQuant = that.getQuant();
			if (thisQuant == null) {
				if (thatQuant != null) {
					return false;
				}
			} else if (!thisQuant.equals(thatQuant)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Hashes the same three values equals compares, keeping equal objects in the same bucket.
		return java.util.Arrays.hashCode(new Object[] { getPayer(), getReceiver(), getQuant() });
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("BuyRAMInfo").append("{");
		b.append("Payer:").append(getPayer()).append(",");
		b.append("Receiver:").append(getReceiver()).append(",");
		b.append("Quant:").append(getQuant()).append(",");
		// Example: BuyRAMInfo{Payer:a,Receiver:b,Quant:5,} — each field is followed by a comma.
		return b.append("}").toString();
	}
}
