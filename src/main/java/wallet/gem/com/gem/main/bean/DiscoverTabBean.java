package wallet.gem.com.gem.main.bean;

/**
 * A tab of the discover page, named by its chain.
 */
public class DiscoverTabBean {
    private String coinType;

    public String getCoinType() {
        return coinType;
    }
}
