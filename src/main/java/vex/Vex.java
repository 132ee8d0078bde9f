/*
 * Class initialization touches Seq and then runs native _init, and each proxy's static block calls
 * touch to force this first.
 */
package vex;

import go.Seq;

public abstract class Vex {
	static {
		Seq.touch();
		_init();
	}

	private Vex() {
	} // uninstantiable
	
	private static native void _init();

	/**
	 * Empty on purpose: calling it only triggers this class's static initializer.
	 */
	public static void touch() {
	}

	public static native String vexAPI(long chainId, String url, String path, String data, String headers)
			throws Exception;
}
