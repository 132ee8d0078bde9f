package wallet.gem.com.gem.main.bean;

import wallet.gem.com.gem.genesis.model.DiscoverDappEntity;

/**
 * A DApp of a discover tab's list (api/nav/discovery/dapp/list).
 */
public class DiscoverDappBean extends DiscoverDappEntity {
}
