package wallet.gem.com.gem.walletconnect

/**
 * Where the one WalletConnect session stands.
 */
sealed class WalletStatus {
    /** No session, or it was closed or rejected. */
    object Closed : WalletStatus()

    /** The bridge is being reached for a topic. */
    class Connecting private constructor() : WalletStatus() {
        companion object {
            val instance = Connecting()
        }
    }

    /** On the bridge; the dapp's session request waits for the user's answer. */
    data class Pending(val topic: String) : WalletStatus()

    /** The user approved the session on this topic. */
    data class Approved(val topic: String) : WalletStatus()

    /** An approved session dropped; the service connects it again. */
    data class Reconnectable(val topic: String) : WalletStatus()
}
