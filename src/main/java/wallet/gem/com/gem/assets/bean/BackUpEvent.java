package wallet.gem.com.gem.assets.bean;

/**
 * Posted on the EventBus when a wallet's backup ends; status "success" when it was backed up.
 */
public class BackUpEvent {
    private final String status;

    public BackUpEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
