/*
 * Declares a class with no fields, usable as a payload-free marker.
 */
package wallet.gem.com.gem.walletconnect.event

class EmptyEvent
