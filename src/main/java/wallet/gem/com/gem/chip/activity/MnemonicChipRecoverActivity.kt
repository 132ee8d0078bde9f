/*
 * Shows the recovered mnemonic words in a three-column grid and lets the user carry them on to
 * MnemonicImportSubmitActivity. initView reads the words, the wallet name and the isFromPrepare
 * flag that MnemonicChipCompoundActivity put into the intent. Both the import button and the exit
 * dialog's positive choice lead to submit. The top bar's back and the hardware back key both open
 * that dialog instead of leaving directly.
 */
package wallet.gem.com.gem.chip.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_mnemonic_chip_recover.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.chip.adapter.ChipImportSuccessAdapter
import wallet.gem.com.gem.dialog.TwoBtnDialog
import wallet.gem.com.gem.decoration.SpaceItemDecoration
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.main.ui.ASMainActivity
import wallet.gem.com.gem.utils.CommonDialogs
import wallet.gem.com.gem.utils.DisplayUtils
import wallet.gem.com.gem.view.Topbar
import wallet.gem.com.gem.wallet.ui.MnemonicImportSubmitActivity
import wallet.gem.com.gem.welcome.ui.PrepareActivity

class MnemonicChipRecoverActivity : ATokenActivity() {
    override val layoutId = R.layout.activity_mnemonic_chip_recover

    private var mnemonicList: List<String> = mutableListOf()
    private var walletName: String = ""
    private var adapter: ChipImportSuccessAdapter? = null
    private var isFromPrepare = false

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        mnemonicList = intent?.getStringArrayListExtra("mnemonic_list") ?: mutableListOf()
        walletName = intent?.getStringExtra("name") ?: ""
        isFromPrepare = intent?.getBooleanExtra("is_from_prepare", false) ?: false
        val piecesNumber = intent?.getIntExtra("pieces_number", 0)
        findViewById<Topbar>(R.id.topBar).setBackListener(View.OnClickListener {
            showExitDialog()
        })
        // A vertical grid of three columns. For example, a 12-word list fills four rows.
        recyclerView.layoutManager = GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false)
        adapter = ChipImportSuccessAdapter(mnemonicList)
        recyclerView.adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView)
                .addItemDecoration(SpaceItemDecoration(DisplayUtils.dpToPxInt(10), 0))
        btnImportChip.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    submit()
                }.plusSelf()
    }

    private fun submit() {
        val intent = Intent(this, MnemonicImportSubmitActivity::class.java)
        // The words are sent in list order as a Gson JSON array string, not as a string list
        // extra.
        intent.putExtra("mnemonic_list", Gson().toJson(mnemonicList))
        // An empty walletName sends no name extra at all.
        if (walletName.isNotEmpty()) {
            intent.putExtra("name", walletName)
        }
        startActivity(intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first event of a back press opens the dialog. Repeats from a held key, or a
            // null event, fall through to super.
            if (event?.repeatCount == 0) {
                showExitDialog()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showExitDialog() {
        CommonDialogs.showChipRecoverDialog(this, object : TwoBtnDialog.ClickListener {
            // Cancel discards the words. Depending on isFromPrepare, it starts either
            // PrepareActivity or ASMainActivity as the root of a fresh task, which clears this
            // screen and the chip screens from the back stack.
            override fun onClickTwoCancel(v: View?) {
                if (isFromPrepare) {
                    val intent = Intent(this@MnemonicChipRecoverActivity, PrepareActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                } else {
                    val intent = Intent(this@MnemonicChipRecoverActivity, ASMainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
            }

            // Positive goes on to the submit screen exactly as the import button does, and this
            // screen stays in the stack.
            override fun onClickTwoPositive(v: View?) {
                submit()
            }
        })
    }
}
