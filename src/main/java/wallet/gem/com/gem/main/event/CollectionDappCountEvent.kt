package wallet.gem.com.gem.main.event

/**
 * The number of DApps in the user's collection, for the discover tab's "All" label.
 */
class CollectionDappCountEvent(val count: Int)
