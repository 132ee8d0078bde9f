package wallet.gem.com.gem.dapp.bean;

import java.io.Serializable;

/**
 * The data of a task a page sends: a link to open (hyperlink, in a DApp browser of coinType when
 * given) or the url of a poster to share.
 */
public class SysTaskBodyData implements Serializable {
    private String hyperlink;
    private String coinType;
    private String url;

    public String getHyperlink() {
        return hyperlink;
    }

    public String getCoinType() {
        return coinType;
    }

    public String getUrl() {
        return url;
    }
}
