/*
 * Groups a delegator address, memo, transaction type string and a list of validator address and
 * amount pairs into one object. Gson writes it as JSON with the camelCase field names as keys and
 * HTML escaping turned off.
 */
package wallet.gem.com.gem.cosmos.atom.bean;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class AtomGasBody implements Serializable {

    // 委托者地址
    private String delegatorAddress;
    private String memo;
    // 交易类型
    private String transactionType;
    /**
     * Stored by reference, not copied, so later changes to the caller's list show up in the next
     * toJsonString output.
     */
    private ArrayList<ValidatorDelegateInfoBean> validatorAddrList;
    public AtomGasBody() {
    }

    public String getDelegatorAddress() {
        return delegatorAddress;
    }

    public String getMemo() {
        return memo;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public ArrayList<ValidatorDelegateInfoBean> getValidatorAddrList() {
        return validatorAddrList;
    }

    public void setDelegatorAddress(String delegatorAddress) {
        this.delegatorAddress = delegatorAddress;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setValidatorAddrList(ArrayList<ValidatorDelegateInfoBean> validatorAddrList) {
        this.validatorAddrList = validatorAddrList;
    }

    /**
     * A null field, such as an unset memo, is left out of the output rather than written as null.
     */
    public String toJsonString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }

    public AtomGasBody(String delegatorAddress, String memo, String transactionType, ArrayList<ValidatorDelegateInfoBean> validatorAddrList) {
        this.delegatorAddress = delegatorAddress;
        this.memo = memo;
        this.transactionType = transactionType;
        this.validatorAddrList = validatorAddrList;
    }
}
