/*
 * Holds a version check's result, and is Serializable so it can travel in a Bundle.
 */
package wallet.gem.com.gem.main.bean;

import java.io.Serializable;

/**
 * The latest app version; update 0 means none, 2 a forced one.
 */
public class UpdateInfo implements Serializable {
    private String title;
    private String versionName;
    private String upgradeTip;
    /**
     * A value of 0 means there is no newer version; MineAdapter shows the update dialog for any
     * other value.
     */
    private int update;

    public String getTitle() {
        return title;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpgradeTip() {
        return upgradeTip;
    }

    public int getUpdate() {
        return update;
    }
}
