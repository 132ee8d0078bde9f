/*
 * Groups the call-index strings, each four hex characters, that DotPayload and DotTransaction
 * append verbatim as the method and switch on to decide which arguments follow.
 */
package wallet.gem.com.gem.polka.bean;

/**
 * 获取支出报文时的交易类型
 */
public class DotMethod {

    /**
     * 转账
     */
    public static final String BALANCES_TRANSFER = "0300";

    /**
     * 质押
     */
    public static final String STAKING_BOND = "0500";

    /**
     * 追加质押
     */
    public static final String STAKING_BOND_EXTRA = "0501";

    /**
     * 退出质押
     */
    public static final String STAKING_UNBOND = "0502";

    /**
     * 提名
     */
    public static final String STAKING_NOMINATE = "0505";

    /**
     * 取消提名
     */
    public static final String STAKING_CHILL = "0506";

    /**
     * This has no members, retention or target, and serves only as a marker on the String fields
     * and parameters that hold one of the constants above.
     */
    public @interface CallType {

    }
}
