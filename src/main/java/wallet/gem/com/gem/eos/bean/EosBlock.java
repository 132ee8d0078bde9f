package wallet.gem.com.gem.eos.bean;

/**
 * An EOS/VEX block (the node's get_block): its reference block prefix.
 */
public class EosBlock {
    private long ref_block_prefix;

    public long getRef_block_prefix() {
        return ref_block_prefix;
    }
}
