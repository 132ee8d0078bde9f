/*
 * Pairs a validator address with an amount string; getReward and setReward read and write that
 * same amount field, so setting a reward replaces the amount and setting the amount replaces the
 * reward.
 */
package wallet.gem.com.gem.cosmos.atom.bean;

import java.io.Serializable;

public class ValidatorDelegateInfoBean implements Serializable {
    private String validatorAddress;
    private String amount;

    public ValidatorDelegateInfoBean(String validatorAddress, String amount) {
        this.validatorAddress = validatorAddress;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * No separate reward is stored; for example, after setReward("3"), getAmount() returns "3".
     */
    public String getReward() {
        return amount;
    }

    public String getValidatorAddress() {
        return validatorAddress;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setReward(String reward) {
        this.amount = reward;
    }

    public void setValidatorAddress(String validatorAddress) {
        this.validatorAddress = validatorAddress;
    }
}
