/*
 * Names the two BIP-44 chain indexes under an account and maps an int back to one of them.
 */
package com.quarefen.hdaccount.core;

public abstract class AbstractHD {

    /**
     * The BIP-44 chain under an account: 0 receiving (external), 1 change (internal).
     */
    public enum PathType {
        EXTERNAL_ROOT_PATH(0), INTERNAL_ROOT_PATH(1);

        private final int value;

        PathType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Any value other than 1 maps to external: 0, 2 and -1 all give EXTERNAL_ROOT_PATH.
     */
    public static PathType pathTypeOf(int value) {
        return value == 1 ? PathType.INTERNAL_ROOT_PATH : PathType.EXTERNAL_ROOT_PATH;
    }
}
