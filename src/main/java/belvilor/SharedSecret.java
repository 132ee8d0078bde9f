/*
 * Wraps a native-side pair of byte arrays, First and Second, exposed only through native getters
 * and setters. Equality and hashing work on array contents, so two proxies holding equal bytes
 * compare equal whatever their refnums.
 */
package belvilor;

import go.Seq;

import java.util.Arrays;

// Java proxy for the Go type SharedSecret.
public final class SharedSecret implements Seq.Proxy {
	static { Belvilor.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
	    Seq.incGoRef(refnum, this);
	    return refnum;
	}
	
	SharedSecret(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	public SharedSecret() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	/**
	 * Arrays.equals compares by content, and a null array matches only a null array in the same
	 * field.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof SharedSecret)) {
			return false;
		}
		SharedSecret proxy = (SharedSecret)o;
		byte[] b1 = getFirst();
		byte[] b2 = proxy.getFirst();
		if (b1 == null) {
			if (b2 != null) {
				return false;
			}
		} else if (!Arrays.equals(b1, b2)) {
			return false;
		}
		byte[] b3 = getSecond();
		byte[] b4 = proxy.getSecond();
		if (b3 == null) {
			if (b4 != null) {
				return false;
			}
		} else if (!Arrays.equals(b3, b4)) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		// deepHashCode hashes array contents, which keeps the hash consistent with the
		// content-based equals.
		return Arrays.deepHashCode(new Object[] {getFirst(), getSecond()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("SharedSecret").append("{");
		// Appending a byte array uses its default Object form, type and identity hash, so the
		// bytes themselves do not appear in the output.
		b.append("First:").append(getFirst()).append(",");
		b.append("Second:").append(getSecond()).append(",");
		return b.append("}").toString();
	}
	
	public final native byte[] getFirst();
	
	public final native void setFirst(byte[] v);
	
	public final native byte[] getSecond();
	
	public final native void setSecond(byte[] v);
}
