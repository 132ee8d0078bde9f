/*
 * Named group of recommended coins. getCoins returns the stored ArrayList itself, so changes made
 * through it change the bean.
 */
package com.quarefen.hdaccount.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of recommended coins (JSON of api getRecommendedCoinList).
 */
public class RecommendCoinListData implements Serializable {

    private String name;
    private ArrayList<RecommendCoinBean> coins;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<RecommendCoinBean> getCoins() {
        return coins;
    }

    public void setCoins(ArrayList<RecommendCoinBean> coins) {
        this.coins = coins;
    }
}
