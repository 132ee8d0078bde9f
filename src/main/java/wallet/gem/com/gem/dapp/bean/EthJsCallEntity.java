package wallet.gem.com.gem.dapp.bean;

/**
 * The answer to a page's request that failed or was declined: its id and the error, if any.
 */
public class EthJsCallEntity {
    private long id;
    private String error;

    public EthJsCallEntity(long id, String error) {
        this.id = id;
        this.error = error;
    }

    public long getId() {
        return id;
    }

    public String getError() {
        return error;
    }
}
