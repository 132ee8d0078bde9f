package wallet.gem.com.gem.main.event

/**
 * Posted when the hide-small-coin setting changes; has no members, so it carries no state.
 */
class HideSmallCoinChangedEvent
