/*
 * Restores the session state of the wallet currently selected in the wallet database, exposed as
 * an RxJava 1 Func1 so it can run inside an Rx chain. It reads the record for the current wallet
 * id and opens the SDK wallet on a preferences file named by that id. It then copies the phone and
 * seed fields into preferences and records the backup flag.
 */
package wallet.gem.com.gem.wallet.ui

import android.text.TextUtils
import com.github.sdk.SdkManager
import rx.functions.Func1
import wallet.gem.com.gem.basekt.GEMApplication
import wallet.gem.com.gem.utils.SpUtils
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper

object WalletBackupSyncFunc : Func1<Int, Boolean> {

    override fun call(integer: Int?): Boolean {
        return syncWalletState(integer)
    }

    // Copies the current wallet's stored data into preferences; returns false on any failure.
    private fun syncWalletState(type: Int?): Boolean {
        return try {
            val currentWalletId = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().currentWalletId
            val model = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletDataById(currentWalletId)
            // The phone is written only when non-empty, so a phone already stored is kept when
            // this record has none.
            if (!TextUtils.isEmpty(model.wallet_phone)) {
                SpUtils.putString("phone", model.wallet_phone)
            }

            // Mode 0 is Context.MODE_PRIVATE, and naming the file by wallet id gives each wallet
            // its own preferences.
            SdkManager.getInstance().openWallet(
                    GEMApplication.instance.getSharedPreferences(
                            currentWalletId,
                            0
                    )
            )
            SpUtils.putString("sp_seed", model.wallet_seed)
            SpUtils.putString("sp_random_seed", model.wallet_random_seed)
            SpUtils.putString("password_seed", model.wallet_password_seed)
            // Only the exact string "true" counts as backed up; null, "TRUE" or any other value
            // gives false.
            val backupState = model.wallet_mnemonic_saved == "true"
            ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().setCurrentWalletBackupState(backupState)
            true
        } catch (e: Exception) {
            // Any exception in the steps above becomes false, and preference writes made before
            // the failing step are not undone.
            false
        }
    }
}
