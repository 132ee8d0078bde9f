package wallet.gem.com.gem.wallet.bean;

import java.util.List;

/**
 * A rule of which wallets may take part in the Lightning offer: a single-coin rule lists in
 * coinInfo the coins a single-coin wallet must hold one of.
 */
public class Rule {
    private boolean singleRule;
    private List<String> coinInfo;

    public boolean isSingleRule() {
        return singleRule;
    }

    public List<String> getCoinInfo() {
        return coinInfo;
    }
}
