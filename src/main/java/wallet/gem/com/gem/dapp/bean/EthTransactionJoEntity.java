package wallet.gem.com.gem.dapp.bean;

/**
 * A page's signTransaction request: its id and the transaction (object).
 */
public class EthTransactionJoEntity {
    private long id;
    private EthTransactionEntity object;

    public long getId() {
        return id;
    }

    public EthTransactionEntity getObject() {
        return object;
    }
}
