/*
 * Holds a script's bytes; the array it is given is stored and returned as is.
 */
package com.quarefen.hdaccount.script;

public class Script {

    private final byte[] program;

    public Script(byte[] program) {
        this.program = program;
    }

    public byte[] getProgram() {
        return program;
    }
}
