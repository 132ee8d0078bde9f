package wallet.gem.com.gem.main.event

/**
 * Has no members, so an instance carries no types or state.
 */
class EventTypes
