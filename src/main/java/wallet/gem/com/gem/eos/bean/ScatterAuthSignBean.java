package wallet.gem.com.gem.eos.bean;

/**
 * A DApp's request to sign arbitrary text (Scatter's getArbitrarySignature), read with Gson from
 * the page's JSON; the text to sign is "data".
 */
public class ScatterAuthSignBean {

    private String data;

    public String getData() {
        return data;
    }
}
