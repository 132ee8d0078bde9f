/*
 * Groups ATCoinBean entries into three separate lists with plain getters and setters. No list is
 * created here, so each getter returns null until its setter has run.
 */
package wallet.gem.com.gem.changelly.bean;

import java.util.List;

import wallet.gem.com.gem.assets.bean.ATCoinBean;

public class ChangellyCoinsBean {
    private List<ATCoinBean> changelly;
    /**
     * Kept as its own list rather than derived from the other two, and nothing here checks whether
     * an entry also appears in another list.
     */
    private List<ATCoinBean> changellyAndSwft;
    private List<ATCoinBean> swft;

    public List<ATCoinBean> getChangelly() {
        return changelly;
    }

    public List<ATCoinBean> getChangellyAndSwft() {
        return changellyAndSwft;
    }

    public List<ATCoinBean> getSwft() {
        return swft;
    }

    public void setChangelly(List<ATCoinBean> changelly) {
        this.changelly = changelly;
    }

    public void setChangellyAndSwft(List<ATCoinBean> changellyAndSwft) {
        this.changellyAndSwft = changellyAndSwft;
    }

    public void setSwft(List<ATCoinBean> swft) {
        this.swft = swft;
    }
}
