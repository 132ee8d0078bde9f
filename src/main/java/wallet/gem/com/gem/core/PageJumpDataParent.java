/*
 * Wraps a PageJumpData with a type and presents it as an outer-link jump. isInnerPage is always
 * false, so gotoPage only ever opens its outer link.
 */
package wallet.gem.com.gem.core;

import android.text.TextUtils;

public class PageJumpDataParent implements IPageJumpData {

    private String type;
    private PageJumpData data;


    public PageJumpData getData() {
        return data;
    }

    public String getInnerHyperlink() {
        // Null or empty links become ""; data must be set first, because a null data throws
        // NullPointerException here and in isOpenInBrowser.
        return TextUtils.isEmpty(data.getInnerHyperlink()) ? "" : data.getInnerHyperlink();
    }

    public String getOuterHyperlink() {
        return TextUtils.isEmpty(data.getOuterHyperlink()) ? "" : data.getOuterHyperlink();
    }

    public String getType() {
        return type;
    }

    public boolean isOpenInBrowser() {
        return data.isOpenInBrowser();
    }

    public void setData(PageJumpData data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PageJumpDataParent{" +
                "type='" + type + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public boolean isInnerPage() {
        return false;
    }
}
