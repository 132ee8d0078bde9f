/*
 * Lists the CPU or NET that the current account has delegated to other accounts and returns the
 * ticked ones to the caller. initData reads the system "delband" table scoped by the account,
 * through the VEX or EOS endpoint by coin name, keeps rows whose receiver is another account, and
 * refreshes the list. Ticks live in selected, keyed by the receiving account, and the submit
 * button sums their CPU or NET weight into the result.
 */
package wallet.gem.com.gem.eossource.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarefen.hdaccount.CoinTypeUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import wallet.gem.com.atoken.R
import java.math.BigDecimal
import wallet.gem.com.gem.eos.bean.EosRentList
import wallet.gem.com.gem.eosres.EosResUtil
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.params.JsonParams
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * The CPU or NET ("isCpu") leases the current account made to other accounts ("coin_name"
 * chain); the ticked ones go back as "select_items", with the sum of their CPU or NET
 * ("select_amount"), their accounts ("select_account") and whether one is ticked
 * ("single_select"). The "selectItems" extra comes ticked.
 */
class EosResUnstakeListActivity : ATokenActivity() {
    override val layoutId = R.layout.activity_eos_res_unstake_list
    /**
     * The rows shown; refilled on each load.
     */
    private val rows = ArrayList<EosRentList.Rows>()
    /**
     * Holds at most one entry per receiving account, seeded from the caller's earlier picks.
     */
    private val selected = ArrayList<EosRentList.Rows>()
    private var isCpu = true

    override fun initView() {
        isCpu = intent.getBooleanExtra("isCpu", true)
        intent.getParcelableArrayListExtra<EosRentList.Rows>("selectItems")?.let { selected.addAll(it) }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_eos_res_unstake, parent, false)) {}

            override fun getItemCount() = rows.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val row = rows[position]
                // The item layout's root must be a CheckBox for this cast.
                val box = holder.itemView as CheckBox
                box.text = row.to + " " + if (isCpu) row.cpu_weight else row.net_weight
                // Matched by receiver rather than by object, since rows passed in through
                // "selectItems" are different instances from the loaded ones.
                box.isChecked = selected.any { it.to == row.to }
                // The listener runs after the box toggles, so isChecked is already the new state;
                // removing first keeps one entry per receiver.
                box.setOnClickListener {
                    selected.removeAll { it.to == row.to }
                    if (box.isChecked) selected.add(row)
                }
            }
        }
        val coinName = intent.getStringExtra("coin_name") ?: CoinTypeUtils.EOS.name
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            // Each weight goes through EosResUtil.splitEOS with the coin name before it is parsed;
            // nothing ticked sums to zero.
            val amount = selected.fold(BigDecimal.ZERO) { sum, row ->
                sum.add(BigDecimal(EosResUtil.splitEOS(if (isCpu) row.cpu_weight else row.net_weight, coinName)))
            }
            // setScale(4) without a rounding mode requires the sum to have at most four decimals;
            // for example 1.5 and 2.25 give "3.7500". With nothing ticked the result is "0.0000",
            // an empty account string and single_select false.
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("select_items", selected)
                .putExtra("select_amount", amount.setScale(4).toPlainString())
                .putExtra("select_account", selected.joinToString(", ") { it.to })
                .putExtra("single_select", selected.size == 1))
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val coinName = intent.getStringExtra("coin_name") ?: CoinTypeUtils.EOS.name
        val account = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentAddressByName(coinName, "")
        // Scoped by the account, the table holds one row per receiver it has staked to.
        val body = JsonParams.getInstance().addParam("code", "eosio").addParam("scope", account)
            .addParam("table", "delband").addParam("json", "true").build()
        val api = ApiClient.create(WalletApi::class.java)
        (if (CoinTypeUtils.isVEX(coinName)) api.queryVexTableRows(body) else api.queryEosTableRows(body))
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<EosRentList>() {
                override fun onSuccess(data: EosRentList?) {
                    rows.clear()
                    // Rows where the account staked to itself are left out; null data leaves the
                    // list empty.
                    data?.rows?.filterTo(rows) { it.to != account }
                    findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
                }
            })
    }
}
