/*
 * Lets the user pick staking nodes and hands the chosen addresses back to the screen that opened
 * it. initView reads a JSON address list from the launching intent into addrList, wires the
 * adapter to the shared list, and sets up the submit button. initData reads addrList, so it
 * depends on initView having filled it first, and then requests the node list for those addresses.
 * The reply fills the same list that the adapter renders. On submit, the addresses of entries
 * marked isDelegate are returned as JSON with result code 18.
 */
package wallet.gem.com.gem.polka.ui

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle3.android.ActivityEvent
import kotlinx.android.synthetic.main.activity_polka_select_node.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.cosmos.atom.bean.SelectNodeBean
import wallet.gem.com.gem.cosmos.atom.bean.ValidatorBean
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.network.awork.ApiObserver
import wallet.gem.com.gem.network.awork.RxSchedulers
import wallet.gem.com.gem.network.awork.WalletApi
import wallet.gem.com.gem.network.response.StatusResponse
import wallet.gem.com.gem.polka.adapter.SelectNodeAdapter
import wallet.gem.com.gem.utils.RequestParamsBuilder

class PolkaSelectNodeActivity : ATokenActivity() {
    override val layoutId: Int = R.layout.activity_polka_select_node

    override fun initData(savedInstanceState: Bundle?) {
        showProgress()
        // Copies addrList and joins it with a trailing comma, so ["a","b"] becomes "a,b,"; a null
        // addrList sends an empty string.
        val realIds = ArrayList<String>()
        addrList?.forEach {
            realIds.add(it)
        }
        val sb = StringBuilder()
        realIds.forEach {
            sb.append(it).append(",")
        }
        val atomBalanceObservable = ApiClient.createService(WalletApi::class.java).getNodeList(
            RequestParamsBuilder.create()
                .apply { put("addrs", sb.toString()) }
                .build()
        )

        // bindUntilEvent ends the subscription at DESTROY, so the callbacks below never run on a
        // destroyed activity.
        atomBalanceObservable.compose(RxSchedulers.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : ApiObserver<SelectNodeBean>() {
                override fun onSuccess(t: SelectNodeBean?) {
                    dismissProgress()
                    // Pledged validators are added before unpledged ones, so they appear first in
                    // the list.
                    if ((t?.pledgedList?.size ?: 0) > 0) {
                        list.addAll(t?.pledgedList!!)
                    }
                    if ((t?.unpledgedList?.size ?: 0) > 0) {
                        list.addAll(t?.unpledgedList!!)
                    }
                    // The adapter already holds this list instance, so a notify is enough to show
                    // the new rows.
                    if (list.size>0) {
                        selectNodeAdapter?.notifyDataSetChanged()
                    }
                }

                // After a failure the list stays empty, and the submit button then does nothing.
                override fun onFailureOfBody(body: StatusResponse<SelectNodeBean>?) {
                    super.onFailureOfBody(body)
                    dismissProgress()
                }
            })

    }

    private var addrList: MutableList<String>? = null

    override fun initView() {
        // "addr_list" must be a JSON array of strings; if it is missing or empty, addrList stays
        // null.
        val strAddrList = intent?.getStringExtra("addr_list")
        if (strAddrList != null && strAddrList.isNotEmpty()) {
            val gson = Gson()
            addrList = gson.fromJson(strAddrList, object : TypeToken<MutableList<String>>() {}.type)
        }

        selectNodeAdapter = SelectNodeAdapter(this, list)
        recyclerView.adapter = selectNodeAdapter
        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)

        btnSubmit.setOnClickListener {
            // With no nodes loaded, the button neither sets a result nor finishes.
            if (list.size == 0) return@setOnClickListener
            val li = list.filter {
                it.isDelegate
            }
            val tempList = mutableListOf<String>()
            li.forEach {
                tempList.add(it.addr)
            }
            val intent = Intent()

            // When nothing is selected, the caller gets an empty string rather than "[]".
            if (tempList.isNotEmpty()) {
                val gson = Gson()
                intent.putExtra("node_list", gson.toJson(tempList))
            }else{
                intent.putExtra("node_list", "")
            }
            setResult(18, intent)
            finish()
        }
    }

    private var selectNodeAdapter: SelectNodeAdapter? = null

    private val list = mutableListOf<ValidatorBean>()

}
