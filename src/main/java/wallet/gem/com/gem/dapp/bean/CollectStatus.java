package wallet.gem.com.gem.dapp.bean;

/**
 * A reply of the backend (WalletApi.getDAppCollectStatus): whether the page is among the user's
 * collected DApps, and the id of its collection entry.
 */
public class CollectStatus {
    private boolean collect;
    private long id;

    public boolean isCollect() {
        return collect;
    }

    public long getId() {
        return id;
    }
}
