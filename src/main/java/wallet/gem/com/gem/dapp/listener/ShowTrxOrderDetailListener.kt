/*
 * Declares a callback that receives a possibly null TrxSignEntity on submit.
 */
package wallet.gem.com.gem.dapp.listener

import wallet.gem.com.gem.dapp.bean.TrxSignEntity

interface ShowTrxOrderDetailListener {

    fun submit(info: TrxSignEntity?)
}
