/*
 * A thin subclass of web3j's Contract that adds no methods of its own. Both constructors pass
 * their arguments straight to the matching super constructor. Because they are protected, only
 * subclasses or classes in this package can create instances.
 */
package wallet.gem.com.gem.wallet.bean;

import java.math.BigInteger;

import org.web3j.crypto.Credentials;
import org.web3j.protocol.Web3j;
import org.web3j.tx.Contract;
import org.web3j.tx.TransactionManager;

public class SmartContract extends Contract {
    /**
     * This form takes a ready TransactionManager, so the caller decides how transactions are
     * signed and sent.
     */
    protected SmartContract(String contractBinary, String contractAddress, Web3j web3j, TransactionManager transactionManager, BigInteger gasPrice, BigInteger gasLimit) {
        super(contractBinary, contractAddress, web3j, transactionManager, gasPrice, gasLimit);
    }

    /**
     * This form takes Credentials instead, and web3j builds the transaction manager from them.
     */
    protected SmartContract(String contractBinary, String contractAddress, Web3j web3j, Credentials credentials, BigInteger gasPrice, BigInteger gasLimit) {
        super(contractBinary, contractAddress, web3j, credentials, gasPrice, gasLimit);
    }
}
