package wallet.gem.com.gem.wallet.bean;

/**
 * An NFT collection the wallet holds tokens of (api/nft/collections): its contract, name and how
 * many of its tokens are held.
 */
public class NFTBean {
    private String contractAddr;
    private String name;
    private int count;

    public String getContractAddr() {
        return contractAddr;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
