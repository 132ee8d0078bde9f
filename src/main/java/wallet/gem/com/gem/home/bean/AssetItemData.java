/*
 * Carries one asset row as raw strings plus an int id, with a getter and setter for every field
 * and a toString for logging; nothing here parses, checks or derives a value, so each getter
 * returns exactly what was last stored.
 */
package wallet.gem.com.gem.home.bean;

import java.io.Serializable;

/**
 * It is Serializable with no declared serialVersionUID, so the stream id is computed from the
 * class layout, and adding, removing or retyping a field stops copies serialized before the change
 * from reading back.
 */
public class AssetItemData implements Serializable {
    private String added;
    private String name;
    private String price;
    private String contract_addr;
    private String amount;
    private String full_name;
    private String imgurl;
    private String show_name;
    private String tokenType;
    /**
     * Unlike the string fields, id is a primitive, so it reads as 0 rather than null when it was
     * never set.
     */
    private int id;
    private String coin_type;


    public String getAdded() {
        return added;
    }

    public String getCoin_type() {
        return coin_type;
    }

    public void setCoin_type(String coin_type) {
        this.coin_type = coin_type;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }

    /**
     * Price is kept as text, so callers must parse it themselves; a null or non-numeric value
     * passes through untouched.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getContract_addr() {
        return contract_addr;
    }

    public void setContract_addr(String contract_addr) {
        this.contract_addr = contract_addr;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Only added through id are printed; show_name, tokenType and coin_type do not appear in
        // this string.
        return "AssetItemData{" +
                "added='" + added + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", contract_addr='" + contract_addr + '\'' +
                ", amount='" + amount + '\'' +
                ", full_name='" + full_name + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", id=" + id +
                '}';
    }
}
