/*
 * Bean for one recommended coin, filled from JSON, that also serves as a CoinInfo: each find
 * method returns the same field as the matching getter. appIsSupportMain asks
 * CoinTypeUtils.hasMainCoin about mainCoinName. equals and hashCode use only coinName,
 * mainCoinName and contractAddr. Copies that differ only in logo, tags, index or flags therefore
 * count as one in a set or as a map key.
 */
package com.quarefen.hdaccount.bean;

import com.quarefen.hdaccount.CoinTypeUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * A recommended coin (JSON). Two are equal when coin, main coin and contract are.
 */
public class RecommendCoinBean implements Serializable, CoinInfo {

    private String coinName;
    private String coinFullName;
    private String logoUrl;
    private String mainCoinName;
    private String contractAddr;
    private String type;
    private String[] tags;
    private int coinIndex;
    /**
     * A Boolean, so null is a third state beside true and false; unboxing it while null throws
     * NullPointerException.
     */
    private Boolean autoSelected;
    private boolean onlyNeedSaveFlag;

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getCoinFullName() {
        return coinFullName;
    }

    public void setCoinFullName(String coinFullName) {
        this.coinFullName = coinFullName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getMainCoinName() {
        return mainCoinName;
    }

    public void setMainCoinName(String mainCoinName) {
        this.mainCoinName = mainCoinName;
    }

    public String getContractAddr() {
        return contractAddr;
    }

    public void setContractAddr(String contractAddr) {
        this.contractAddr = contractAddr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public int getCoinIndex() {
        return coinIndex;
    }

    public void setCoinIndex(int coinIndex) {
        this.coinIndex = coinIndex;
    }

    public Boolean getAutoSelected() {
        return autoSelected;
    }

    /**
     * Returns the same value as getAutoSelected.
     */
    public Boolean isAutoSelected() {
        return autoSelected;
    }

    public void setAutoSelected(Boolean autoSelected) {
        this.autoSelected = autoSelected;
    }

    public boolean getOnlyNeedSaveFlag() {
        return onlyNeedSaveFlag;
    }

    public void setOnlyNeedSaveFlag(boolean onlyNeedSaveFlag) {
        this.onlyNeedSaveFlag = onlyNeedSaveFlag;
    }

    /**
     * True when the app supports the coin's main chain.
     */
    public boolean appIsSupportMain() {
        // Trims and ignores case, so " eth " counts as supported; a null or unknown name gives
        // false.
        return CoinTypeUtils.hasMainCoin(mainCoinName);
    }

    @Override
    public String findMainCoinName() {
        return mainCoinName;
    }

    @Override
    public String findCoinName() {
        return coinName;
    }

    @Override
    public String findContractAddr() {
        return contractAddr;
    }

    @Override
    public String findType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecommendCoinBean)) {
            return false;
        }
        RecommendCoinBean that = (RecommendCoinBean) o;
        // Objects.equals treats two null fields as matching, so two main coins with no contract
        // are equal when their names match. The comparison is case-sensitive, so "eth" and "ETH"
        // differ here.
        return Objects.equals(coinName, that.coinName) && Objects.equals(mainCoinName, that.mainCoinName)
                && Objects.equals(contractAddr, that.contractAddr);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal beans always get equal hash codes.
        return Objects.hash(coinName, mainCoinName, contractAddr);
    }
}
