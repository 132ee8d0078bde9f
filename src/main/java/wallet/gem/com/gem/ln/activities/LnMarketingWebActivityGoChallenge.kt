/*
 * Routes the marketing page's challenge action: with no enabled wallets it opens wallet creation,
 * and with some it reopens this activity at the share link.
 */
package wallet.gem.com.gem.ln.activities

import wallet.gem.com.gem.main.socket.FoundationType

internal suspend fun LnMarketingWebActivity.goChallenge() {
    try {
        val enableWallets = walletSelectViewModel.getEnableWallets()
        // A null wallet list opens nothing.
        if (enableWallets != null) {
            if (enableWallets.isEmpty()) {
                openCreateLn()
            } else {
                // The challenge opens at the share link, once one is available
                val linkUrl = FoundationType.ShareLnWeb.getLinkUrl()
                if (!linkUrl.isNullOrEmpty()) {
                    LnMarketingWebActivity.start(this, linkUrl, false)
                }
            }
        }
    } catch (e: Exception) {
        // Any exception is only printed, so a failure leaves the current page as it is.
        e.printStackTrace()
    }
}
