/*
 * Stand-in for CoolIndicator (com.coolindicator.sdk, not served): the thin page-load progress bar
 * the web screens pin to the top of their web view. start() shows it running; complete() hides
 * it for the next load.
 */
package com.coolindicator.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class CoolIndicator extends ProgressBar {

    public CoolIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        setVisibility(View.VISIBLE);
        if (getProgress() < getMax() * 9 / 10) {
            setProgress(getProgress() + getMax() / 10);
        }
    }

    public void complete() {
        setVisibility(View.GONE);
        setProgress(0);
    }
}
