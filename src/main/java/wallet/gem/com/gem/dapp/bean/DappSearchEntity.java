/*
 * Plain bean of a DApp entry with a getter and setter per field and no logic of its own. The
 * search adapter shows name, desc and the imageUrl icon. The history adapter shows name, url and
 * the icon. id is a String, hasOpen an int and createTime a long.
 */
package wallet.gem.com.gem.dapp.bean;

/**
 * A DApp found by search or opened before; the history table (dapp_search_history) keeps one row
 * per url.
 */
public class DappSearchEntity {
    private String id;
    /**
     * Loaded as the row icon by both DApp search adapters.
     */
    private String imageUrl;
    private String name;
    /**
     * Shown in the description slot of history rows.
     */
    private String url;
    /**
     * Shown under the name in search results.
     */
    private String desc;
    private String coinType;
    /**
     * Kept as an int, not a boolean.
     */
    private int hasOpen;
    private long createTime;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getCoinType() {
        return coinType;
    }

    public int getHasOpen() {
        return hasOpen;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public void setHasOpen(int hasOpen) {
        this.hasOpen = hasOpen;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
