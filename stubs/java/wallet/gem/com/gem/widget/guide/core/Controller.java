package wallet.gem.com.gem.widget.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import wallet.gem.com.gem.widget.guide.model.GuidePage;

/**
 * Stand-in for NewbieGuide's controller: lays a dimmed layer with each page's layout over the
 * activity's content, one page after another; a page's click ids (or anywhere, when the page is
 * everywhere-cancelable) go on to the next page, and after the last the layer is removed. A guide
 * that is not always shown appears once per label.
 */
public class Controller {
    private final Builder builder;
    private final SharedPreferences sp;
    private FrameLayout layer;
    private int index;

    Controller(Builder builder) {
        this.builder = builder;
        this.sp = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    public void show() {
        if (!builder.alwaysShow && sp.getBoolean(builder.label, false)) {
            return;
        }
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        layer = new FrameLayout(builder.activity);
        layer.setBackgroundColor(Color.parseColor("#b2000000"));
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sp.edit().putBoolean(builder.label, true).apply();
        showPage(0);
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    private void showPage(int index) {
        this.index = index;
        GuidePage page = builder.guidePages.get(index);
        layer.removeAllViews();
        View view = LayoutInflater.from(builder.activity).inflate(page.getLayoutResId(), layer, false);
        layer.addView(view);
        if (page.getOnLayoutInflatedListener() != null) {
            page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
        }
        View.OnClickListener next = v -> showNextOrRemove();
        for (int id : page.getClickToDismissIds()) {
            View clickable = view.findViewById(id);
            if (clickable != null) {
                clickable.setOnClickListener(next);
            }
        }
        layer.setOnClickListener(page.isEverywhereCancelable() ? next : null);
        layer.setClickable(true);
    }

    private void showNextOrRemove() {
        if (index + 1 < builder.guidePages.size()) {
            showPage(index + 1);
        } else {
            remove();
        }
    }

    public void remove() {
        if (layer != null && layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
            if (builder.onGuideChangedListener != null) {
                builder.onGuideChangedListener.onRemoved(this);
            }
        }
    }
}
