/*
 * Draws a horizontal pill-shaped progress bar: a rounded background across the measured width,
 * then a rounded foreground from the left edge to mPercent / 100 of that width. It reads indices 0
 * to 2 of the ColorRingProgressView styleable for its colors and starting percent. onMeasure
 * caches the size that onDraw uses. Percent is animated through a "percent" ObjectAnimator, which
 * calls setPercent, and setPercent redraws the bar.
 */
package wallet.gem.com.gem.widget;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import wallet.gem.com.gem.R;

public class HorizonalProgressView extends View {


    private Paint mPaint;
    private int mBgColor = 0xFFE1E1E1;
    private int mFgColor = 0xFFFFE400;
    private float mPercent = 75;
    private ObjectAnimator animator;
    private Context mContext;

    /**
     * Measured size is cached by onMeasure and stays 0 until the first measure pass.
     */
    private int mViewWidth;

    private int mViewHeight;

    public HorizonalProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet,
                R.styleable.ColorRingProgressView, 0, 0);
        try {
            mBgColor = typedArray.getColor(0, 0xFFE1E1E1);
            mFgColor = typedArray.getColor(1, 0xFFFF4800);
            // The default percent here is 0, so an unset attribute shows an empty bar.
            mPercent = typedArray.getFloat(2, 0);
        } finally {
            typedArray.recycle();
        }
        init();
    }

    private int dp2px(float dpVal) {
        return (int) (dpVal * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * 开始动画
     **/
    public void animateIndeterminate() {
        animateIndeterminate(800, new AccelerateDecelerateInterpolator());
    }

    public float getPercent() {
        return mPercent;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //背景色
        mPaint.setColor(mBgColor);
        RectF bg = new RectF(0, 0, mViewWidth, mViewHeight);
        // A corner radius of half the height gives semicircular ends. Integer division drops the
        // half pixel when the height is odd.
        canvas.drawRoundRect(bg,mViewHeight/2,mViewHeight/2,mPaint);
        //进度色
        mPaint.setColor(mFgColor);
        // Example: width 300 and percent 40 give a fill 120 px wide with the same rounded ends.
        RectF progress = new RectF(0, 0, mPercent / 100 * mViewWidth, mViewHeight);
        canvas.drawRoundRect(progress,mViewHeight/2,mViewHeight/2,mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
    }

    /**
     * 完成最小的必须的布局改变后的更新。
     */
    public void refreshTheLayout() {
        invalidate();
        requestLayout();
    }

    /**
     * 设置进度条颜色
     *
     * @param color 颜色
     */
    public void setFgColor(int color) {
        mFgColor = color;
        // invalidate is what redraws with the new color.
        refreshTheLayout();

    }

    /**
     * 设置进度条百分比 {@link #setPercent(float)}
     *
     * @param percent 0 - 100
     */
    public void setPercent(float percent) {
        mPercent = percent;
        refreshTheLayout();
    }


    public void stopAnimateIndeterminate() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void animateIndeterminate(int time, TimeInterpolator interpolator) {
        // Animates from 0 up to the current percent. setPercent runs on each frame and redraws the
        // bar.
        animator = ObjectAnimator.ofFloat(this, "percent", 0, mPercent);

        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.setDuration(time);
        animator.start();
    }
}
