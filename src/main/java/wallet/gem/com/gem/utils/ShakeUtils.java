/*
 * Plays YoYo's shake technique once for 700 ms on the given view and ignores a null view.
 */
package wallet.gem.com.gem.utils;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class ShakeUtils {
    public static void shake(View view) {
        if (view == null) {
            return;
        }
        YoYo.with(Techniques.Shake)
                .duration(700)
                .repeat(0)
                .playOn(view);
    }
}
