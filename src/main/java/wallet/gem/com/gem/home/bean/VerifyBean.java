/*
 * Holds a verification payload of three strings plus a list of ExtendInfo entries, each with an
 * int address type, a coin type and a balance flag; every member is a plain getter or setter with
 * no checks.
 */
package wallet.gem.com.gem.home.bean;

import java.io.Serializable;
import java.util.List;

public class VerifyBean implements Serializable {

    private String diff;
    private String escrowAddr;
    private String prefix;
    private List<ExtendInfo> extendInfo;

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public String getEscrowAddr() {
        return escrowAddr;
    }

    public void setEscrowAddr(String escrowAddr) {
        this.escrowAddr = escrowAddr;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<ExtendInfo> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(List<ExtendInfo> extendInfo) {
        this.extendInfo = extendInfo;
    }

    /**
     * ExtendInfo is a non-static inner class, so Java code can only create one through an
     * enclosing VerifyBean, as in outer.new ExtendInfo(), and each instance keeps a reference to
     * that outer object.
     */
    public class ExtendInfo {

        private int addressType;
        private String coinType;
        private boolean hasBalance;

        public int getAddressType() {
            return addressType;
        }

        public void setAddressType(int addressType) {
            this.addressType = addressType;
        }

        public String getCoinType() {
            return coinType;
        }

        public void setCoinType(String coinType) {
            this.coinType = coinType;
        }

        public boolean isHasBalance() {
            return hasBalance;
        }

        public void setHasBalance(boolean hasBalance) {
            this.hasBalance = hasBalance;
        }
    }
}
