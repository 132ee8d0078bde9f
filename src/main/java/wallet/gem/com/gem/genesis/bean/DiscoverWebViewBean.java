/*
 * Serializable holder that pairs one banner's page-jump data with a list of DApp entries, read and
 * written through plain getters and setters.
 */
package wallet.gem.com.gem.genesis.bean;

import java.io.Serializable;
import java.util.List;

import wallet.gem.com.gem.core.PageJumpData;
import wallet.gem.com.gem.genesis.model.DiscoverDappEntity;

public class DiscoverWebViewBean implements Serializable {
    private PageJumpData banner;
    /**
     * Null until setDapps is called.
     */
    private List<DiscoverDappEntity> dapps;

    public PageJumpData getBanner() {
        return banner;
    }

    public List<DiscoverDappEntity> getDapps() {
        return dapps;
    }

    public void setBanner(PageJumpData banner) {
        this.banner = banner;
    }

    public void setDapps(List<DiscoverDappEntity> dapps) {
        this.dapps = dapps;
    }
}
