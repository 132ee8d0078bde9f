/*
 * Lists every LanguageEnum by its showName, with the current language selected. On a tap it stores
 * that language's mode, posts LnSettingChangeEvent and closes.
 */
package wallet.gem.com.gem.ln.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.R.id
import wallet.gem.com.gem.account.language.LanguageEnum
import wallet.gem.com.gem.account.language.LanguageHelper
import wallet.gem.com.gem.ln.LnSettingChangeEvent
import wallet.gem.com.gem.ln.adapter.BtcUnitAdapter
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.view.Topbar

/**
 * Lets the user pick the app's language and stores its mode where LanguageHelper reads it.
 */
class LnSettingsLanguageActivity : ATokenActivity() {
    /**
     * Shares the currency switch layout, which supplies the topBar and recyclerView looked up
     * below.
     */
    override val layoutId: Int = R.layout.activity_ln_currency_switch

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        findViewById<Topbar>(id.topBar).setTitle(getString(R.string.string_ln_settings_multi_language))
        val languages = LanguageEnum.values()
        // Rows follow the declaration order of values(), so the selected index and every tapped
        // position map straight back into languages.
        val adapter = BtcUnitAdapter(this, languages.indexOf(LanguageHelper.getLanguage()),
            languages.map { it.showName }.toMutableList())
        adapter.setOnItemClickListener(object : BtcUnitAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, s: String?) {
                // The mode number is stored, not the name; the tapped position picks it from the
                // same array the rows came from.
                SpUtils.putInt(LanguageHelper.KEY_LANGUAGE_MODE, languages[position].mode)
                // Posted after the write, so subscribers reading LanguageHelper see the new mode.
                EventBus.getDefault().post(LnSettingChangeEvent())
                finish()
            }
        })
        findViewById<RecyclerView>(id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(id.recyclerView).adapter = adapter
    }
}
