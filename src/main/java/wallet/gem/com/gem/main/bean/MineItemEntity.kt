package wallet.gem.com.gem.main.bean

import wallet.gem.com.gem.account.bean.CommunityListEntity
import wallet.gem.com.gem.account.bean.UserInfoEntity

/**
 * A row of the mine tab. type: 0 shortcut ([navigate]), 1 user ([userInfo]), 2 settings
 * (currency, language and the notice, sound and hide-small-coin switches), 3 security,
 * 4 community ([communityList]).
 */
class MineItemEntity(val type: Int) {
    var navigate: KingKongBean? = null
    var userInfo: UserInfoEntity? = null
    var currency: String? = null
    var language: String? = null
    var isNoticeOpen = false
    var isSoundOpen = false
    var isHideSmallCoin = false
    var communityList: List<CommunityListEntity>? = null
}
