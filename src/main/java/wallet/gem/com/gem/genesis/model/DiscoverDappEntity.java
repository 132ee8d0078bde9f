package wallet.gem.com.gem.genesis.model;

/**
 * A DApp of the discover lists; recommend 1 marks a recommended one.
 */
public class DiscoverDappEntity {
    private String name;
    private String imageUrl;
    private String desc;
    private int recommend;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public int getRecommend() {
        return recommend;
    }
}
