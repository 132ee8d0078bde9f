package wallet.gem.com.gem.genesis.model;

/**
 * A DApp of the discover lists, opened at its url in the browser of its chain (coinType);
 * recommend 1 marks a recommended one. In the user's collection, id is its entry's.
 */
public class DiscoverDappEntity {
    private long id;
    private String name;
    private String imageUrl;
    private String desc;
    private int recommend;
    private String url;
    private String coinType;

    public long getId() {
        return id;
    }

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

    public String getUrl() {
        return url;
    }

    public String getCoinType() {
        return coinType;
    }
}
