/*
 * Groups an asset summary made of a timestamp, a total amount as text and three separate lists of
 * ATCoinBean, with plain getters and setters that store and return the same list references
 * without copying.
 */
package wallet.gem.com.gem.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import wallet.gem.com.gem.assets.bean.ATCoinBean;

public class HomeAssetData implements Serializable {
    private int system_timestamp;
    private String total_amount;
    /**
     * Each SerializedName value equals its field name, so Gson reads the JSON keys tokens,
     * bifurcate and backbone, and renaming the Java field keeps that JSON mapping intact.
     */
    @SerializedName("tokens")
    private List<ATCoinBean> tokens;
    @SerializedName("bifurcate")
    private List<ATCoinBean> bifurcate;
    @SerializedName("backbone")
    private List<ATCoinBean> backbone;

    public List<ATCoinBean> getBackbone() {
        return backbone;
    }

    public void setBackbone(List<ATCoinBean> backbone) {
        this.backbone = backbone;
    }

    public List<ATCoinBean> getBifurcate() {
        return bifurcate;
    }

    public void setBifurcate(List<ATCoinBean> bifurcate) {
        this.bifurcate = bifurcate;
    }

    public int getSystem_timestamp() {
        return system_timestamp;
    }

    public void setSystem_timestamp(int system_timestamp) {
        this.system_timestamp = system_timestamp;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    /**
     * Returns null when the list was never set or was absent from the source data, so callers must
     * check before iterating.
     */
    public List<ATCoinBean> getTokens() {
        return tokens;
    }

    public void setTokens(List<ATCoinBean> tokens) {
        this.tokens = tokens;
    }
}
