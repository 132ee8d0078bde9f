/*
 * Holds a status string and a total-income string, stored and returned unchanged.
 */
package wallet.gem.com.gem.assets.bean;

import java.io.Serializable;

public class DotStatusBean implements Serializable {
    private String status;
    private String total_income;

    public String getStatus() {
        return status;
    }

    public String getTotal_income() {
        return total_income;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }
}
