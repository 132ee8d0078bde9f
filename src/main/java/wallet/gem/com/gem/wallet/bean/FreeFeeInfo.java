/*
 * Holds three whole-number values, count, returnFeeStatus and bindStatus, with a plain getter and
 * setter for each; every value is 0 until it is set, and nothing checks the range of a value.
 */
package wallet.gem.com.gem.wallet.bean;

public class FreeFeeInfo {
    private int count;
    private int returnFeeStatus;
    private int bindStatus;

    public int getBindStatus() {
        return bindStatus;
    }

    public int getCount() {
        return count;
    }

    public int getReturnFeeStatus() {
        return returnFeeStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setReturnFeeStatus(int returnFeeStatus) {
        this.returnFeeStatus = returnFeeStatus;
    }
}
