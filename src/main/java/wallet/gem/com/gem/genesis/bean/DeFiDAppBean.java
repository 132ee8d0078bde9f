package wallet.gem.com.gem.genesis.bean;

/**
 * A DeFi DApp: its name, address and chain.
 */
public class DeFiDAppBean {
    private String name;
    private String url;
    private String coinType;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCoinType() {
        return coinType;
    }
}
