/*
 * Shows a list of coins passed in through fragment arguments and forwards taps on them to the
 * hosting SelectImportCoinActivity. newInstance packs the coin list, the already imported coins
 * and a type into a Bundle, and initView reads them back under the same keys before building a
 * SelectImportCoinAdapter. The activity can later call updateAdapter with its current selection so
 * each coin's auto-selected flag matches it.
 */
package wallet.gem.com.gem.wallet.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarefen.hdaccount.bean.RecommendCoinBean
import java.util.ArrayList
import kotlinx.android.synthetic.main.fragment_recommend_coin_list.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.config.AppConfig
import wallet.gem.com.gem.mining.ui.fragment.AtokenFragment
import wallet.gem.com.gem.wallet.adapter.SelectImportCoinAdapter

class SelectImportCoinFragment : AtokenFragment() {

    override val contentView = R.layout.fragment_recommend_coin_list

    /**
     * Replaced by the argument list in initView; if no arguments were set it stays empty and the
     * empty layout is shown.
     */
    private var coinList = arrayListOf<RecommendCoinBean>()
    private var importedCoins = arrayListOf<RecommendCoinBean>()
    private var adapter: SelectImportCoinAdapter? = null
    /**
     * Read from the "type" argument with a default of 1; only the value 3 changes anything,
     * through the boolean handed to the adapter.
     */
    private var importType = 1

    override fun initView(view: View?) {
        arguments?.let {
            coinList =
                requireArguments().getSerializable(AppConfig.ARG_COIN_LIST) as ArrayList<RecommendCoinBean>
            importedCoins =
                requireArguments().getSerializable(AppConfig.ARG_IMPORTED_COINS) as ArrayList<RecommendCoinBean>
            importType = requireArguments().getInt("type", 1)
        }

        if (coinList.isNullOrEmpty()) {
            emptyLayout.visibility = View.VISIBLE
            recyclerView.visibility =
                View.GONE
            // Returning here leaves adapter null, so a later updateAdapter call sets flags but has
            // no adapter to refresh.
            return
        } else {
            emptyLayout.visibility = View.GONE
            recyclerView.visibility =
                View.VISIBLE
        }

        adapter =
            SelectImportCoinAdapter(requireActivity(), coinList, importedCoins, importType == 3)
        adapter?.setItemClickListener(object : SelectImportCoinAdapter.ItemClickListener {
            override fun onItemClick(selectCoin: RecommendCoinBean, add: Boolean, force: Boolean) {
                (activity as SelectImportCoinActivity).selectCoinChanged(selectCoin, add, force)
            }
        })

        recyclerView.layoutManager =
            LinearLayoutManager(activity)
        recyclerView.adapter = adapter
    }

    fun updateAdapter(selectedCoins: ArrayList<RecommendCoinBean>) {
        coinList.forEach {
            // Membership uses the beans' equals; with five coins and two of them in selectedCoins,
            // two get isAutoSelected true and three false.
            it.isAutoSelected = selectedCoins.contains(it)
        }
        // Reassigning the same list passes the updated flags to the adapter.
        adapter?.dataList = coinList
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(
            list: ArrayList<RecommendCoinBean>,
            importedCoinList: ArrayList<RecommendCoinBean>,
            importType: Int
        ): SelectImportCoinFragment {
            val fragment = SelectImportCoinFragment()

            val bundle = Bundle()
            bundle.putSerializable(AppConfig.ARG_COIN_LIST, list)
            bundle.putSerializable(AppConfig.ARG_IMPORTED_COINS, importedCoinList)
            bundle.putInt("type", importType)
            fragment.arguments = bundle

            return fragment
        }
    }
}
