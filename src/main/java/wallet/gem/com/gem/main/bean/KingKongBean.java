package wallet.gem.com.gem.main.bean;

/**
 * A shortcut of the mine tab (api/kingKong/list): its title and icon.
 */
public class KingKongBean {
    private String title;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
