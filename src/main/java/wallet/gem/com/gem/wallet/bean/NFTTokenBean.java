package wallet.gem.com.gem.wallet.bean;

/**
 * An NFT held: its contract and token id.
 */
public class NFTTokenBean {
    private String contractAddr;
    private String tokenId;

    public String getContractAddr() {
        return contractAddr;
    }

    public String getTokenId() {
        return tokenId;
    }
}
