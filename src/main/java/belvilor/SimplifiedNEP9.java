/*
 * Wraps a native-side record with a recipient string, an asset string and a double amount, reached
 * only through native accessors. Both constructors register the proxy with Seq. equals, hashCode
 * and toString rebuild their results from fresh getter calls each time.
 */
package belvilor;

import go.Seq;

import java.util.Arrays;

// Java proxy for the Go type SimplifiedNEP9.
public final class SimplifiedNEP9 implements Seq.Proxy {
	static { Belvilor.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
	    Seq.incGoRef(refnum, this);
	    return refnum;
	}
	
	SimplifiedNEP9(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	public SimplifiedNEP9() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	/**
	 * Fields are checked in the order To, Asset, Amount, and the first mismatch returns false; a
	 * null string equals only null.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof SimplifiedNEP9)) {
			return false;
		}
		SimplifiedNEP9 proxy = (SimplifiedNEP9)o;
		String s1 = getTo();
		String s2 = proxy.getTo();
		if (s1 == null) {
			if (s2 != null) {
				return false;
			}
		} else if (!s1.equals(s2)) {
			return false;
		}
		String s3 = getAsset();
		String s4 = proxy.getAsset();
		if (s3 == null) {
			if (s4 != null) {
				return false;
			}
		} else if (!s3.equals(s4)) {
			return false;
		}
		if (getAmount() != proxy.getAmount()) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		// The double amount is boxed to Double before hashing, alongside the two strings.
		return Arrays.hashCode(new Object[] {getTo(), getAsset(), getAmount()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("SimplifiedNEP9").append("{");
		b.append("To:").append(getTo()).append(",");
		b.append("Asset:").append(getAsset()).append(",");
		// Output ends with a trailing comma, for example SimplifiedNEP9{To:x,Asset:y,Amount:1.5,}.
		b.append("Amount:").append(getAmount()).append(",");
		return b.append("}").toString();
	}
	
	public final native String getTo();
	
	public final native void setTo(String v);
	
	public final native String getAsset();
	
	public final native void setAsset(String v);
	
	public final native double getAmount();
	
	public final native void setAmount(double v);
}
