package wallet.gem.com.gem.cosmos.atom.bean;

/**
 * An ATOM gas estimate.
 */
public class AtomGasBean {
    private String gas;

    public String getGas() {
        return gas;
    }
}
