package wallet.gem.com.gem.widget.guide.listener;

import android.view.View;

import wallet.gem.com.gem.widget.guide.core.Controller;

/** Stand-in for NewbieGuide's listener: a guide page's layout was inflated. */
public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
