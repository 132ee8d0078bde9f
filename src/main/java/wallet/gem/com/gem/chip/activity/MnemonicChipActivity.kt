/*
 * Takes the user through a chip split. Picking a split enables the backup button. The button
 * decrypts the wallet's seed and splits its mnemonic into chips, and each chip's page then opens
 * one after another. The split body, the chip strings and the schedule adapter are kept in fields
 * between these callbacks. The schedule adapter opens the next page through onProgressChanged and
 * ends the screen through onCompleted.
 */
package wallet.gem.com.gem.chip.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarefen.hdaccount.utils.CryptoUtils
import com.quarefen.hdaccount.utils.HexUtils
import kotlinx.android.synthetic.main.activity_mnemonic_chip.*
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.chip.adapter.ChipImageScheduleAdapter
import wallet.gem.com.gem.chip.adapter.ChipSplitAdapter
import wallet.gem.com.gem.main.ATokenActivity
import wallet.gem.com.gem.onelogin.bean.ChipSplitBody
import wallet.gem.com.gem.utils.ChipRepository
import wallet.gem.com.gem.utils.MnemonicUtils
import wallet.gem.com.gem.utils.ToastUtils
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

/**
 * Splits the wallet's mnemonic (extras "mnemon_wallet_id" and the hashed "field_pwd", as the
 * backup screen has them) into chips: the user picks a split (ChipSplitAdapter), then each chip's
 * page (MnemonicChipBackUpActivity) opens in turn while ChipImageScheduleAdapter shows how far along it is.
 */
class MnemonicChipActivity : ATokenActivity(), ChipSplitAdapter.ChipSplitListener, ChipImageScheduleAdapter.ScheduleListener {

    override val layoutId = R.layout.activity_mnemonic_chip

    private var split: ChipSplitBody? = null
    private var chips: List<String> = emptyList()
    private var schedule: ChipImageScheduleAdapter? = null

    override fun initView() {
        topBar.setTitle(getString(R.string.mnemonicchipactivity_label))
        topBar.setBackListener { finish() }
        chip_recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        chip_recyclerview.adapter = ChipSplitAdapter(this)
        chip_schedule.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        btn_chip_backup.isEnabled = false
        btn_chip_backup.setOnClickListener { makeChips() }
    }

    /**
     * Only records the choice, and a later choice replaces an earlier one; nothing is split until
     * the button is tapped.
     */
    override fun onChipSelected(position: Int, body: ChipSplitBody) {
        split = body
        btn_chip_backup.isEnabled = true
    }

    private fun makeChips() {
        val body = split ?: return
        // Without the extra, the current wallet is split.
        val walletId = intent.getStringExtra("mnemon_wallet_id")
                ?: ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
        val manager = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance()
        val hexSeed = CryptoUtils.decrypt(intent.getStringExtra("field_pwd"), manager.getRandomSeed(walletId))
        // An empty result, or a seed without the "GEM" mark, is refused with a fail toast before
        // anything is split.
        if (TextUtils.isEmpty(hexSeed) || !hexSeed.startsWith("GEM")) {
            ToastUtils.showPlainToastRes(R.string.fail)
            return
        }
        // The word list is set from the wallet before the entropy is turned into words. The rest
        // after the 3-character mark is hex, so "GEM00ff" gives the bytes 0x00 0xff.
        MnemonicUtils.setLanguageFromWallet(walletId)
        val mnemonic = MnemonicUtils.joinWords(MnemonicUtils.entropyToMnemonic(HexUtils.decodeHex(hexSeed.substring(3))))
        chips = ChipRepository.instance.createChips(walletId, manager.queryWalletNameById(walletId) ?: "",
                mnemonic, body.chipTotal, body.lessLimit)
        schedule = ChipImageScheduleAdapter(this, chips.size, 0)
        chip_schedule.adapter = schedule
        // Disabled again so that a second tap can't start another split while the pages run.
        btn_chip_backup.isEnabled = false
        showChip(0)
    }

    private fun showChip(index: Int) {
        startActivityForResult(Intent(this, MnemonicChipBackUpActivity::class.java).putExtra("address", chips[index]), REQUEST_CHIP)
    }

    /** A chip's page closed: the next chip's page opens, or the split is done. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code, cancel included, moves the schedule on; only the request code is
        // checked.
        if (requestCode == REQUEST_CHIP) {
            schedule?.advance()
        }
    }

    /**
     * Opens the page of the chip at this index, so progress must stay below chips.size.
     */
    override fun onProgressChanged(progress: Int) {
        showChip(progress)
    }

    override fun onCompleted(step: Int) {
        ToastUtils.showPlainToastRes(R.string.string_chip_completed)
        finish()
    }

    companion object {
        private const val REQUEST_CHIP = 1
    }
}
