package wallet.gem.com.gem.genesis.model

/**
 * The DApp browsing history changed.
 */
class UpdateDiscoverHisEvent
