/*
 * Draws a ring progress indicator: a full background circle, then a foreground arc of mPercent ×
 * 3.6 degrees starting at mStartAngle, with both inset by the stroke width inside the padding. The
 * constructor reads attributes by index from the ColorRingProgressView styleable. onSizeChanged
 * builds the oval and the shader that onDraw uses, so drawing needs a size change to have happened
 * first. animateIndeterminate uses an ObjectAnimator on the "percent" property, which calls
 * setPercent on each frame and runs from 0 up to the current value.
 */
package wallet.gem.com.gem.widget;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import wallet.gem.com.gem.R;

public class ColorRingProgressView extends View {

    private RectF mOval;
    private Paint mPaint;
    private int mBgColor = 0xFFE1E1E1;
    private int mFgColor = 0xFFFFE400;
    private LinearGradient mShader;
    private float mPercent = 75;
    private float mStartAngle = 0;
    private float mStrokeWidth;

    private ObjectAnimator animator;
    private Context mContext;

    public ColorRingProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet,
                R.styleable.ColorRingProgressView, 0, 0);
        try {
            mBgColor = typedArray.getColor(0, 0xFFE1E1E1);
            mFgColor = typedArray.getColor(1, 0xFFFF4800);
            mPercent = typedArray.getFloat(2, 10);
            // Canvas angles start at 3 o'clock and run clockwise, so adding 270 makes an angle of
            // 0 point to the top.
            mStartAngle = 270 + typedArray.getFloat(3, 0);
            mStrokeWidth = typedArray.getDimensionPixelSize(4,
                    dp2px(4));
        } finally {
            typedArray.recycle();
        }
        init();
    }

    private int dp2px(float dpVal) {
        // Rounds to the nearest pixel. For example, 4dp at density 2.75 gives 11 + 0.5, which
        // truncates to 11.
        return (int) (dpVal * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);

        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void updateOval() {
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingBottom() + getPaddingTop();
        // Each side is inset by the full stroke width inside the padding. For example, width 100,
        // no padding and stroke 8 give horizontal bounds of 8 to 92.
        mOval = new RectF(getPaddingLeft() + mStrokeWidth, getPaddingTop() + mStrokeWidth,
                getPaddingLeft() + (getWidth() - width) - mStrokeWidth,
                getPaddingTop() + (getHeight() - height) - mStrokeWidth);
    }

    /**
     * 开始动画
     **/
    public void animateIndeterminate() {
        animateIndeterminate(800, new AccelerateDecelerateInterpolator());
    }

    public int getFgColor() {
        return mFgColor;
    }

    public float getPercent() {
        return mPercent;
    }

    public float getStartAngle() {
        return mStartAngle;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The shader is cleared first, because otherwise it would override mBgColor for the
        // background circle.
        mPaint.setShader(null);
        mPaint.setColor(mBgColor);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setShader(mShader);
        if (mPercent > 0) {
            // Example: a percent of 25 gives a 90° sweep. Zero or negative values skip the arc.
            canvas.drawArc(mOval, mStartAngle, mPercent * 3.6f, false, mPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateOval();
        // Both gradient colors are mFgColor, so the arc is drawn in one solid color.
        mShader = new LinearGradient(mOval.left, mOval.top, mOval.left,
                mOval.bottom, mFgColor, mFgColor, Shader.TileMode.MIRROR);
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
        // The oval is rebuilt from the current size. Before layout, getWidth() is 0 and the oval
        // is degenerate.
        updateOval();
        mShader = new LinearGradient(mOval.left, mOval.top, mOval.left,
                mOval.bottom, mFgColor, mFgColor, Shader.TileMode.MIRROR);
        invalidate();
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

    /**
     * 设置起始角度，0 对应顶部
     */
    public void setStartAngle(float angle) {
        mStartAngle = 270 + angle;
        refreshTheLayout();
    }

    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
        mPaint.setStrokeWidth(mStrokeWidth);
        // Recomputes the inset, because the oval depends on mStrokeWidth.
        updateOval();
        refreshTheLayout();
    }

    public void setStrokeWidthDp(float width) {
        mStrokeWidth = dp2px(width);
        mPaint.setStrokeWidth(mStrokeWidth);
        updateOval();
        refreshTheLayout();
    }

    public void stopAnimateIndeterminate() {
        if (animator != null) {
            // Cancelling leaves mPercent at whatever value the animation last set.
            animator.cancel();
            animator = null;
        }
    }

    public void animateIndeterminate(int time, TimeInterpolator interpolator) {
        // The end value is read now, so the animation rises from 0 back to the current percent.
        // The field is overwritten without cancelling any earlier animator.
        animator = ObjectAnimator.ofFloat(this, "percent", 0, mPercent);

        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.setDuration(time);
        animator.start();
    }
}
