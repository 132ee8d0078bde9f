package wallet.gem.com.gem.utils;

import android.widget.PopupWindow;

/**
 * Holds the one hint pop-up shown at a time, so any screen can close it.
 */
public class HintPopManager {
    private PopupWindow popupWindow;

    private HintPopManager() {
    }

    public static class SingletonHolder {
        private static final HintPopManager INSTANCE = new HintPopManager();

        public static HintPopManager getInstance() {
            return INSTANCE;
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
