/*
 * Carries a wallet-management notice as an int status, along with a second int state that the
 * constructor stores. The status is normally one of the STATUS_ constants declared here.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

public class ManagerWalletEvent implements Serializable {
    /**
     * 切换其他钱包
     */
    public static final int STATUS_SWITCH_WALLET = 1;
    /**
     * 0 is also the default int value, so a status of 0 cannot be told apart from one that was
     * never meaningfully set.
     */
    public static final int STATUS_DEL_WALLET = 0;
    /**
     * 切换钱包地址成功
     */
    public static final int STATUS_SWITCH_SUCCESS=2;
    /**
     * 不做切换
     */
    public static final int STATUS_SWITCH_WALLET_NO_CHANGE=3;

    private int status;
    private int state;
    /**
     * Neither argument is checked, so a status outside the four constants is stored as it is.
     */
    public ManagerWalletEvent(int status,int state) {
        this.status = status;
        this.state=state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
