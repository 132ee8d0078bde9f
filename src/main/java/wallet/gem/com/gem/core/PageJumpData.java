/*
 * Parcelable description of a jump target with a title, images, an inner route, an outer web link
 * and coin and app fields. isInnerPage treats a non-empty innerHyperlink as an inner route.
 * getPageLink and PageJumpHelper.gotoPage rely on that test to choose between routing inside the
 * app and opening the outer link. The Parcel constructor and writeToParcel must keep the same
 * field order, or instances come back scrambled after being passed between components.
 */
package wallet.gem.com.gem.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PageJumpData implements Parcelable, IPageJumpData {

    /**
     * 标题
     */
    private String title;
    /**
     * 内部页面链接
     */
    private String innerHyperlink;
    /**
     * 图片链接
     */
    private String imageUrl;

    private String hyperlink;

    private String type;
    /**
     * 外部H5内嵌链接页面
     */
    private String outerHyperlink;

    /**
     * 跳转外部浏览器
     */
    private boolean openInBrowser;

    private String largeImageUrl;

    private String dappId;

    /**
     * 币种类型
     */
    private String coinType;

    private String coinName;

    private String frequence;

    /**
     * Only imageUrl is set here; every other field stays null, and openInBrowser stays false,
     * until its setter runs.
     */
    public PageJumpData(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCoinName() {
        return coinName;
    }

    public String getCoinType() {
        return coinType;
    }

    public String getDappId() {
        return dappId;
    }

    public String getFrequence() {
        return frequence;
    }

    public String getHyperlink() {
        return hyperlink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInnerHyperlink() {
        return innerHyperlink;
    }

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    public String getOuterHyperlink() {
        return outerHyperlink;
    }

    /**
     * Returns innerHyperlink when it is non-empty, otherwise outerHyperlink, which may itself be
     * null.
     */
    public String getPageLink() {
        return isInnerPage() ? innerHyperlink : outerHyperlink;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * An empty string counts the same as null, so setting innerHyperlink to "" sends gotoPage down
     * the outer-link path.
     */
    public boolean isInnerPage() {
        return !TextUtils.isEmpty(innerHyperlink);
    }

    public boolean isOpenInBrowser() {
        return openInBrowser;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public void setDappId(String dappId) {
        this.dappId = dappId;
    }

    public void setFrequence(String frequence) {
        this.frequence = frequence;
    }

    public void setHyperlink(String hyperlink) {
        this.hyperlink = hyperlink;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInnerHyperlink(String innerHyperlink) {
        this.innerHyperlink = innerHyperlink;
    }

    public void setLargeImageUrl(String largeImageUrl) {
        this.largeImageUrl = largeImageUrl;
    }

    public void setOpenInBrowser(boolean openInBrowser) {
        this.openInBrowser = openInBrowser;
    }

    public void setOuterHyperlink(String outerHyperlink) {
        this.outerHyperlink = outerHyperlink;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists all twelve fields, printing null ones as the text null.
        return "PageJumpData{" +
                "title='" + title + '\'' +
                ", innerHyperlink='" + innerHyperlink + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", hyperlink='" + hyperlink + '\'' +
                ", type='" + type + '\'' +
                ", openInBrowser=" + openInBrowser +
                ", outerHyperlink='" + outerHyperlink + '\'' +
                ", largeImageUrl='" + largeImageUrl + '\'' +
                ", dappId='" + dappId + '\'' +
                ", coinType='" + coinType + '\'' +
                ", coinName='" + coinName + '\'' +
                ", frequence='" + frequence + '\'' +
                '}';
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: title, innerHyperlink,
     * imageUrl, hyperlink, type, the openInBrowser byte, outerHyperlink, largeImageUrl, dappId,
     * coinType, coinName, frequence. Adding or moving a field means changing both methods
     * together.
     */
    protected PageJumpData(Parcel in) {
        title = in.readString();
        innerHyperlink = in.readString();
        imageUrl = in.readString();
        hyperlink = in.readString();
        type = in.readString();
        // Any non-zero byte reads back as true; writeToParcel writes only 1 or 0.
        openInBrowser = in.readByte() != 0;
        outerHyperlink = in.readString();
        largeImageUrl = in.readString();
        dappId = in.readString();
        coinType = in.readString();
        coinName = in.readString();
        frequence = in.readString();
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<PageJumpData> CREATOR = new Creator<PageJumpData>() {
        @Override
        public PageJumpData createFromParcel(Parcel in) {
            return new PageJumpData(in);
        }

        @Override
        public PageJumpData[] newArray(int size) {
            return new PageJumpData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(innerHyperlink);
        dest.writeString(imageUrl);
        dest.writeString(hyperlink);
        dest.writeString(type);
        // The boolean goes out as a single byte, matching the readByte in the Parcel constructor.
        dest.writeByte((byte) (openInBrowser ? 1 : 0));
        dest.writeString(outerHyperlink);
        dest.writeString(largeImageUrl);
        dest.writeString(dappId);
        dest.writeString(coinType);
        dest.writeString(coinName);
        dest.writeString(frequence);
    }
}
