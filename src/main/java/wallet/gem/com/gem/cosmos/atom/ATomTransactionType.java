package wallet.gem.com.gem.cosmos.atom;

/**
 * The ordinal indexes the R.array.atom_type strings in AtomTxUtils, so new constants must go at
 * the same position in that array.
 */
public enum ATomTransactionType {
    //转账
    Send,
    //委托
    Delegate,
    //解委托
    Undelegate,
    //领取收益
    WithdrawDelegationReward,
    //复投
    RepeatReward, ;
}
