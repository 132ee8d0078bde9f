package wallet.gem.com.gem.dapp.trust;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * A transaction a DApp page asks the wallet to send: the recipient, the value in wei, the gas, the
 * call data, the page's request id (leafPosition) and the network's standard confirmation time.
 */
public class Transaction {

    public final Address recipient;
    public final Address contract;
    public final BigInteger value;
    public final BigDecimal gasPrice;
    public final long gasLimit;
    public final long nonce;
    public final String payload;
    public final long leafPosition;
    public final String standardTime;

    public Transaction(Address recipient, Address contract, BigInteger value, BigDecimal gasPrice, long gasLimit,
                       long nonce, String payload, long leafPosition, String standardTime) {
        this.recipient = recipient;
        this.contract = contract;
        this.value = value;
        this.gasPrice = gasPrice;
        this.gasLimit = gasLimit;
        this.nonce = nonce;
        this.payload = payload;
        this.leafPosition = leafPosition;
        this.standardTime = standardTime;
    }
}
