/*
 * Collects a group of scanned chip QR codes into a fixed number of slots and, once every slot
 * holds a chip, combines their mnemonic pieces into one word list. initView sizes chipList from
 * the chipNeed count of the chip passed in the intent, and fills the remaining slots with empty
 * ChipScanBean placeholders. Each scan goes out through ScanHelper with a slot index and comes
 * back in onActivityResult, which checks the new chip against the chips already held before
 * storing it. The button's label decides what a tap does: it reads as import until every slot has
 * a walletId, then switches to compound, which hands the words to MnemonicChipRecoverActivity.
 */
package wallet.gem.com.gem.chip.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.zxing.integration.android.IntentIntegrator
import com.jakewharton.rxbinding3.view.clicks
import com.orhanobut.logger.Logger
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_mnemonic_chip_import.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.chip.ShamirManagerNative
import wallet.gem.com.gem.chip.adapter.ChipImortAdapter
import wallet.gem.com.gem.chip.bean.ChipScanBean
import wallet.gem.com.gem.chip.callback.ScanChipQRcodeListener
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.utils.ScanHelper
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.utils.ChipRepository

class MnemonicChipCompoundActivity : ATokenActivity(), ScanChipQRcodeListener {
    override val layoutId = R.layout.activity_mnemonic_chip_import

    private val chipList = mutableListOf<ChipScanBean>()
    private var adapter: ChipImortAdapter? = null
    /**
     * Read from the launching intent, then passed unchanged to every scan and to the recover
     * screen.
     */
    private var isFromPrepare = false

