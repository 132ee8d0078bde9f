/*
 * Wraps a native-side object that exposes no fields or methods to Java; it only carries a refnum
 * and implements SmartContractInterface.
 */
package belvilor;

import go.Seq;

import java.util.Arrays;

// Java proxy for the Go type SmartContract.
public final class SmartContract implements Seq.Proxy, SmartContractInterface {
	static { Belvilor.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
	    Seq.incGoRef(refnum, this);
	    return refnum;
	}
	
	SmartContract(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	public SmartContract() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	/**
	 * There are no fields to compare, so any two SmartContract instances are equal.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof SmartContract)) {
			return false;
		}
		SmartContract proxy = (SmartContract)o;
		return true;
	}
	
	@Override public int hashCode() {
		// Arrays.hashCode of an empty array is 1, which matches the rule that all instances are
		// equal.
		return Arrays.hashCode(new Object[] {});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("SmartContract").append("{");
		return b.append("}").toString();
	}
}
