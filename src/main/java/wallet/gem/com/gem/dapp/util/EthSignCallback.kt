/*
 * Callback that receives the built Transaction, possibly null, on success.
 */
package wallet.gem.com.gem.dapp.util

import wallet.gem.com.gem.dapp.trust.Transaction

interface EthSignCallback {
    fun structureSuccess(transaction: Transaction?)
}
