package wallet.gem.com.gem.base;

/**
 * What a page asks the app to share: a link (title, url) or, when shareBitmap is set, a
 * picture.
 */
public class AtokenShareBean {
    private boolean shareBitmap;
    private String title;
    private String url;

    public boolean isShareBitmap() {
        return shareBitmap;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
