package com.quarefen.hdaccount.bean;

/**
 * The Lightning wallet's transaction: as TxParams, with the block hash it is built on.
 */
public class TxBuildParams extends TxParams {

    private String blockHash;

    public String getBlockHash() {
        return blockHash;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }
}
