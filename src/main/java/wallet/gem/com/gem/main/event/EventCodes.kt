package wallet.gem.com.gem.main.event

/**
 * Has no members, so an instance carries no codes or state.
 */
class EventCodes
