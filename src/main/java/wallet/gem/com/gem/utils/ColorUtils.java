package wallet.gem.com.gem.utils;

import androidx.core.content.ContextCompat;

import wallet.gem.com.gem.basekt.GEMApplication;

/**
 * Resolves colour resources against the application context.
 */
public class ColorUtils {
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(GEMApplication.Companion.getAppContext(), colorRes);
    }
}
