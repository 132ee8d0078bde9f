package wallet.gem.com.gem.wallet.bean;

/**
 * The chain facts of an NFT transfer; status 0 failed, 1 done, 2 pending.
 */
public class NFTTxInfoBean {
    private int status;
    private String memo;
    private String fee;
    private String gasPrice;
    private String gasUsed;

    public int getStatus() {
        return status;
    }

    public String getMemo() {
        return memo;
    }

    public String getFee() {
        return fee;
    }

    public String getGasPrice() {
        return gasPrice;
    }

    public String getGasUsed() {
        return gasUsed;
    }
}
