/*
 * Rotates a ticker of coin-pair rates, one notice every INTERVAL milliseconds (3000). start
 * replaces the list, shows the first notice and posts the next runnable only when there are at
 * least two. Each run advances index, redraws and reposts itself. The runnable stops when the list
 * is empty. onDetachedFromWindow removes the pending callback so nothing runs on a detached view.
 * getCurrentNotice and show share index, which is always below notices.size() while the list is
 * non-empty.
 */
package wallet.gem.com.gem.genesis.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.gem.genesis.bean.DeFiRateNoticeBean;

/**
 * Ticker of coin-pair rates ("ETH/USDT 1 : 300"): shows the notices in turn, one every few seconds;
 * the one showing is the current notice.
 */
public class DeFiRateNoticeView extends AppCompatTextView {
    private static final long INTERVAL = 3000;
    private final List<DeFiRateNoticeBean> notices = new ArrayList<>();
    private int index;
    private boolean redpoint;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (notices.isEmpty()) {
                return;
            }
            // Wraps around: with 3 notices and index 2, (2 + 1) % 3 = 0 returns to the first.
            index = (index + 1) % notices.size();
            show();
            postDelayed(this, INTERVAL);
        }
    };

    public DeFiRateNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read only when the text is drawn, so call it before start for the bullet to show on the
     * first notice.
     */
    public DeFiRateNoticeView withRedpoint(boolean redpoint) {
        this.redpoint = redpoint;
        return this;
    }

    public void start(List<DeFiRateNoticeBean> list) {
        // Removing the old callback first keeps two rotation loops from running at once after a
        // second start.
        removeCallbacks(next);
        notices.clear();
        notices.addAll(list);
        index = 0;
        show();
        if (notices.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    public DeFiRateNoticeBean getCurrentNotice() {
        return notices.isEmpty() ? null : notices.get(index);
    }

    private void show() {
        DeFiRateNoticeBean bean = getCurrentNotice();
        // With redpoint on, a notice gives text such as "• ETH/USDT  1 : 300". An empty list
        // clears the text.
        setText(bean == null ? "" : (redpoint ? "\u2022 " : "") + bean.getName1() + "/" + bean.getName2() + "  1 : " + bean.getRate());
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
