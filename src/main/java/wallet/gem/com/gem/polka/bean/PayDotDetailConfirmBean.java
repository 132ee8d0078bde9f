/*
 * Holds the values shown when confirming a payment or staking action: amount, fee, staking before
 * and after, validator counts before and after, node count and a type. Everything is a String
 * except typeInt, and nothing converts or checks these values. Being Serializable, the whole
 * object can be passed through Java serialization.
 */
package wallet.gem.com.gem.polka.bean;

import java.io.Serializable;

public class PayDotDetailConfirmBean implements Serializable {

    /**
     * Only the getter and setter touch this field, and toString leaves it out.
     */
    private String daddy;
    private String amount;
    private String fee;
    private String stakingFrom;
    private String stakingTo;
    private String validatorsCountFrom;
    private String validatorsCountTo;
    private String nodeCount;
    /**
     * type and typeInt are set separately, so updating one does not change the other.
     */
    private String type;
    private int typeInt;

    public String getAmount() {
        return amount;
    }

    public String getDaddy() {
        return daddy;
    }

    public String getFee() {
        return fee;
    }

    public String getNodeCount() {
        return nodeCount;
    }

    public String getStakingFrom() {
        return stakingFrom;
    }

    public String getStakingTo() {
        return stakingTo;
    }

    public String getType() {
        return type;
    }

    public int getTypeInt() {
        return typeInt;
    }

    public String getValidatorsCountFrom() {
        return validatorsCountFrom;
    }

    public String getValidatorsCountTo() {
        return validatorsCountTo;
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

    public void setNodeCount(String nodeCount) {
        this.nodeCount = nodeCount;
    }

    public void setStakingFrom(String stakingFrom) {
        this.stakingFrom = stakingFrom;
    }

    public void setStakingTo(String stakingTo) {
        this.stakingTo = stakingTo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeInt(int typeInt) {
        this.typeInt = typeInt;
    }

    public void setValidatorsCountFrom(String validatorsCountFrom) {
        this.validatorsCountFrom = validatorsCountFrom;
    }

    public void setValidatorsCountTo(String validatorsCountTo) {
        this.validatorsCountTo = validatorsCountTo;
    }

    @Override
    public String toString() {
        // daddy and typeInt are left out, so two instances that differ only in those fields print
        // the same text.
        return "PayDotDetailConfirmBean{" +
                "amount='" + amount + '\'' +
                ", fee='" + fee + '\'' +
                ", nodeCount='" + nodeCount + '\'' +
                ", stakingFrom='" + stakingFrom + '\'' +
                ", stakingTo='" + stakingTo + '\'' +
                ", validatorsCountFrom='" + validatorsCountFrom + '\'' +
                ", validatorsCountTo='" + validatorsCountTo + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
