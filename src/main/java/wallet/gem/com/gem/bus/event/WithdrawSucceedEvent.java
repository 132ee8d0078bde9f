package wallet.gem.com.gem.bus.event;

/**
 * Posted on the EventBus when a withdrawal has been confirmed.
 */
public class WithdrawSucceedEvent {
}
