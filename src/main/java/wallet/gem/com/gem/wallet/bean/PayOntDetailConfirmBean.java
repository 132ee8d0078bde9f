/*
 * A serializable holder for four text values, operation, contract, fee and amount, each with a
 * plain getter and setter. Its toString prints operation, contract and fee in a single line.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

/**
 * Ont 转账
 */
public class PayOntDetailConfirmBean implements Serializable {
    private String operation;
    private String contract;
    private String fee;
    /**
     * amount is stored as text, with no parsing or scale applied.
     */
    private String amount;

    public String getOperation() {
        return operation;
    }

    public String getContract() {
        return contract;
    }

    public String getFee() {
        return fee;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Prints a null field as the text null inside the quotes, for example contract='null'.
     */
    @Override
    public String toString() {
        return "PayOntDetailConfirmBean{" +
                "operation='" + operation + '\'' +
                ", contract='" + contract + '\'' +
                ", fee='" + fee + '\'' +
                '}';
    }
}
