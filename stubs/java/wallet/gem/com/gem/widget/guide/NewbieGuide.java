package wallet.gem.com.gem.widget.guide;

import android.app.Activity;

import wallet.gem.com.gem.widget.guide.core.Builder;

/**
 * Stand-in for the NewbieGuide library (first-use guide layers) the app carries under this package:
 * only the members NewbieGuideUtils calls.
 */
public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
