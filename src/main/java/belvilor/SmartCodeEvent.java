/*
 * Wraps a native-side event record with a transaction hash string and two long values, State and
 * GasConsumed, accessed only through native getters and setters. The value methods compare, hash
 * and print those three fields, reading each one again from the native side on every call.
 */
package belvilor;

import go.Seq;

import java.util.Arrays;

// Java proxy for the Go type SmartCodeEvent.
public final class SmartCodeEvent implements Seq.Proxy {
	static { Belvilor.touch(); }
	
	private final int refnum;
	
	/**
	 * Seq.incGoRef adds a reference for refnum before the number is handed out to the caller.
	 */
	@Override public final int incRefnum() {
	    Seq.incGoRef(refnum, this);
	    return refnum;
	}
	
	SmartCodeEvent(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	public SmartCodeEvent() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	/**
	 * State and gas are primitive longs compared with !=, while the hash string is compared with
	 * equals, and null matches only null.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof SmartCodeEvent)) {
			return false;
		}
		SmartCodeEvent proxy = (SmartCodeEvent)o;
		String s1 = getTxHash();
		String s2 = proxy.getTxHash();
		if (s1 == null) {
			if (s2 != null) {
				return false;
			}
		} else if (!s1.equals(s2)) {
			return false;
		}
		if (getState() != proxy.getState()) {
			return false;
		}
		if (getGasConsumed() != proxy.getGasConsumed()) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		return Arrays.hashCode(new Object[] {getTxHash(), getState(), getGasConsumed()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("SmartCodeEvent").append("{");
		b.append("TxHash:").append(getTxHash()).append(",");
		b.append("State:").append(getState()).append(",");
		b.append("GasConsumed:").append(getGasConsumed()).append(",");
		return b.append("}").toString();
	}
	
	public final native String getTxHash();
	
	public final native void setTxHash(String v);
	
	public final native long getState();
	
	public final native void setState(long v);
	
	public final native long getGasConsumed();
	
	public final native void setGasConsumed(long v);
}
