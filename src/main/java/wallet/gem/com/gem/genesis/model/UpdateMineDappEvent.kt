package wallet.gem.com.gem.genesis.model

/**
 * The user's DApp collection changed.
 */
class UpdateMineDappEvent
