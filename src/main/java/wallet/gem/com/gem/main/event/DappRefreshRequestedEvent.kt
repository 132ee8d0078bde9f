package wallet.gem.com.gem.main.event

/**
 * Posted when a DApp page opens atokenaction://refresh; has no members, so it carries no state.
 */
class DappRefreshRequestedEvent
