/*
 * Serializable holder with three string fields and plain getters and setters. Nothing here
 * validates or defaults them, so each getter returns null until set.
 */
package wallet.gem.com.gem.changelly.bean;

import java.io.Serializable;

public class ChangellyTransactionResponse implements Serializable {

    /**
     * 订单
     */
    private String orderId;

    /**
     * 设备
     */
    private String equipmentNo;

    /**
     * 平台收币地址
     */
    private String platformAddr;

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns whatever setPlatformAddr stored, with no format check in this class.
     */
    public String getPlatformAddr() {
        return platformAddr;
    }

    public void setEquipmentNo(String equipmentNo) {
        this.equipmentNo = equipmentNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPlatformAddr(String platformAddr) {
        this.platformAddr = platformAddr;
    }
}
