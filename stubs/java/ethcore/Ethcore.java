// Stands in for the gomobile binding of the Go library's package ethcore (the AAR is not served):
// the same form as blockchain.Blockchain; its native is in stubs/c/gojni.c (go.lib.EthcoreLib).
package ethcore;

import go.Seq;

public abstract class Ethcore {
    private Ethcore() {} // uninstantiable

    public static void touch() {}

    static { Seq.touch(); _init(); }

    private static native void _init();

    // EthCoreProtocal 按命令类型处理 JSON 请求
    public static native String ethCoreProtocal(long cmd, String json) throws Exception;
}
