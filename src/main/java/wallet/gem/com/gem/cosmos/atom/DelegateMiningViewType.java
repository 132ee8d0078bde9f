/*
 * Row kinds for the delegation list screens, each with an int code equal to its ordinal.
 * valueOf(int) turns a code back into a kind, mapping 0 and any unknown code to none; the adapter
 * relies on code and ordinal matching.
 */
package wallet.gem.com.gem.cosmos.atom;

public enum DelegateMiningViewType {
    none(0),
    reward(1),
    nodeTitle(2),
    node(3),
    nodeRecommendTitle(4),
    delegateBanner(5),
    nodeRecommend(6),
    txRecords(7);

    DelegateMiningViewType(int value) {
        this.value = value;
    }

    private int value = 0;

    public static DelegateMiningViewType valueOf(int value) {
        switch (value) {
            case 1:
                return reward;
            case 2:
                return nodeTitle;
            case 3:
                return node;
            case 4:
                return nodeRecommendTitle;
            case 5:
                return delegateBanner;
            case 6:
                return nodeRecommend;
            case 7:
                return txRecords;
            default:
                return none;
        }
    }
}