    override fun initData(savedInstanceState: Bundle?) {
        topBar.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { finish() }.plusSelf()
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter = ChipImortAdapter(this, chipList)
        recyclerView.adapter = adapter
        // The label is compared with string resources instead of being tracked in a field, so the
        // relabelling in onActivityResult is what switches the action. A label that matches
        // neither string does nothing.
        btnImportChip.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                val text = btnImportChip.text.toString()
                when {
                    text == resources.getText(R.string.string_chip_mnemonic_compound) -> {
                        compound()
                    }
                    text == resources.getText(R.string.string_chip_import_btn) -> {
                        importChip()
                    }
                }
            }.plusSelf()
    }

    private fun compound() {
        showProgress()

        // The combine work runs 100 ms later through a Handler on this same thread, so
        // showProgress returns before it starts.
        Handler().postDelayed({
            val builder = StringBuilder()
            // Each chip's piece becomes one line. For example, three chips give "a\nb\nc\n", with
            // a trailing newline after the last piece.
            chipList.forEach {
                builder.append(it.chipMnemonic).append("\n")
            }
            try {
                val mnemonicStr = ShamirManagerNative.combine(builder.toString())
                dismissProgress()
                // A null or empty result dismisses the progress but starts nothing and shows no
                // message. Only an exception shows the failure toast.
                if (mnemonicStr != null && mnemonicStr.isNotEmpty()) {
                    Logger.d("jy compound walletId = ${chipList[0].walletId}")
                    val intent = Intent(this, MnemonicChipRecoverActivity::class.java)
                    // The combined string is split on single spaces into the word list. The first
                    // slot supplies the wallet name, and the slot count travels as pieces_number.
                    intent.putStringArrayListExtra("mnemonic_list", mnemonicStr.split(" ") as java.util.ArrayList<String>)
                    intent.putExtra("name", chipList[0].walletName)
                    intent.putExtra("is_from_prepare", isFromPrepare)
                    intent.putExtra("pieces_number", chipList.size)
                    startActivity(intent)
                }
            } catch (ex: Exception) {
                Logger.e("combine---->", "ERROR!!!")
                dismissProgress()
                ToastUtils.showPlainToastRes(R.string.string_chip_compound_fail)
            }
        }, 100)
    }

    private fun importChip() {
        // First slot without a scanned chip, or -1 when every slot is filled
        val index = chipList.indexOfFirst { it.walletId.isNullOrEmpty() }
        // An index of -1 is passed through as is. onActivityResult then skips storing the scan and
        // only refreshes the button label.
        ScanHelper.startMnemonicChipScan(this, index, isFromPrepare);
    }

    override fun initView() {
        isFromPrepare = intent?.getBooleanExtra("is_from_prepare", false) ?: false

        val data = intent?.getStringExtra("data")
        if (data != null && data.isNotEmpty()) {
            val chipBean = ChipRepository.parseChip(data)
            // A missing chip or count gives 0, which leaves chipList empty.
            val chipTotal = chipBean?.chipNeed?.toInt() ?: 0
            for (i in 0 until chipTotal) {
                if (i == 0) {
                    // chipBean is non-null here, because a null bean gives chipTotal 0 and the
                    // loop never runs. Slot 0 therefore holds the chip from the intent.
                    chipList.add(chipBean!!)
                } else {
                    chipList.add(ChipScanBean())
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The slot index comes back in the result intent's extras. Missing data or a missing extra
        // gives -1.
        val index = data?.getIntExtra("index", -1) ?: -1
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        val chipBean = ChipRepository.parseChip(scanResult.contents)
        if (chipBean != null) {
            if (index != -1) {
                if (index < chipList.size) {
                    // Any held chip whose timestamp differs from the new one rejects the scan as
                    // another group. Slots with a null timestamp are skipped, so empty
                    // placeholders never block a scan.
                    val isTimestampRepeat = chipList.filter {
                        it.timestamp != null && chipBean.timestamp != it.timestamp
                    }
                    if (isTimestampRepeat.isNotEmpty()) {
                        ToastUtils.showErrorToastRes(R.string.string_chip_scan_not_same_group)
                        return
                    }

                    // Next, walletId and chipTotal must both match every held chip that has a
                    // walletId.
                    val isWalletIdRepeat = chipList.filter {
                        it.walletId != null && (chipBean.walletId != it.walletId
                                || chipBean.chipTotal != it.chipTotal)
                    }
                    if (isWalletIdRepeat.isNotEmpty()) {
                        ToastUtils.showErrorToastRes(R.string.string_chip_scan_different_group)
                        return
                    }

                    // Last, a chipIndex that is already held rejects the scan as a repeat. The
                    // slot about to be overwritten is checked as well, so scanning the same chip
                    // into its own slot is also rejected.
                    val isRepeatChip = chipList.filter {
                        it.chipIndex != null && chipBean.chipIndex == it.chipIndex
                    }
                    if (isRepeatChip.isNotEmpty()) {
                        ToastUtils.showErrorToastRes(R.string.string_chip_scan_repeat)
                        return
                    }
                    chipList[index] = chipBean
                    adapter?.notifyDataSetChanged()
                }
            }

            // Filled slots are those with a non-empty walletId. For example, 2 of 3 filled keeps
            // the import label, and 3 of 3 switches to compound.
            var currentChipNum = 0
            for (bean in chipList) {
                val walletId = bean.walletId
                if (walletId != null && walletId.isNotEmpty()) {
                    currentChipNum++
                }
            }
            btnImportChip.text = if (currentChipNum == chipList.size) {
                resources.getText(R.string.string_chip_mnemonic_compound)
            } else {
                resources.getText(R.string.string_chip_import_btn)
            }
        } else {
            // An unreadable scan clears the target slot back to a placeholder, so the label goes
            // back to import.
            ToastUtils.showErrorToastRes(R.string.string_eos_transfer_zing_erro)
            if (index != -1) {
                if (index < chipList.size) {
                    chipList[index] = ChipScanBean()
                    adapter?.notifyDataSetChanged()
                }
            }

            btnImportChip.text = resources.getText(R.string.string_chip_import_btn)
        }
    }

    /**
     * Tapping a slot in the adapter rescans into that exact slot, not the first empty one.
     */
    override fun clickChipFrom(index: Int) {
        ScanHelper.startMnemonicChipScan(this, index, isFromPrepare);
    }
}
