package wallet.gem.com.gem.widget.guide.listener;

import wallet.gem.com.gem.widget.guide.core.Controller;

/** Stand-in for NewbieGuide's listener: the guide layer was shown or removed. */
public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
