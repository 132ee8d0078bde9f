/*
 * Carries one NFT transfer as strings only: hash, both addresses, amount, time, block height,
 * token id and name. It has getters but no setters. Being Serializable, it can go into an Intent
 * or Bundle as an extra.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

/**
 * One NFT transfer.
 */
public class NFTRecordBean implements Serializable {
    private String txHash;
    private String addrFrom;
    private String addrTo;
    private String amount;
    private String timestamp;
    private String blockHeight;
    private String tokenId;
    private String name;

    public String getTxHash() {
        return txHash;
    }

    public String getAddrFrom() {
        return addrFrom;
    }

    public String getAddrTo() {
        return addrTo;
    }

    public String getAmount() {
        return amount;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getBlockHeight() {
        return blockHeight;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getName() {
        return name;
    }
}
