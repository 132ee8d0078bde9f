/*
 * Lets the user pick a BTC unit from a list that starts with the saved unit selected, then stores
 * the choice under the current_btc_unit preference and closes. Two resource arrays matched by
 * position drive it: one gives the names the adapter shows, and the other gives the values that
 * are stored. After saving, it posts a LnSettingChangeEvent so that subscribed screens rebind
 * their values.
 */
package wallet.gem.com.gem.ln.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.R.id
import wallet.gem.com.gem.ln.LnSettingChangeEvent
import wallet.gem.com.gem.ln.adapter.BtcUnitAdapter
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.ColorUtils
import wallet.gem.com.gem.utils.DisplayUtils
import wallet.gem.com.gem.utils.ResourceUtils
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.view.ColorItemDecoration
import wallet.gem.com.gem.view.Topbar

class LnSettingsBtcUnitSwitchActivity : ATokenActivity() {
    override val layoutId: Int = R.layout.activity_ln_currency_switch

    /**
     * Parallel to unitValues: index i of both arrays describes the same unit, so the two arrays
     * must have the same order and length.
     */
    private var displayNames = arrayOf<String>()
    private var unitValues = arrayOf<String>()
    private var unitList: MutableList<String> = ArrayList()

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        StatusBarUtils.setDarkStatusBar(this, R.color.color_f5f8fa)

        findViewById<Topbar>(id.topBar).setTitle(ResourceUtils.getLocalizedResources().getString(R.string.string_ln_settings_btc_unit))

        displayNames = resources.getStringArray(R.array.btc_unit_switch_diaplay)
        unitValues = resources.getStringArray(R.array.btc_unit_switch)

        unitList = displayNames.toMutableList()

        // Uses the same default as the settings screen. For example, if the saved value equals
        // unitValues[1], selectedIndex is 1 and the adapter receives 1; indexOf gives -1 if the
        // value is not in the array.
        val currentBtcUnit = SpUtils.getString("current_btc_unit", unitValues[0])
        val selectedIndex = unitValues.indexOf(currentBtcUnit)

        val btcUnitAdapter = BtcUnitAdapter(
            this@LnSettingsBtcUnitSwitchActivity,
            selectedIndex,
            unitList
        )
        val linearLayoutManager = LinearLayoutManager(this@LnSettingsBtcUnitSwitchActivity)
        findViewById<RecyclerView>(id.recyclerView).addItemDecoration(
            ColorItemDecoration(
                this@LnSettingsBtcUnitSwitchActivity,
                0,
                DisplayUtils.dpToPx(0.5f),
                ColorUtils.getColor(R.color.color_fff2f2f2)
            )
        )
        findViewById<RecyclerView>(id.recyclerView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(id.recyclerView).adapter = btcUnitAdapter

        btcUnitAdapter.setOnItemClickListener(object : BtcUnitAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, s: String?) {
                // The clicked position indexes unitValues, so the stored value is saved rather
                // than the display name, and the event is posted before finish.
                SpUtils.putString("current_btc_unit", unitValues[position])
                EventBus.getDefault().post(LnSettingChangeEvent())
                finish()
            }
        })
    }
}
