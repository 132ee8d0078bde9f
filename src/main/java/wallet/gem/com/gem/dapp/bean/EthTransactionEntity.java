/*
 * Read-only bean filled from the page's JSON, with getters and no setters. It carries both gas and
 * gasLimit. A field the page leaves out stays null, since nothing here sets a default.
 */
package wallet.gem.com.gem.dapp.bean;

/**
 * A transaction as an Ethereum-style page sends it; the numbers are hex strings.
 */
public class EthTransactionEntity {
    private String from;
    private String to;
    private String value;
    private String data;
    /**
     * Hex text like the other numbers, so it needs parsing before any arithmetic.
     */
    private String nonce;
    /**
     * Both gas and gasLimit are kept side by side; either may be null.
     */
    private String gas;
    private String gasLimit;
    private String gasPrice;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getValue() {
        return value;
    }

    public String getData() {
        return data;
    }

    public String getNonce() {
        return nonce;
    }

    public String getGas() {
        return gas;
    }

    public String getGasLimit() {
        return gasLimit;
    }

    public String getGasPrice() {
        return gasPrice;
    }
}
