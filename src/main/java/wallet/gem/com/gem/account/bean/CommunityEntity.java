package wallet.gem.com.gem.account.bean;

import java.util.List;

/**
 * The community links of the common config (api/config/common).
 */
public class CommunityEntity {
    private List<CommunityListEntity> communityList;

    public List<CommunityListEntity> getCommunityList() {
        return communityList;
    }
}
