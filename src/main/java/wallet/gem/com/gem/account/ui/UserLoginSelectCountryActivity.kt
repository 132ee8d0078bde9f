/*
 * Shows a list of countries fetched from the server and marks the one whose id the caller passed
 * as "regionId". initView reads that id and binds countryList to a vertical RecyclerView through
 * SelectCountryAdapter. initData shows a progress indicator, requests the list, fills countryList
 * and refreshes the adapter. Marking the selected entry relies on regionId having been read by the
 * time the response arrives.
 */
package wallet.gem.com.gem.account.ui

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.activity_user_login_select_country.*
import retrofit2.Response
import rx.Subscriber
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.account.adapter.SelectCountryAdapter
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.mining.dto.CountryEntity
import wallet.gem.com.gem.network.awork.ApiClient
import wallet.gem.com.gem.net.GemService
import wallet.gem.com.gem.network.response.StatusResponse
import wallet.gem.com.gem.utils.DisplayUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.view.ColorItemDecoration

class UserLoginSelectCountryActivity : ATokenActivity() {

    private var regionId: String? = null

    private var adapter: SelectCountryAdapter? = null

    private var countryList: MutableList<CountryEntity> = mutableListOf()

    override val layoutId: Int = R.layout.activity_user_login_select_country

    override fun initData(savedInstanceState: Bundle?) {

        showProgress("", "")
        ApiClient.create(GemService::class.java).countryList()
                .compose(ApiClient.bindView(null))
                .subscribe(object : Subscriber<Response<StatusResponse<List<CountryEntity>?>>>() {
                    override fun onNext(response: Response<StatusResponse<List<CountryEntity>?>>?) {
                        dismissProgress()
                        val res1 = response?.body()

                        // Only status 0 with a non-empty data list counts as success; any other
                        // outcome, including a null body, falls through to showing the server
                        // message, if there is one.
                        if (res1 != null && res1.status == 0) {
                            if ((res1.data?.size ?: 0) > 0) {
                                countryList.addAll(res1.data!!)
                                // Mark the region passed in by the caller as selected
                                for (i in countryList) {
                                    if (i.id == regionId) {
                                        i.selected = true
                                    }
                                }
                                adapter?.notifyDataSetChanged()
                                // Returning here skips the failure toast below.
                                return
                            }
                        }
                        ToastUtils.showToastIfNotEmpty(res1?.msg)
                    }

                    // Errors only hide the progress indicator; the list stays empty and no message
                    // is shown.
                    override fun onError(e: Throwable?) {
                        dismissProgress()
                    }

                    override fun onCompleted() {
                    }
                })
    }

    override fun initView() {
        regionId = intent?.getStringExtra("regionId")

        adapter = SelectCountryAdapter(this, countryList)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Adds a 0.5dp divider between rows, drawn in the color_eeeeee resource.
        recyclerView.addItemDecoration(ColorItemDecoration(this, 0, DisplayUtils.dpToPx(0.5f), ContextCompat.getColor(this, R.color.color_eeeeee)))
    }
}
