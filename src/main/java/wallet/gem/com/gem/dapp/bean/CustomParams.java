/*
 * Mutable holder of the values for a DApp transaction confirmation. Every value is kept as a
 * string. The gas and gas-price setters take numbers and store the decimal text: setGas(21000)
 * stores "21000". Both setGasprice overloads give the same text for the same number.
 */
package wallet.gem.com.gem.dapp.bean;

/**
 * What the confirmation of a DApp transaction shows and sends: recipient (or contract), amount,
 * call data, gas limit and price, fee and the network's standard confirmation time.
 */
public class CustomParams {
    private String contract_addr;
    private String amount;
    private String data;
    /**
     * Set only through setGas(long), so it always holds a decimal integer string.
     */
    private String gas;
    private String gasprice;
    private String fee;
    private String standardTime;

    public String getContract_addr() {
        return contract_addr;
    }

    public void setContract_addr(String contract_addr) {
        this.contract_addr = contract_addr;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getGas() {
        return gas;
    }

    /**
     * String.valueOf keeps the full value with no grouping: 100000 becomes "100000".
     */
    public void setGas(long gas) {
        this.gas = String.valueOf(gas);
    }

    public String getGasprice() {
        return gasprice;
    }

    public void setGasprice(long gasprice) {
        this.gasprice = String.valueOf(gasprice);
    }

    /**
     * The int overload matches the long one: setGasprice(5) and setGasprice(5L) both store "5".
     */
    public void setGasprice(int gasprice) {
        this.gasprice = String.valueOf(gasprice);
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getStandardTime() {
        return standardTime;
    }

    public void setStandardTime(String standardTime) {
        this.standardTime = standardTime;
    }
}
