/*
 * Immutable event value holding a single string key; data-class equality compares only that key.
 */
package wallet.gem.com.gem.main.event

data class EventRefreshByKey(
    val key: String
)
