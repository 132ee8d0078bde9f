package wallet.gem.com.gem.main.bean;

import wallet.gem.com.gem.core.PageJumpData;

/**
 * A shortcut of the mine tab (api/kingKong/list): a page jump (title, icon and the link
 * PageJumpHelper.gotoPage opens).
 */
public class KingKongBean extends PageJumpData {
    public KingKongBean() {
        super((String) null);
    }
}
