package wallet.gem.com.gem.wallet.helper

/**
 * A row that shows when it is being dragged.
 */
interface DragViewHolderListener {
    fun onItemSelected()

    fun onItemFinish()
}
