/*
 * Holds one coin or token entry, filled by Gson from the JSON keys named in the SerializedName
 * annotations or by the constructors below. Several getters fill gaps instead of returning raw
 * fields: the coin type falls back to daddy and then name, the display name falls back to name,
 * and the image URL is built from name. The canShift and isDefault flags are kept as strings, so
 * the boolean setters write "true" or "false" and the is-methods parse them back. clone gives a
 * field-by-field copy.
 */
package wallet.gem.com.gem.assets.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ATCoinBean implements Serializable, Cloneable {
    private int id;
    /**
     * Gson reads the JSON key "type" into this field; fields without an annotation use their own
     * field name as the key.
     */
    @SerializedName("type")
    private int typeInt;
    private String amount;
    private String name; //短代币名称
    private String daddy; //父母币
    private String imgurl; //图片地址
    private String price;
    @SerializedName("contract_addr")
    private String contractAddr;
    private int decimals; //代币精度
    @Deprecated
    private int precision;  //显示精度

    private String added;
    /**
     * Stored as text; isCanShift accepts "true" or "1" in any letter case, and the boolean
     * overload of setCanShift stores "true" or "false".
     */
    private String canShift;
    @SerializedName("full_name")
    private String fullName; //代币全称

    @SerializedName("coin_type")
    private String coinType;
    private int sortId;
    @SerializedName("omni_currency_id")
    private String omniCurrencyId;
    @SerializedName("show_name")
    private String showName;
    private String maxlimit;
    
    private String nftIcon;
    private String nftSchemaName;
    private String nftTokenId;
    private String platform;

    /**
     * Stored as text; isDefault() is true only for "true" in any case, so "1" counts as false
     * here, unlike canShift.
     */
    private String isDefault;

    public String getAdded() {
        return added;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Private raw accessor; outside code reads the flag through isCanShift.
     */
    private String getCanShift() {
        return canShift;
    }

    /**
     * Resolution order is coinType, then daddy, then name; e.g. coinType empty, daddy "ETH", name
     * "USDT" gives "ETH", and with daddy empty as well it gives "USDT".
     */
    public String getCoinType() {
        if (!TextUtils.isEmpty(coinType)) {
            return coinType;
        } else {
            return TextUtils.isEmpty(daddy) ? name : daddy;
        }
    }

    public String getContractAddr() {
        return contractAddr;
    }

    /**
     * Never returns null: a null or empty daddy becomes "".
     */
    public String getDaddy() {
        return TextUtils.isEmpty(daddy) ? "" : daddy;
    }

    public int getDecimals() {
        return decimals;
    }

    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return id;
    }

    /**
     * With no imgurl the result is the upper-cased name plus ".png", e.g. name "btc" gives
     * "BTC.png"; in that case name must be non-null or toUpperCase throws.
     */
    public String getImgurl() {
        return !TextUtils.isEmpty(imgurl)?imgurl:(name.toUpperCase()+".png");
    }

    public String getIsDefault() { return isDefault; }

    public String getMaxlimit() {
        return maxlimit;
    }

    public String getName() {
        return name;
    }


    public String getNftIcon() {
        return nftIcon;
    }

    public String getNftSchemaName() {
        return nftSchemaName;
    }

    public String getNftTokenId() {
        return nftTokenId;
    }

    public String getOmniCurrencyId() {
        return omniCurrencyId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPrice() {
        return price;
    }

    /**
     * An empty or null showName falls back to name.
     */
    public String getShowName() {
        if (!TextUtils.isEmpty(showName)) {
            return showName;
        } else {
            return name;
        }
    }

    public int getSortId() {
        return sortId;
    }

    public int getTypeInt() {
        return typeInt;
    }

    /**
     * E.g. "TRUE" and "1" give true, while "yes", "0", "" and null give false.
     */
    public boolean isCanShift() {
        return !TextUtils.isEmpty(canShift) && ("true".equalsIgnoreCase(canShift) || "1".equalsIgnoreCase(canShift));
    }

    public boolean isDefault() {
        return !TextUtils.isEmpty(isDefault) && isDefault.equalsIgnoreCase("true");
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCanShift(String canShift) {
        this.canShift = canShift;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public void setContractAddr(String contractAddr) {
        this.contractAddr = contractAddr;
    }

    public void setDaddy(String daddy) {
        this.daddy = daddy;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    /**
     * Writes "true" or "false", the form isDefault() parses back.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault + "";
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setMaxlimit(String maxlimit) {
        this.maxlimit = maxlimit;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setNftIcon(String nftIcon) {
        this.nftIcon = nftIcon;
    }

    public void setNftSchemaName(String nftSchemaName) {
        this.nftSchemaName = nftSchemaName;
    }

    public void setNftTokenId(String nftTokenId) {
        this.nftTokenId = nftTokenId;
    }

    public void setOmniCurrencyId(String omniCurrencyId) {
        this.omniCurrencyId = omniCurrencyId;
    }


    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setTypeInt(int typeInt) {
        this.typeInt = typeInt;
    }

    public ATCoinBean() {}

    public ATCoinBean(String name, int typeInt) {
        this.name = name;
        this.typeInt = typeInt;
    }

    private String nftContractAddress;

    public String getNftContractAddress() {
        return nftContractAddress;
    }

    public void setNftContractAddress(String nftContractAddress) {
        this.nftContractAddress = nftContractAddress;
    }

    @SerializedName("order_num")
    private int orderNum;

    private String tokenType;

    private String nftTokenName;

    public String getNftTokenName() {
        return nftTokenName;
    }

    public void setNftTokenName(String nftTokenName) {
        this.nftTokenName = nftTokenName;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * Object.clone copies every field; the fields are ints and immutable Strings, so the copy and
     * the original can be changed separately. Null comes back only if super.clone throws, which
     * Object.clone does not do for a class implementing Cloneable.
     */
    @Override
    public ATCoinBean clone() {
        ATCoinBean coinBean = null;
        try {
            coinBean = (ATCoinBean)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return coinBean;
    }

    /**
     * Boolean overload of the String setter; stores "true" or "false", which isCanShift reads back
     * correctly.
     */
    public void setCanShift(boolean canShift) {
        this.canShift = canShift + "";
    }

    public ATCoinBean(String name, int typeInt, String daddy) {
        this.name = name;
        this.typeInt = typeInt;
        this.daddy = daddy;
    }


    /**
     * coinType is fixed here using the same daddy-else-name rule as getCoinType, so a later
     * setDaddy does not change what getCoinType returns.
     */
    public ATCoinBean(String name, int typeInt, String daddy, String moneyImg) {
        this.name = name;
        this.typeInt = typeInt;
        this.imgurl = moneyImg;
        this.daddy = daddy;
        this.coinType = TextUtils.isEmpty(daddy) ? name : daddy;
    }
}
