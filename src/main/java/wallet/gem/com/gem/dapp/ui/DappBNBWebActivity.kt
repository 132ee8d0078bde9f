/*
 * Runs a dapp page like its parent activity but exposes a BNB account. The address is read from
 * the wallet database once and cached. It is injected into the page as addressHex ahead of the
 * web3 script, and the bridge object is registered under the name "bnb".
 */
package wallet.gem.com.gem.dapp.ui

import com.quarefen.hdaccount.CoinTypeUtils
import wallet.gem.com.gem.dapp.trust.Address
import wallet.gem.com.gem.dapp.util.DWebView
import wallet.gem.com.gem.dapp.util.DappEthApi
import wallet.gem.com.gem.utils.ScriptAssetReader
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

class DappBNBWebActivity : DappEthWebActivity() {

    private var bnbAddress: Address? = null

    private fun getBNBAddress(): String? {
        // The lookup runs only while the cache is null, so the first address read is kept for the
        // life of this activity.
        if (bnbAddress == null) {
            val accountId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCoinIndexByWalletId(CoinTypeUtils.BNB.name)
            bnbAddress = Address(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getExternalAddr(CoinTypeUtils.BNB.coinType, accountId, CoinTypeUtils.BNB.name))
        }
        val p = bnbAddress ?: Address.EMPTY
        return p?.toString()
    }

    override fun loadJS(webView: DWebView) {
        webView.run {
            evaluateJavascript(ScriptAssetReader.loadDsBridgeScript(mContext))
            // addressHex and chainId 56 are declared in the same script before the web3 code, so
            // both exist when that code runs; the DsBridge script is evaluated before this one.
            evaluateJavascript("var addressHex = '${getBNBAddress()}'; \n var chainId = 56; \n ${ScriptAssetReader.loadWeb3Script(mContext)}")
            evaluateJavascript(ScriptAssetReader.loadAtokenScript(mContext))
        }
    }

    override fun loadJsObject(webView: DWebView) {
        webView.run {
            addJavascriptObject(DappEthApi(this@DappBNBWebActivity, CoinTypeUtils.BNB), "bnb")
        }
    }


}
