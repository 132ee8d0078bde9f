/*
 * Hosts the two tabs in a pager and remembers the last intent started for a result, so it knows
 * which message to mark when the result comes back. That intent is saved with the instance state,
 * because the result can arrive after this activity was recreated. Each tab fragment is first
 * looked up among the fragments the manager restored, so markRead reaches the instance actually on
 * screen.
 */
package wallet.gem.com.gem.account.ui.message

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import kotlinx.android.synthetic.main.activity_message_center.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.assets.bean.ATTxListData
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.mining.ui.adapter.AtokenFragmentPagerAdapter

/**
 * The message centre, opened from the mine tab: the announcements and the wallet's transfer
 * notifications, a tab each. A message opened from a list (an announcement's page, request 16;
 * a transaction's details, request 32) is marked read when its screen closes.
 */
class MessageCenterActivity : ATokenActivity() {
    override val layoutId = R.layout.activity_message_center

    /**
     * A restored fragment is reused first; a new instance would not be the one shown after
     * recreation.
     */
    private val announcements by lazy {
        supportFragmentManager.fragments.filterIsInstance<AnnouncementFragment>().firstOrNull() ?: AnnouncementFragment()
    }
    private val transactions by lazy {
        supportFragmentManager.fragments.filterIsInstance<TransactionsFragment>().firstOrNull() ?: TransactionsFragment()
    }
    private var opened: Intent? = null

    override fun initView() {
        ivBack.setOnClickListener { finish() }
        viewPager.adapter = AtokenFragmentPagerAdapter(supportFragmentManager, listOf(announcements, transactions), null)
        tvAnnouncement.setOnClickListener { viewPager.currentItem = 0 }
        tvTransactions.setOnClickListener { viewPager.currentItem = 1 }
    }

    override fun initData(savedInstanceState: Bundle?) {
        opened = savedInstanceState?.getParcelable<Intent>("opened")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("opened", opened)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // Records every intent started for a result through this method, overwriting the previous
        // one.
        opened = intent
        super.startActivityForResult(intent, requestCode, options)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing is marked if no intent was recorded.
        val message = opened ?: return
        // Announcement pages count only with RESULT_OK, and their id is the last path segment of
        // the page address; for example, ".../notice/123" gives "123".
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            announcements.markRead(Uri.parse(message.getStringExtra("messages")).lastPathSegment)
        } else if (requestCode == 32) {
            // Transaction details are marked read whatever their result code; the hash comes from
            // the ATTxListData in extra "txData".
            transactions.markRead((message.getSerializableExtra("txData") as ATTxListData).txHash)
        }
    }
}
