package wallet.gem.com.gem.widget.guide.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.gem.widget.guide.listener.OnGuideChangedListener;
import wallet.gem.com.gem.widget.guide.model.GuidePage;

/** Stand-in for NewbieGuide's builder: a guide's label, its pages and its listener. */
public class Builder {
    final Activity activity;
    String label;
    boolean alwaysShow;
    OnGuideChangedListener onGuideChangedListener;
    final List<GuidePage> guidePages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
