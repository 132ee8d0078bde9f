package wallet.gem.com.gem.wallet.bean;

/**
 * One NFT (api/nft/asset): its contract, token id, name, standard (ERC721, ERC1155) and image.
 */
public class NFTTokenInfoBean {
    private String contractAddr;
    private String tokenId;
    private String name;
    private String schemaName;
    private String imageUrl;

    public String getContractAddr() {
        return contractAddr;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getName() {
        return name;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
