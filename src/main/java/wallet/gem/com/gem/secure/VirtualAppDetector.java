package wallet.gem.com.gem.secure;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import wallet.gem.com.gem.basekt.GEMApplication;

/**
 * Tells whether the app runs inside a virtual-app container (an app that clones other apps and
 * runs them in its own process). Android gives every installed app its own data folder,
 * /data/data/&lt;package&gt; or /data/user/&lt;n&gt;/&lt;package&gt;; a container keeps a cloned app's
 * folder inside its own, so the app's real files folder then sits under another package's folder.
 */
public class VirtualAppDetector {

    private static final Pattern APP_DATA_DIR = Pattern.compile("^/data/(?:data|user/\\d+|user_de/\\d+)/([^/]+)/");

    private static final VirtualAppDetector INSTANCE = new VirtualAppDetector();

    public static VirtualAppDetector getInstance() {
        return INSTANCE;
    }

    public boolean isVirtualApp() {
        Context context = GEMApplication.Companion.getContext();
        String filesDir = context.getFilesDir().getAbsolutePath();
        Matcher matcher = APP_DATA_DIR.matcher(filesDir);
        // The first folder under the system's app-data root must be this app's own.
        return matcher.find() && !matcher.group(1).equals(context.getPackageName());
    }
}
