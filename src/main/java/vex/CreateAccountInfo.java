/*
 * Java handle for a native object identified only by its refnum, registered with Seq by both
 * constructors; the public one makes the object through __New. It exposes no fields, so any two
 * instances compare equal.
 */
package vex;

import go.Seq;

public final class CreateAccountInfo implements Seq.Proxy {
	static {
		Vex.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	CreateAccountInfo(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public CreateAccountInfo() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof CreateAccountInfo)) {
			return false;
		}
		CreateAccountInfo that = (CreateAccountInfo) o;
		return true;
	}

	@Override
	public int hashCode() {
		// An empty array hashes to 1, so every instance shares one hash, matching equals.
		return java.util.Arrays.hashCode(new Object[] {});
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("CreateAccountInfo").append("{");
		// Always yields CreateAccountInfo{}.
		return b.append("}").toString();
	}
}
