package wallet.gem.com.gem.account.bean;

/**
 * A transfer read off a QR code: the chain's prefix and the address before "?", then the coin,
 * its chain, type and decimals, the amount and the token's contract from the query.
 */
public class ScanTransferBean implements ScanResult {
    private String prefix;
    private String address;
    private String value;
    private String decimal;
    private String coinName;
    private String chainName;
    private String type;
    private String tokenType;
    private String contractAddress;

    public String getAddress() {
        return address;
    }

    public String getValue() {
        return value;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDecimal(String decimal) {
        this.decimal = decimal;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }
}
