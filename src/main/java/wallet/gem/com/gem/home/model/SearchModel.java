/*
 * Holds the data for one search entry: display strings, an id and a contract address, the int
 * fields type, from and isDefault, several boolean flags and an MvpView reference. Apart from the
 * two constructors and toString, every member is a plain accessor, so state changes only through
 * the setters and no field depends on another.
 */
package wallet.gem.com.gem.home.model;

import java.io.Serializable;

import wallet.gem.com.gem.mvp.MvpView;

public class SearchModel implements Serializable {
    /**
     * ui holds a view reference and is printed by toString, which calls that view's own toString.
     */
    private MvpView ui;
    private boolean isCheck;
    /**
     * deciml (a long) and decimals (a String) are separate fields, and setting one never updates
     * the other.
     */
    private long deciml;
    private int from;
    private String name;
    private int type;
    private String contract_addr;
    private boolean canShift;
    private String imgurl;
    private String full_name;
    private String daddy;
    private String decimals;
    private String id;
    private int isDefault;
    private boolean isServerOpen;
    private String added;
    private String token_type;


    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public boolean getCanShift() {
        return canShift;
    }

    public void setCanShift(boolean canShift) {
        this.canShift = canShift;
    }

    public boolean isServerOpen() {
        return isServerOpen;
    }

    public void setServerOpen(boolean serverOpen) {
        isServerOpen = serverOpen;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * id is a String here, while AssetItemData and UserTokenData keep id as an int, so values must
     * be converted when moving between them.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDecimals() {
        return decimals;
    }

    public void setDecimals(String decimals) {
        this.decimals = decimals;
    }

    public String getDaddy() {
        return daddy;
    }

    public void setDaddy(String daddy) {
        this.daddy = daddy;
    }

    /**
     * getFullname and setFullname read and write the full_name field, so code that looks the
     * property up by name sees two different spellings.
     */
    public String getFullname() {
        return full_name;
    }

    public void setFullname(String full_name) {
        this.full_name = full_name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getContract_addr() {
        return contract_addr;
    }

    public void setContract_addr(String contract_addr) {
        this.contract_addr = contract_addr;
    }

    public long getDeciml() {
        return deciml;
    }

    public void setDeciml(long deciml) {
        this.deciml = deciml;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    /**
     * Leaves every field at its default: false for the booleans, 0 for the numbers, and null for
     * the strings and ui.
     */
    public SearchModel() {
    }

    /**
     * Sets only isCheck; all other fields keep their defaults.
     */
    public SearchModel(boolean isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public String toString() {
        // added and token_type are not part of this string, so a log line will not show them.
        return "SearchModel{" +
                "ui=" + ui +
                ", isCheck=" + isCheck +
                ", deciml=" + deciml +
                ", from=" + from +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", contract_addr='" + contract_addr + '\'' +
                ", canShift=" + canShift +
                ", imgurl='" + imgurl + '\'' +
                ", full_name='" + full_name + '\'' +
                ", daddy='" + daddy + '\'' +
                ", decimals='" + decimals + '\'' +
                ", id='" + id + '\'' +
                ", isDefault=" + isDefault +
                ", isServerOpen=" + isServerOpen +
                '}';
    }
}
