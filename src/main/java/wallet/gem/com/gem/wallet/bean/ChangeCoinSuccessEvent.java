package wallet.gem.com.gem.wallet.bean;

/**
 * Carries no data, so the event's type alone is the signal.
 */
public class ChangeCoinSuccessEvent {
    public ChangeCoinSuccessEvent() {
    }
}
