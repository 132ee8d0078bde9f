package wallet.gem.com.gem.eos.type;

import com.quarefen.hdaccount.utils.HexUtils;

/**
 * A chain id, given as its 64 hex digits; getCid gives its 32 bytes, which start every signed
 * digest.
 */
public class TypeChainId {

    private final byte[] cid;

    public TypeChainId(String chainId) {
        cid = HexUtils.fromHex(chainId);
    }

    public byte[] getCid() {
        return cid;
    }
}
