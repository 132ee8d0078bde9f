/*
 * Serializable bundle of a destination address, a dust value, a block string, an int
 * need_usdt_vout, an omni_currency_id string and a list of BLVoutData outputs. It has only plain
 * accessors, and the amounts stay strings for the caller to parse.
 */
package wallet.gem.com.gem.wallet.bean;

import java.io.Serializable;
import java.util.List;

public class BLHashVoutData implements Serializable {
    private String to_addr;
    private String dust;
    private String block;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int need_usdt_vout;
    private String omni_currency_id;
    /**
     * Null until set, so callers that iterate it get no default empty list.
     */
    private List<BLVoutData> utxos;

    public String getBlock() {
        return block;
    }

    public String getDust() {
        return dust;
    }

    public int getNeed_usdt_vout() {
        return need_usdt_vout;
    }

    public String getOmni_currency_id() {
        return omni_currency_id;
    }

    public String getTo_addr() {
        return to_addr;
    }

    public List<BLVoutData> getUtxos() {
        return utxos;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setDust(String dust) {
        this.dust = dust;
    }

    public void setNeed_usdt_vout(int need_usdt_vout) {
        this.need_usdt_vout = need_usdt_vout;
    }

    public void setOmni_currency_id(String omni_currency_id) {
        this.omni_currency_id = omni_currency_id;
    }

    public void setTo_addr(String to_addr) {
        this.to_addr = to_addr;
    }

    public void setUtxos(List<BLVoutData> utxos) {
        this.utxos = utxos;
    }
}
