/*
 * Routes DApp launches from several sources into one place: CoinLinkOpener.open sends a banner's
 * PageJumpData either to PageJumpHelper or to the companion open, and openDApp and openHistoryDApp
 * unpack a discover or history entry into that same call. The companion open picks the browser
 * activity from the coin type and starts it. Recording a launch in history is separate:
 * addCollection has to be called on its own, as open never writes it.
 */
package wallet.gem.com.gem.utils

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.quarefen.hdaccount.CoinTypeUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import org.greenrobot.eventbus.EventBus
import wallet.gem.com.gem.account.bean.ExportGroupBean
import wallet.gem.com.gem.core.PageJumpData
import wallet.gem.com.gem.core.PageJumpHelper
import wallet.gem.com.gem.dapp.bean.DappSearchEntity
import wallet.gem.com.gem.dapp.ui.DappBNBWebActivity
import wallet.gem.com.gem.dapp.ui.DappEosWebActivity
import wallet.gem.com.gem.dapp.ui.DappEthWebActivity
import wallet.gem.com.gem.dapp.ui.DappHtWebActivity
import wallet.gem.com.gem.dapp.ui.DappOntWebActivity
import wallet.gem.com.gem.dapp.ui.DappOverallWebActivity
import wallet.gem.com.gem.dapp.ui.DappPolkadotWebActivity
import wallet.gem.com.gem.dapp.ui.DappTomoWebActivity
import wallet.gem.com.gem.dapp.ui.DappTrxWebActivity
import wallet.gem.com.gem.db.ATokenDataBase
import wallet.gem.com.gem.genesis.model.DiscoverDappEntity
import wallet.gem.com.gem.genesis.model.UpdateDiscoverHisEvent
import wallet.gem.com.gem.wallet.ui.ImportPrivateKeyActivity

/**
 * Opens DApps: a url opens in the DApp browser of its chain (coin type), with the DApp's icon,
 * title, description and id as the browser's extras.
 */
class DAppNavigator {

    object CoinLinkOpener {
        /** A banner or shortcut: a DApp link (one with a chain) opens as a DApp, any other as a page. */
        @JvmStatic
        fun open(activity: RxAppCompatActivity, data: PageJumpData) {
            // TextUtils.isEmpty is true for both null and "", so a banner with no chain goes to
            // the ordinary page jump.
            if (TextUtils.isEmpty(data.coinType)) {
                PageJumpHelper.gotoPage(activity, data)
            } else {
                // The description is passed as "", and dappId becomes the id extra.
                DAppNavigator.open(activity, data.hyperlink, data.coinType, data.imageUrl, data.title, "", data.dappId)
            }
        }

        @JvmStatic
        fun open(activity: Activity, entity: DiscoverDappEntity) {
            openDApp(activity, entity)
        }

        /** Keeps an opened DApp in the local history (newest first) and tells the discover tab. */
        @JvmStatic
        fun addCollection(activity: Activity, url: String, coinType: String, icon: String, title: String,
                          desc: String, id: String) {
            val dao = ATokenDataBase.getInstance(activity).dappHistoryDao
            val entity = DappSearchEntity()
            entity.url = url
            entity.coinType = coinType
            entity.imageUrl = icon
            entity.name = title
            entity.desc = desc
            entity.id = id
            entity.hasOpen = 1
            entity.createTime = System.currentTimeMillis()
            // blockingGet waits on the calling thread for the lookup; a url that already has a
            // stored row gets it updated with the new fields and createTime, otherwise a row is
            // added.
            if (dao.findHistoryByUrl(url).blockingGet() == null) dao.addHistory(entity) else dao.updateHistory(entity)
            // Sticky, so a discover tab that subscribes after this call still receives the latest
            // event.
            EventBus.getDefault().postSticky(UpdateDiscoverHisEvent())
        }
    }

    companion object {
        @JvmStatic
        fun openDApp(activity: Activity, entity: DiscoverDappEntity) {
            // Discover entries pass "" as the id extra, while history entries pass their own id.
            open(activity, entity.url, entity.coinType, entity.imageUrl, entity.name, entity.desc, "")
        }

        @JvmStatic
        fun openHistoryDApp(activity: Activity, entity: DappSearchEntity) {
            open(activity, entity.url, entity.coinType, entity.imageUrl, entity.name, entity.desc, entity.id)
        }

        /** The current wallet has no EOS account for the EOS DApp entity: the EOS key import opens. */
        @JvmStatic
        fun openEosImport(activity: RxAppCompatActivity, entity: DappSearchEntity) {
            // The import screen receives the coin as an ExportGroupBean with an empty first field
            // and EOS's name.
            activity.startActivity(Intent(activity, ImportPrivateKeyActivity::class.java)
                    .putExtra("coin", ExportGroupBean("", CoinTypeUtils.EOS.name)))
        }

        @JvmStatic
        @JvmOverloads
        fun open(activity: Activity, url: String?, coinType: String?, icon: String? = "", title: String? = "",
                 desc: String? = "", id: String? = "") {
            // Upper-casing makes the match case-insensitive, so "ksm" picks the Polkadot browser;
            // a null or unlisted coin type falls through to DappOverallWebActivity.
            val browser = when (coinType?.uppercase()) {
                "ETH" -> DappEthWebActivity::class.java
                "TRX" -> DappTrxWebActivity::class.java
                "EOS" -> DappEosWebActivity::class.java
                "ONT" -> DappOntWebActivity::class.java
                "HT" -> DappHtWebActivity::class.java
                "BNB" -> DappBNBWebActivity::class.java
                "TOMO" -> DappTomoWebActivity::class.java
                "DOT", "KSM" -> DappPolkadotWebActivity::class.java
                else -> DappOverallWebActivity::class.java
            }
            // Null arguments are put as null extras; they are not replaced by defaults.
            activity.startActivity(Intent(activity, browser)
                    .putExtra("url", url)
                    .putExtra("coinType", coinType)
                    .putExtra("dapp_icon", icon)
                    .putExtra("dapp_title", title)
                    .putExtra("dapp_desc", desc)
                    .putExtra("dappId", id))
        }
    }
}
