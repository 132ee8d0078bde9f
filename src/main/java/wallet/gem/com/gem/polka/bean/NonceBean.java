/*
 * Holds chain and account state as plain fields: nonce, block hash, chain id, genesis hash, block
 * number, expiry time, a sequence number, version strings and a tip. There is no logic or
 * validation, only getters and setters. Unlike the other beans here, it is not Serializable. The
 * nonce is held as a String, whereas DotTransaction and DotPayload take a long, so it must be
 * parsed before being passed to them.
 */
package wallet.gem.com.gem.polka.bean;

public class NonceBean {

    private String nonce;

    private String blockHash;

    private String chainId;

    /**
     * DotPayload appends its own constant genesis hash and does not read this value.
     */
    private String genesisHash;

    private String blockNumber;
    /**
     * Apart from sequne, this is the only numeric field, and the code fixes no unit for it.
     */
    private long expireTime;
    private int sequne;

    private String specVersion;
    private String tip;
    private String transactionVersion;
    private String version;

    public String getBlockHash() {
        return blockHash;
    }

    public String getBlockNumber() {
        return blockNumber;
    }

    public String getChainId() {
        return chainId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getGenesisHash() {
        return genesisHash;
    }

    public String getNonce() {
        return nonce;
    }

    public int getSequne() {
        return sequne;
    }

    public String getSpecVersion() {
        return specVersion;
    }

    public String getTip() {
        return tip;
    }

    public String getTransactionVersion() {
        return transactionVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }

    public void setBlockNumber(String blockNumber) {
        this.blockNumber = blockNumber;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setGenesisHash(String genesisHash) {
        this.genesisHash = genesisHash;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSequne(int sequne) {
        this.sequne = sequne;
    }

    public void setSpecVersion(String specVersion) {
        this.specVersion = specVersion;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTransactionVersion(String transactionVersion) {
        this.transactionVersion = transactionVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
