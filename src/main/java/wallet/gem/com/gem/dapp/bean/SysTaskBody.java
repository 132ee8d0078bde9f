package wallet.gem.com.gem.dapp.bean;

/**
 * A task a page hands to the app through the bridge's execute: its type (which screen or action)
 * and the data that type needs (for a link, a {@link SysTaskBodyData}).
 */
public class SysTaskBody {
    private String type;
    private Object data;

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
