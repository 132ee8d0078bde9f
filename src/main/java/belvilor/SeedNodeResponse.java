/*
 * Wraps a native-side record of a URL, a block count and a response time, reached only through
 * native getters and setters. Either constructor registers the proxy with Seq under its refnum.
 * equals, hashCode and toString call the getters on every use, so their results reflect the values
 * held on the native side at that moment.
 */
package belvilor;

import go.Seq;

import java.util.Arrays;

// Java proxy for the Go type SeedNodeResponse.
public final class SeedNodeResponse implements Seq.Proxy {
	static { Belvilor.touch(); }
	
	/**
	 * Handle that Seq uses to track and count references to the native object behind this proxy.
	 */
	private final int refnum;
	
	@Override public final int incRefnum() {
	    Seq.incGoRef(refnum, this);
	    return refnum;
	}
	
	SeedNodeResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	private static native int __New();
	
	public SeedNodeResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
	
	/**
	 * Two proxies with different refnums are still equal when, say, both hold URL "a", block count
	 * 5 and response time 120; a null URL matches only a null URL.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof SeedNodeResponse)) {
			return false;
		}
		SeedNodeResponse proxy = (SeedNodeResponse)o;
		String s1 = getURL();
		String s2 = proxy.getURL();
		if (s1 == null) {
			if (s2 != null) {
				return false;
			}
		} else if (!s1.equals(s2)) {
			return false;
		}
		if (getBlockCount() != proxy.getBlockCount()) {
			return false;
		}
		if (getResponseTime() != proxy.getResponseTime()) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		return Arrays.hashCode(new Object[] {getURL(), getBlockCount(), getResponseTime()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("SeedNodeResponse").append("{");
		b.append("URL:").append(getURL()).append(",");
		b.append("BlockCount:").append(getBlockCount()).append(",");
		b.append("ResponseTime:").append(getResponseTime()).append(",");
		return b.append("}").toString();
	}
	
	public final native String getURL();
	
	public final native void setURL(String v);
	
	public final native long getBlockCount();
	
	public final native void setBlockCount(long v);
	
	public final native long getResponseTime();
	
	public final native void setResponseTime(long v);
}
