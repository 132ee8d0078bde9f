package wallet.gem.com.gem.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The title bar on a white ground, for pages whose header is coloured below it.
 */
public class WhiteTopbar extends Topbar {

    public WhiteTopbar(Context context) {
        this(context, null);
    }

    public WhiteTopbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTopBgColor(Color.WHITE);
    }
}
