/*
 * Collects mnemonic words in a three-column grid and forwards them to
 * MnemonicImportSubmitActivity. The words come from a JSON list passed in the intent, or they are
 * pasted later. The shared list is the one backing store: the adapter edits it in place, and
 * onMnemonicChanged recounts its filled entries to enable the next button. Pressing next checks
 * the network, then the stored wallet count, then mnemonic validity, in that order. Only after all
 * three pass does it hand on the words and the entry path.
 */
package wallet.gem.com.gem.wallet.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.activity_mnemonic_import.*
import java.util.concurrent.TimeUnit
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.db.OntAccountDao
import wallet.gem.com.gem.decoration.SpaceItemDecoration
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.wallet.listener.MnemonicAddListener
import wallet.gem.com.gem.utils.CommonUtils
import wallet.gem.com.gem.utils.DialogHelper
import wallet.gem.com.gem.utils.DisplayUtils
import wallet.gem.com.gem.utils.HintPopManager
import wallet.gem.com.gem.utils.MnemonicUtils
import wallet.gem.com.gem.utils.StatusBarUtils
import wallet.gem.com.gem.wallet.adapter.MnemonicImportAdapter
import wallet.gem.com.gem.wallet.bean.MnemonicItemEntity

class MnemonicImportActivity : ATokenActivity(), MnemonicAddListener {

    private var adapter : MnemonicImportAdapter? = null

    /**
     * Read from the "enter_path" extra in initView and passed unchanged to the submit screen; it
     * becomes null when that extra is absent.
     */
    private var enterPath: String? = ""

    override val layoutId: Int = R.layout.activity_mnemonic_import

    private val list = mutableListOf<MnemonicItemEntity>()

    override fun initData(savedInstanceState: Bundle?) {
        // Clicks are throttled to the first one per 500 ms, so a quick double tap cannot start the
        // submit screen twice.
        plusSelf(btNext.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {

                if (!CommonUtils.isNetworkAvailable(this)) {
                    DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(this,getString(R.string.server_error))
                    return@subscribe
                }
                val onlineAllAccounts = OntAccountDao.getInstance().listMultiWalletModels()

                //钱包上限20
                if (onlineAllAccounts.size >= 20) {
                    DialogHelper.SingletonHolder.getInstance().showOneBtnDialog(this,getString(R.string.string_multi_wallet_up_to20))
                    return@subscribe
                }

                // Null and empty entries are dropped before joining; for example, 12 filled cells
                // plus one blank cell give 12 words.
                val mnemonicList = list.filter { !it.mnemonicStr.isNullOrEmpty() }
                    .map { it.mnemonicStr ?: "" }
                val mnemonic = MnemonicUtils.joinWords(mnemonicList)
                // When validation returns false the click stops here without navigating.
                if (!MnemonicUtils.validateMnemonic(this,mnemonic,true)) {
                    return@subscribe
                }
                val intent = Intent(this, MnemonicImportSubmitActivity::class.java)
                // The words go on as a JSON string array under "mnemonic_list", the same key and
                // format that initView parses.
                intent.putExtra("mnemonic_list", Gson().toJson(mnemonicList))
                intent.putExtra("enter_path", enterPath)
                startActivity(intent)
            })

        // After a one-second delay the soft keyboard is toggled through InputMethodManager.
        recyclerView.postDelayed(object : Runnable{
            override fun run() {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(1, InputMethodManager.HIDE_NOT_ALWAYS)
            }

        },1000)

    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        val mnemonicStr = intent?.getStringExtra("mnemonic_list")
        enterPath = intent?.getStringExtra("enter_path")

        if (!mnemonicStr.isNullOrEmpty()) {
            // A TypeToken is needed so Gson can build a List<String> despite generic type erasure.
            val mnemonicList = Gson().fromJson<List<String>>(
                mnemonicStr, object : TypeToken<List<String>>() {

                }.type
            )

            if (mnemonicList.isNotEmpty() && mnemonicList.size > 0) {
                mnemonicList.forEach {
                    // Each passed-in word becomes an entry with first value 0.
                    list.add(MnemonicItemEntity(0, it))
                }
            }
        }
        if (list.size == 0) {
            // With no words passed in, one entry with first value 1 and no word is added, so the
            // grid is never empty.
            list.add(MnemonicItemEntity(1,null))
        }

        recyclerView.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)

        adapter = MnemonicImportAdapter(this, list, false,this)
        // changeWord receives the first word only when more than one entry exists, which skips the
        // lone empty entry.
        if (list.size > 1) {
            adapter?.changeWord(list[0].mnemonicStr?:"")
        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(DisplayUtils.dpToPx(10f), 0))
        //点击一次后移除自身监听
        recyclerView.setOnClickListener(View.OnClickListener {
            recyclerView.setOnClickListener(null)
        })



        // Called once here so the button state already matches a prefilled list.
        onMnemonicChanged()
    }

    override fun onMnemonicChanged() {
        // Posting through runOnUiThread keeps the button update on the main thread whichever
        // thread calls this. With 11 filled entries the button stays disabled, and with 12 it
        // becomes enabled.
        runOnUiThread(Runnable {
            btNext.isEnabled = list.count {
                it.mnemonicStr.isNullOrEmpty().not()
            } >= 12
        })

    }

    /**
     * A non-empty paste replaces every current entry rather than appending; an empty paste changes
     * nothing.
     */
    override fun onMnemonicPasted(mnemonicList: List<String>) {
        if (mnemonicList.isNotEmpty() && mnemonicList.size > 0) {
            if (list.size > 0) {
                list.clear()
            }
            mnemonicList.forEach {
                list.add(MnemonicItemEntity(0, it))
            }

            adapter?.changeWord(list[0].mnemonicStr?:"")
            adapter?.notifyDataSetChanged()
            onMnemonicChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        HintPopManager.SingletonHolder.getInstance().dismiss()
    }
}
