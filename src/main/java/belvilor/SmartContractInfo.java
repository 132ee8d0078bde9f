/*
 * Wraps a native-side contract description of six strings: AVMHEX, Name, Version, Author, Email
 * and Description, each reached through native getters and setters. Two further native methods,
 * getScriptHash and serialize, return results computed on the native side and are left out of
 * equals, hashCode and toString. Every value method reads all six strings again on each call.
 */
package belvilor;

import go.Seq;

import java.util.Arrays;

// Java proxy for the Go type SmartContractInfo.
public final class SmartContractInfo implements Seq.Proxy {
	static { Belvilor.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
	    Seq.incGoRef(refnum, this);
	    return refnum;
	}
	
	/**
	 * This package-private constructor wraps an existing native object by its refnum, while the
	 * public one below asks __New for a fresh one; both register with Seq.
	 */
	SmartContractInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	public SmartContractInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	/**
	 * Strings are checked one by one in declaration order, stopping at the first mismatch; two
	 * nulls in the same field count as equal.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof SmartContractInfo)) {
			return false;
		}
		SmartContractInfo proxy = (SmartContractInfo)o;
		String s1 = getAVMHEX();
		String s2 = proxy.getAVMHEX();
		if (s1 == null) {
			if (s2 != null) {
				return false;
			}
		} else if (!s1.equals(s2)) {
			return false;
		}
		String s3 = getName();
		String s4 = proxy.getName();
		if (s3 == null) {
			if (s4 != null) {
				return false;
			}
		} else if (!s3.equals(s4)) {
			return false;
		}
		String s5 = getVersion();
		String s6 = proxy.getVersion();
		if (s5 == null) {
			if (s6 != null) {
				return false;
			}
		} else if (!s5.equals(s6)) {
			return false;
		}
		String s7 = getAuthor();
		String s8 = proxy.getAuthor();
		if (s7 == null) {
			if (s8 != null) {
				return false;
			}
		} else if (!s7.equals(s8)) {
			return false;
		}
		String s9 = getEmail();
		String s10 = proxy.getEmail();
		if (s9 == null) {
			if (s10 != null) {
				return false;
			}
		} else if (!s9.equals(s10)) {
			return false;
		}
		String s11 = getDescription();
		String s12 = proxy.getDescription();
		if (s11 == null) {
			if (s12 != null) {
				return false;
			}
		} else if (!s11.equals(s12)) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		// The hash covers the same six strings as equals, so equal proxies hash alike.
		return Arrays.hashCode(new Object[] {getAVMHEX(), getName(), getVersion(), getAuthor(), getEmail(), getDescription()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("SmartContractInfo").append("{");
		b.append("AVMHEX:").append(getAVMHEX()).append(",");
		b.append("Name:").append(getName()).append(",");
		b.append("Version:").append(getVersion()).append(",");
		b.append("Author:").append(getAuthor()).append(",");
		b.append("Email:").append(getEmail()).append(",");
		b.append("Description:").append(getDescription()).append(",");
		return b.append("}").toString();
	}
	
	public final native String getAVMHEX();
	
	public final native void setAVMHEX(String v);
	
	public final native String getName();
	
	public final native void setName(String v);
	
	public final native String getVersion();
	
	public final native void setVersion(String v);
	
	public final native String getAuthor();
	
	public final native void setAuthor(String v);
	
	public final native String getEmail();
	
	public final native void setEmail(String v);
	
	public final native String getDescription();
	
	public final native void setDescription(String v);
	
	/**
	 * Unlike the field accessors this method is not final, yet the class itself is final, so it
	 * cannot be overridden.
	 */
	public native String getScriptHash();
	
	public native byte[] serialize();
}
