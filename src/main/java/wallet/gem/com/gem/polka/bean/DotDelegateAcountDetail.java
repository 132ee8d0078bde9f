/*
 * Holds one staking node's details as strings: token count, delegator count, commission rate,
 * account, status and image address. It has no logic beyond the getters and setters, except that
 * isDelegate interprets status. Being Serializable, it can travel through Java serialization as a
 * whole.
 */
package wallet.gem.com.gem.polka.bean;

import java.io.Serializable;

public class DotDelegateAcountDetail implements Serializable {

    /**
     * 通证数量
     */
    private String tokens;
    /**
     * 总质押节点数量
     */
    private String all_delegator_num;
    /**
     * 节点佣金率
     */
    private String commission_rate;
    /**
     * 节点账号
     */
    private String address;
    /**
     * 是否allow
     */
    private String status;
    /**
     * 图片地址
     */
    private String imageurl;

    public String getAddress() {
        return address;
    }

    public String getAll_delegator_num() {
        return all_delegator_num;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getStatus() {
        return status;
    }

    /**
     * 状态为 "0" 时可以质押，否则为不可选状态
     */
    public boolean isDelegate(){
        // The literal is compared first, so a null status gives false instead of throwing. Only
        // the exact string "0" counts: "00", " 0" or "1" all make the node unselectable.
        return "0".equals(status);
    }

    public String getTokens() {
        return tokens;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAll_delegator_num(String all_delegator_num) {
        this.all_delegator_num = all_delegator_num;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTokens(String tokens) {
        this.tokens = tokens;
    }

    @Override
    public String toString() {
        // Status is left out here, so two instances that differ only in status print the same
        // text.
        return "DotDelegateAcountDetail{" +
                "tokens='" + tokens + '\'' +
                ", all_delegator_num='" + all_delegator_num + '\'' +
                ", commission_rate='" + commission_rate + '\'' +
                ", address='" + address + '\'' +
                ", imageurl='" + imageurl + '\'' +
                '}';
    }
}
