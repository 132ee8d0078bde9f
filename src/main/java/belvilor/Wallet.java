/*
 * Wraps a native-side key record holding public and private key bytes, an address string, a WIF
 * string and hashed signature bytes, all behind native accessors. The public constructor calls
 * __NewWallet to get its native object. equals and hashCode cover all five fields by content,
 * while toString hides the private key and WIF. computeSharedSecret passes another key to the
 * native side and returns its byte result.
 */
package belvilor;

import go.Seq;

import java.util.Arrays;

// Java proxy for the Go type Wallet.
public final class Wallet implements Seq.Proxy {
	static { Belvilor.touch(); }
	
	private final int refnum;
	
	@Override public final int incRefnum() {
	    Seq.incGoRef(refnum, this);
	    return refnum;
	}
	
	Wallet(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
	
	private static native int __NewWallet();
	
	public Wallet() { this.refnum = __NewWallet(); Seq.trackGoRef(refnum, this); }
	
	/**
	 * Byte arrays compare by content with Arrays.equals and strings with equals; in each field a
	 * null matches only a null.
	 */
	@Override public boolean equals(Object o) {
		if (o == null || !(o instanceof Wallet)) {
			return false;
		}
		Wallet proxy = (Wallet)o;
		byte[] b1 = getPublicKey();
		byte[] b2 = proxy.getPublicKey();
		if (b1 == null) {
			if (b2 != null) {
				return false;
			}
		} else if (!Arrays.equals(b1, b2)) {
			return false;
		}
		byte[] b3 = getPrivateKey();
		byte[] b4 = proxy.getPrivateKey();
		if (b3 == null) {
			if (b4 != null) {
				return false;
			}
		} else if (!Arrays.equals(b3, b4)) {
			return false;
		}
		String s5 = getAddress();
		String s6 = proxy.getAddress();
		if (s5 == null) {
			if (s6 != null) {
				return false;
			}
		} else if (!s5.equals(s6)) {
			return false;
		}
		String s7 = getWIF();
		String s8 = proxy.getWIF();
		if (s7 == null) {
			if (s8 != null) {
				return false;
			}
		} else if (!s7.equals(s8)) {
			return false;
		}
		byte[] b9 = getHashedSignature();
		byte[] b10 = proxy.getHashedSignature();
		if (b9 == null) {
			if (b10 != null) {
				return false;
			}
		} else if (!Arrays.equals(b9, b10)) {
			return false;
		}
		return true;
	}
	
	@Override public int hashCode() {
		// deepHashCode hashes the arrays by content, which keeps it consistent with equals.
		return Arrays.deepHashCode(new Object[] {getPublicKey(), getPrivateKey(), getAddress(), getWIF(), getHashedSignature()});
	}
	
	@Override public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Wallet").append("{");
		b.append("PublicKey:").append(getPublicKey()).append(",");
		// The private key and WIF are written as *** and their getters are not called, so their
		// values never reach the returned string.
		b.append("PrivateKey:").append("***").append(",");
		b.append("Address:").append(getAddress()).append(",");
		b.append("WIF:").append("***").append(",");
		// The public key and hashed signature print in default array form, not as their bytes.
		b.append("HashedSignature:").append(getHashedSignature()).append(",");
		return b.append("}").toString();
	}
	
	public final native byte[] getPublicKey();
	
	public final native void setPublicKey(byte[] v);
	
	public final native byte[] getPrivateKey();
	
	public final native void setPrivateKey(byte[] v);
	
	public final native String getAddress();
	
	public final native void setAddress(String v);
	
	public final native String getWIF();
	
	public final native void setWIF(String v);
	
	public final native byte[] getHashedSignature();
	
	public final native void setHashedSignature(byte[] v);
	
	public native byte[] computeSharedSecret(byte[] publicKey);
}
