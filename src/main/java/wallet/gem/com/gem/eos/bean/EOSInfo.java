package wallet.gem.com.gem.eos.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The chain facts an EOS/VEX transaction is signed against (the node's get_info): chain id, head
 * block id and last irreversible block number. The sender adds the reference block prefix of that
 * block before the info is serialized for signing.
 */
public class EOSInfo {
    @SerializedName("chain_id")
    private String chainId;
    @SerializedName("head_block_id")
    private String headBlockId;
    @SerializedName("last_irreversible_block_num")
    private long lastIrreversibleBlockNum;
    @SerializedName("ref_block_prefix")
    private long refBlockPrefix;

    public String getChainId() {
        return chainId;
    }

    public String getHeadBlockId() {
        return headBlockId;
    }

    public long getLastIrreversibleBlockNum() {
        return lastIrreversibleBlockNum;
    }

    public void setRefBlockPrefix(long refBlockPrefix) {
        this.refBlockPrefix = refBlockPrefix;
    }
}
