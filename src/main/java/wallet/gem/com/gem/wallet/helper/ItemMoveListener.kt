package wallet.gem.com.gem.wallet.helper

/**
 * An adapter whose rows can be dragged to a new place.
 */
interface ItemMoveListener {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
