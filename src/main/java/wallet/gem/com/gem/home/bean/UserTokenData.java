/*
 * Describes one coin or token entry and adapts it to the CoinInfo interface, so shared coin code
 * can ask for its name, contract address, main-coin name and MAIN or TOKEN kind. The kind and the
 * main-coin name are not stored; they are derived on every call from name and coin_type through
 * CoinFilters. convertToRecommendCoinBean copies both the raw fields and these derived values into
 * a new RecommendCoinBean. The isCheck flag and an MvpView reference are carried along with the
 * data.
 */
package wallet.gem.com.gem.home.bean;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.bean.RecommendCoinBean;
import com.quarefen.hdaccount.bean.CoinInfo;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

import wallet.gem.com.gem.mvp.MvpView;
import wallet.gem.com.gem.utils.CoinFilters;

public class UserTokenData implements Serializable, CoinInfo {

    private String name;
    private String full_name;
    private String contract_addr;
    private String coin_type;
    private String imgurl;
    private String added;
    private String show_name;
    private int id;
    private String token_type;
    private boolean isCheck;
    private MvpView ui;

    /**
     * Sets only name, image URL, full name and isCheck; contract_addr, coin_type and the other
     * fields stay null (id stays 0) until their setters run.
     */
    public UserTokenData(String name, String imgUrl, String fullName, boolean isCheck) {
        this.name = name;
        this.imgurl = imgUrl;
        this.isCheck = isCheck;
        this.full_name = fullName;
    }

    /**
     * Builds a new RecommendCoinBean on each call, so the main-coin name and type reflect name and
     * coin_type at conversion time, not at construction.
     */
    public RecommendCoinBean convertToRecommendCoinBean() {
        RecommendCoinBean recommendCoinBean = new RecommendCoinBean();
        recommendCoinBean.setCoinName(name);
        recommendCoinBean.setCoinFullName(full_name);
        recommendCoinBean.setMainCoinName(findMainCoinName());
        recommendCoinBean.setContractAddr(contract_addr);
        recommendCoinBean.setType(findType());
        recommendCoinBean.setLogoUrl(imgurl);
        return recommendCoinBean;
    }

    @NotNull
    @Override
    public String findCoinName() {
        return name;
    }

    @NotNull
    @Override
    public String findContractAddr() {
        return contract_addr;
    }

    @NotNull
    @Override
    public String findMainCoinName() {
        // Passes name first and coin_type second to CoinFilters.preferNonEmpty; the chosen value
        // also feeds appIsSupportMain and the converted bean.
        return CoinFilters.preferNonEmpty(name, coin_type);
    }

    @NotNull
    @Override
    public String findType() {
        // Returns the literal MAIN when CoinFilters.isSameCoin judges name and coin_type to be the
        // same coin, and TOKEN otherwise; isMainCoin compares against the same literal, so
        // changing one means changing both.
        return CoinFilters.isSameCoin(name, coin_type) ? "MAIN" : "TOKEN";
    }

    public boolean appIsSupportMain() {
        return CoinTypeUtils.hasMainCoin(findMainCoinName());
    }

    public boolean isMainCoin() {
        return findType().equals("MAIN");
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public MvpView getUi() {
        return ui;
    }

    public void setUi(MvpView ui) {
        this.ui = ui;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getContract_addr() {
        return contract_addr;
    }

    public void setContract_addr(String contract_addr) {
        this.contract_addr = contract_addr;
    }

    public String getCoin_type() {
        return coin_type;
    }

    public void setCoin_type(String coin_type) {
        this.coin_type = coin_type;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }


}
