package wallet.gem.com.gem.wallet.adapter;

/**
 * The coin list whose switches add or remove a coin. AddCoinSubscriber sets ignoreChanges while it
 * puts a switch back, so the change is not taken for a tap.
 */
class SelectCoinAdapter {
    boolean ignoreChanges;
}
