/*
 * Ignores its Int input and emits true only when the DAO lists at least one wallet id.
 */
package wallet.gem.com.gem.main.ui

import rx.functions.Func1
import wallet.gem.com.gem.db.OntAccountDao

val DatabaseFlagMapper = Func1<Int, Boolean> {
    OntAccountDao.getInstance().listWalletIds().isNotEmpty()
}
