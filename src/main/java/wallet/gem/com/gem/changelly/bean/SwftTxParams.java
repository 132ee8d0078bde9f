/*
 * Serializable holder for an exchange order request: the deposit and receive coin codes, the
 * deposit amount, the refund and destination addresses, and the rate. Every field is a string with
 * a plain getter and setter, and nothing here validates or converts them.
 */
package wallet.gem.com.gem.changelly.bean;

import java.io.Serializable;

public class SwftTxParams  implements Serializable {
    private String depositCoinCode;
    private String receiveCoinCode;
    /**
     * The amount and instantRateStr are kept as strings, so their decimal text is stored exactly
     * as the caller gives it.
     */
    private String depositCoinAmtStr;
    /**
     * The refund and destination addresses are separate fields, and neither is checked against the
     * coin codes.
     */
    private String refundAddr;
    private String destinationAddr;
    private String instantRateStr;

    public String getDepositCoinAmtStr() {
        return depositCoinAmtStr;
    }

    public String getDepositCoinCode() {
        return depositCoinCode;
    }

    public String getDestinationAddr() {
        return destinationAddr;
    }

    public String getInstantRateStr() {
        return instantRateStr;
    }

    public String getReceiveCoinCode() {
        return receiveCoinCode;
    }

    public String getRefundAddr() {
        return refundAddr;
    }

    public void setDepositCoinAmtStr(String depositCoinAmtStr) {
        this.depositCoinAmtStr = depositCoinAmtStr;
    }

    public void setDepositCoinCode(String depositCoinCode) {
        this.depositCoinCode = depositCoinCode;
    }

    public void setDestinationAddr(String destinationAddr) {
        this.destinationAddr = destinationAddr;
    }

    public void setInstantRateStr(String instantRateStr) {
        this.instantRateStr = instantRateStr;
    }

    public void setReceiveCoinCode(String receiveCoinCode) {
        this.receiveCoinCode = receiveCoinCode;
    }

    public void setRefundAddr(String refundAddr) {
        this.refundAddr = refundAddr;
    }
}
