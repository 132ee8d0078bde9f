/*
 * Java handle for a native object holding one public key string, reached through native accessors.
 * Both constructors register it with Seq; the public one makes the object through __New. equals,
 * hashCode and toString all go through getPublicKey.
 */
package vex;

import go.Seq;

public final class KeyWeightInfo implements Seq.Proxy {
	static {
		Vex.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	KeyWeightInfo(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public KeyWeightInfo() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	/**
	 * Native accessor; each call reads the value from the native object.
	 */
	public final native String getPublicKey();

	public final native void setPublicKey(String v);

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof KeyWeightInfo)) {
			return false;
		}
		KeyWeightInfo that = (KeyWeightInfo) o;
		{
			String thisPublicKey = getPublicKey();
			String thatPublicKey = that.getPublicKey();
			// Two null keys are equal; a null on one side only is not.
			if (thisPublicKey == null) {
				if (thatPublicKey != null) {
					return false;
				}
			} else if (!thisPublicKey.equals(thatPublicKey)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Same single value as equals, so equal objects hash alike.
		return java.util.Arrays.hashCode(new Object[] { getPublicKey() });
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("KeyWeightInfo").append("{");
		b.append("PublicKey:").append(getPublicKey()).append(",");
		// Example: KeyWeightInfo{PublicKey:k,}, with null shown as null.
		return b.append("}").toString();
	}
}
