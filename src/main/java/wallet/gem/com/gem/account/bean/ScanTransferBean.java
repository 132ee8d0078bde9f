package wallet.gem.com.gem.account.bean;

/**
 * A transfer read from a QR code: "prefix:address?decimal=..&value=..&contractAddress=..&coinName=..
 * &chainName=..&type=..&tokenType=..".
 */
public class ScanTransferBean implements ScanResult {
    private String prefix;
    private String address;
    private String decimal;
    private String value;
    private String contractAddress;
    private String coinName;
    private String chainName;
    private String type;
    private String tokenType;

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDecimal(String decimal) {
        this.decimal = decimal;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public String getCoinName() {
        return coinName;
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
}
