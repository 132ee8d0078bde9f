package wallet.gem.com.gem.genesis.bean;

/**
 * Posted on EventBus when the wallets changed, so the discover page reloads what depends on them.
 */
public class UpdateDiscoverEvent {
}
