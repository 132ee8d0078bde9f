package com.quarefen.hdaccount.bean;

/**
 * One area of the recommended coin list (api/config/recommendedCoinList): its name.
 */
public class RecommendCoinListData {
    private String name;

    public String getName() {
        return name;
    }
}
