package wallet.gem.com.gem.ln.ui

import wallet.gem.com.gem.wallet.ui.MnemonicActivity

/**
 * The mnemonic backup of a Lightning wallet; MnemonicVerifyPresenter marks its verification as
 * the Lightning wallet's.
 */
class LnMnemonicActivity : MnemonicActivity()
