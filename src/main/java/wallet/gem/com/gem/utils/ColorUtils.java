package wallet.gem.com.gem.utils;

import androidx.core.content.ContextCompat;

import wallet.gem.com.gem.basekt.GEMApplication;

/**
 * Colours from the app's resources.
 */
public class ColorUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(GEMApplication.Companion.getAppContext(), colorRes);
    }
}
