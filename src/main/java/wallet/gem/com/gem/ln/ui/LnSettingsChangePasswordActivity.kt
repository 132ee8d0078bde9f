/*
 * Re-keys the stored Lightning wallet when Save is tapped. Both password entries must match and be
 * non-empty. The encrypted fields are then read with the old password's hash and written with the
 * new one's, and the wallet row is replaced in the store.
 */
package wallet.gem.com.gem.ln.ui

import android.os.Bundle
import android.widget.EditText
import com.quarefen.hdaccount.db.WalletDaoHolder
import com.quarefen.hdaccount.utils.CryptoUtils
import com.quarefen.hdaccount.utils.HashUtils
import wallet.gem.com.atoken.R
import wallet.gem.com.gem.ln.utils.LnWalletUtils2
import wallet.gem.com.gem.main.ATokenActivity

/**
 * Changes the Lightning wallet's password (the verified one comes as extra "password"): the seed,
 * mnemonic seed and wallet id (which checks a password) are encrypted again under the new one.
 */
class LnSettingsChangePasswordActivity : ATokenActivity() {
    override val layoutId: Int = R.layout.activity_ln_change_password

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        findViewById<android.view.View>(R.id.tvSave).setOnClickListener {
            val first = findViewById<EditText>(R.id.edPwdFirst).text.toString()
            val wallet = LnWalletUtils2.getLnWallet()
            val old = intent.getStringExtra("password")
            // A missing wallet or extra, an empty entry or a mismatch returns silently and leaves
            // the screen open.
            if (wallet == null || old == null || first.isEmpty() || first != findViewById<EditText>(R.id.edPwdSecond).text.toString()) {
                return@setOnClickListener
            }
            // The plaintext lives only inside this expression: it is decrypted with the old hash
            // and at once encrypted with the new one.
            wallet.seed = CryptoUtils.encrypt(HashUtils.hash(first), CryptoUtils.decrypt(HashUtils.hash(old), wallet.seed))
            wallet.mnemonicSeed = CryptoUtils.encrypt(HashUtils.hash(first), CryptoUtils.decrypt(HashUtils.hash(old), wallet.mnemonicSeed))
            // Built from the plain walletId rather than from the old encrypted value, so it needs
            // no old key.
            wallet.encryptWalletId = CryptoUtils.encrypt(HashUtils.hash(first), wallet.walletId)
            // Replaces the stored row by deleting it by walletId, then inserting the changed
            // entity.
            WalletDaoHolder.walletDao?.deleteLnWallet(wallet.walletId)
            WalletDaoHolder.walletDao?.insertLnWallet(wallet)
            finish()
        }
    }
}
