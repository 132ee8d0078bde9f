/*
 * Holds the pieces of a UTXO-based spend: fee and amount strings, In and Out lists from the core
 * library, the BLVoutData entries to spend, a raw hex string, and a canBuild flag that starts
 * true. build turns datas into a list of JSON objects, one per entry, holding its tx_hash and its
 * vout_index as text. The other members only store and return values.
 */
package wallet.gem.com.gem.wallet.bean;

import com.quarefen.hdaccount.core.Out;
import com.quarefen.hdaccount.core.In;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UTXOData implements Serializable {
    private String fixFee;
    private String fixAmount;
    private String realFee;
    private List<Out> outs;
    private List<In> ins;
    private List<BLVoutData> datas;
    private String rawHex;
    /**
     * True from construction; only setCanBuild changes it.
     */
    private boolean canBuild = true;

    /**
     * Fills a new local list that shadows the ins field, which stays untouched. If datas is null,
     * the loop throws NullPointerException, the catch swallows it, and an empty list comes back. A
     * failure midway keeps the entries added before it.
     */
    public List<JSONObject> build() {
        List<JSONObject> ins = new ArrayList<>();
        try {
            for (BLVoutData data : datas) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tx_hash", data.getTx_hash());
                // Concatenating with "" yields the index as a String whatever its type, e.g. 0
                // becomes "0".
                jsonObject.put("vout_index", "" + data.getVout_index());
                ins.add(jsonObject);
            }
        } catch (Exception e) {

        }
        return ins;
    }

    public List<BLVoutData> getDatas() {
        return datas;
    }

    public void setDatas(List<BLVoutData> datas) {
        this.datas = datas;
    }

    public String getFixFee() {
        return fixFee;
    }

    public void setFixFee(String fixFee) {
        this.fixFee = fixFee;
    }

    public String getFixAmount() {
        return fixAmount;
    }

    public void setFixAmount(String fixAmount) {
        this.fixAmount = fixAmount;
    }

    public List<Out> getOuts() {
        return outs;
    }

    public void setOuts(List<Out> outs) {
        this.outs = outs;
    }

    public List<In> getIns() {
        return ins;
    }

    public void setIns(List<In> ins) {
        this.ins = ins;
    }

    public String getRealFee() {
        return realFee;
    }

    public void setRealFee(String realFee) {
        this.realFee = realFee;
    }

    public String getRawHex() {
        return rawHex;
    }

    public void setRawHex(String rawHex) {
        this.rawHex = rawHex;
    }

    public void setCanBuild(boolean canBuild) {
        this.canBuild = canBuild;
    }

    public boolean isCanBuild() {
        return canBuild;
    }
}
