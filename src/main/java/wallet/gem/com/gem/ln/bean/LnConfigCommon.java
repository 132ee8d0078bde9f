package wallet.gem.com.gem.ln.bean;

/**
 * A Lightning setting the server gives by key; max_threshold is the most a Lightning wallet may hold, in BTC.
 */
public class LnConfigCommon {
    private String max_threshold;

    public String getMax_threshold() {
        return max_threshold;
    }
}
