package wallet.gem.com.gem.polka.bean;

/**
 * 收益人
 */
public class DotPayee {

    /**
     * 重新质押到质押账户
     */
    public static final String Staked = "00";

    /**
     * 质押收益到 stash 账户
     */
    public static final String Stash = "01";

    /**
     * 质押收益到Controller Account
     */
    public static final String Controller = "02";

    /**
     * Marker for fields holding one of the payee codes above; nothing enforces it.
     */
    public @interface Type {

    }
}
