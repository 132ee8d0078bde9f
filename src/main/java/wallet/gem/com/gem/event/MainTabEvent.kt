package wallet.gem.com.gem.event

/**
 * Asks the main screen to show a tab: 3 red packets, 5 discover, 6 mining.
 */
class MainTabEvent(val tab: Int)
