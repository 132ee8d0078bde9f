/*
 * Carries two ints, status and state, both set in the constructor and changeable through setters.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;

public class AssetEvent implements Serializable {
    private int status;
    private int state;

    public AssetEvent(int status, int state) {
        this.status = status;
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
