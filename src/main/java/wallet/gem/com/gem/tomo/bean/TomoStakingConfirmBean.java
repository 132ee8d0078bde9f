package wallet.gem.com.gem.tomo.bean;

import java.util.ArrayList;

import wallet.gem.com.gem.cosmos.atom.bean.ValidatorDelegateInfoBean;

/**
 * Plain holder with no logic. It does not implement
 * Serializable. The TOMO twin of AtomStakingConfirmBean, with the transaction type ("VOTE") as a
 * string. type and typeInt are set separately, and nothing here keeps them consistent.
 * Amounts and fee stay strings and are not parsed.
 */
public class TomoStakingConfirmBean {

    private String type;
    private int typeInt;
    private String amount;
    private String fee;
    private String transactionType;
    private String daddy;
    private ArrayList<ValidatorDelegateInfoBean> validators;

    public String getAmount() {
        return amount;
    }

    public String getDaddy() {
        return daddy;
    }

    public String getFee() {
        return fee;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getType() {
        return type;
    }

    public int getTypeInt() {
        return typeInt;
    }

    public ArrayList<ValidatorDelegateInfoBean> getValidators() {
        return validators;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDaddy(String daddy) {
        this.daddy = daddy;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeInt(int typeInt) {
        this.typeInt = typeInt;
    }

    public void setValidators(ArrayList<ValidatorDelegateInfoBean> validators) {
        this.validators = validators;
    }
}
