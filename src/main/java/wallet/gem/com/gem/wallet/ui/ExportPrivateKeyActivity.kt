/*
 * Shows the private key of one address in a wallet. Each coin of the wallet is a group in an
 * expandable list. Opening a group loads that coin's addresses as the shared child rows and closes
 * any other open group. Tapping an address asks for the wallet's PIN, and with the right one the
 * key is made and shown beside its address.
 */
package wallet.gem.com.gem.wallet.ui

import android.os.Bundle
import android.widget.ExpandableListView
import android.widget.TextView
import com.quarefen.hdaccount.CoinTypeUtils
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.account.bean.ExportGroupBean
import wallet.gem.com.gem.core.utils.HdUtils
import wallet.gem.com.gem.db.OntAccountDao
import wallet.gem.com.gem.eos.ui.PSWDialog
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.view.Topbar
import wallet.gem.com.gem.wallet.adapter.ExportKeyAdapter
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * Exports a private key of the wallet "mnemon_wallet_id": its coins are the groups, a coin's
 * addresses the rows under it; tapping an address asks the wallet's password and shows that
 * address's private key.
 */
class ExportPrivateKeyActivity : ATokenActivity(), ExportKeyAdapter.GroupExpandListener {

    private var walletId: String = ""
    private val groups = ArrayList<ExportGroupBean>()
    private lateinit var adapter: ExportKeyAdapter
    private lateinit var listView: ExpandableListView

    override val layoutId: Int
        get() = R.layout.activity_export_private_key

    override fun initView() {
        // Falls back to the current wallet when the extra is missing.
        walletId = intent.getStringExtra("mnemon_wallet_id") ?: ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
        findViewById<Topbar>(R.id.topbar).setTitle(getString(R.string.string_export_key))
        for (coin in OntAccountDao.getInstance().listCoinNamesInWallet(walletId)) {
            // The icon name is built from the coin; for example, "ETH" gives "icon_eth.png".
            groups.add(ExportGroupBean("icon_" + coin.lowercase() + ".png", coin))
        }
        listView = findViewById(R.id.export_key_list)
        adapter = ExportKeyAdapter(this, groups)
        listView.setAdapter(adapter)
    }

    override fun initData(savedInstanceState: Bundle?) {
        listView.setOnGroupClickListener { _, _, groupPosition, _ ->
            adapter.toggleGroup(groups[groupPosition])
            // False lets the list go on with its own expand or collapse after the adapter has
            // flipped the group's state.
            false
        }
        listView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val address = adapter.getChild(groupPosition, childPosition)?.address ?: return@setOnChildClickListener true
            askPassword(groups[groupPosition].currency, address)
            true
        }
    }

    /** One coin open at a time: the shared rows are loaded for the group just opened. */
    override fun onGroupExpand(groupPosition: Int) {
        for (i in groups.indices) {
            if (i != groupPosition && listView.isGroupExpanded(i)) {
                // Each group closed here is toggled in the adapter too, so the adapter's state
                // matches the list.
                listView.collapseGroup(i)
                adapter.toggleGroup(groups[i])
            }
        }
        // The child rows are one list for all groups, so they are replaced by the opened coin's
        // addresses, in the order the helper returns them.
        adapter.setChildData(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
                .getAddressSortedByAmountIndex(groups[groupPosition].currency, walletId, null))
    }

    private fun askPassword(coin: String, address: String) {
        DialogHelper.SingletonHolder.getInstance().showPinDialogForWallet(this, walletId, PSWDialog.PinDialogListener { success, pwd ->
            if (success) {
                showKey(address, exportKey(coin, address, pwd))
            } else {
                // A wrong or cancelled PIN shows an error and nothing else.
                ToastUtils.showErrorToastRes(R.string.string_pwd_error)
            }
        })
    }

    /** A single-key wallet holds its one key; an HD wallet's key is derived again from its seed. */
    private fun exportKey(coin: String, address: String, pwd: String): String? {
        // A single-key wallet returns its one key, whatever coin or address was tapped.
        if (ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().isWalletSingle(walletId)) {
            return HdUtils.getSinglePrivateKey(walletId, pwd)
        }
        val type = CoinTypeUtils.getByName(coin)
        // A seed is derived only for isGo coins and ONT; every other coin passes null and is
        // assembled from the wallet, address and PIN.
        val seed = if (type.isGo || CoinTypeUtils.isONT(coin)) HdUtils.getMnemonicSeedByWalletId(walletId, pwd) else null
        return HdUtils.assembleMultiPriKey(type, seed, walletId, address, pwd)
    }

    private fun showKey(address: String, key: String?) {
        findViewById<TextView>(R.id.export_key_address_tv).text = address
        // A null key clears the field rather than showing the word null.
        findViewById<TextView>(R.id.export_key_tv).text = key ?: ""
    }
}
