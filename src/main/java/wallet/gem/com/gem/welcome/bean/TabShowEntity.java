package wallet.gem.com.gem.welcome.bean;

import java.io.Serializable;

/**
 * Which of the main screen's optional tabs the server lets show (api/tab/show). The wallet and
 * mine tabs always show.
 */
public class TabShowEntity implements Serializable {
    private boolean dex;
    private boolean discover;

    public boolean isDex() {
        return dex;
    }

    public boolean isDiscover() {
        return discover;
    }
}
