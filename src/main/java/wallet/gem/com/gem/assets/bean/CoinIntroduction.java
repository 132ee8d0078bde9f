package wallet.gem.com.gem.assets.bean;

/**
 * The address of a coin's introduction page.
 */
public class CoinIntroduction {
    private String url;

    public String getUrl() {
        return url;
    }
}
