/*
 * Holds reward figures for one nominating account as strings: the account, its type, the amount
 * available to claim, the amount pending and the total earned. It has only getters and setters,
 * with no parsing or arithmetic, and is Serializable so the whole object can be passed through
 * Java serialization.
 */
package wallet.gem.com.gem.polka.bean;

import java.io.Serializable;

public class DotRewardBean implements Serializable {

    /**
     * 提名账户
     */
    private String addr;
    /**
     * 账户类型
     */
    private String accountType;
    /**
     * 可领取数量
     */
    private String available;
    /**
     * 待领取数量
     */
    private String pledge;
    /**
     * 总共收益金额
     */
    private String total;

    public String getAccountType() {
        return accountType;
    }

    public String getAddr() {
        return addr;
    }

    public String getAvailable() {
        return available;
    }

    public String getPledge() {
        return pledge;
    }

    public String getTotal() {
        return total;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setPledge(String pledge) {
        this.pledge = pledge;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
