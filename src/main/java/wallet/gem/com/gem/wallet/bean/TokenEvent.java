/*
 * A serializable carrier for two ints, status and state, both set by the constructor and each
 * changeable afterwards through its own setter.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

public class TokenEvent implements Serializable {
    /**
     * Arguments are taken in the order status then state, the same order ManagerWalletEvent uses,
     * so swapping them compiles but stores the values in the wrong fields.
     */
    public TokenEvent(int status, int state) {
        this.status = status;
        this.state = state;
    }

    private int state;
    private int status;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state=state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
