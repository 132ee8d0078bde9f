/*
 * A list row that shows one coin's amount, value and unit price, and can be dragged sideways to
 * reveal a left or right action menu underneath. onLayout parks the two menus just outside the
 * content's edges, and a ViewDragHelper moves them along with the content. A drag is capped at
 * half the content width. On release the row snaps open to one menu's full width or snaps shut,
 * and a drag held at the cap reports the menu action directly. The shared SlideViewManager records
 * the open row and the dragging row, so a second row cannot be dragged meanwhile and activity on
 * one row closes another. Taps are told apart from drags by distance moved.
 */
package wallet.gem.com.gem.main.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.customview.widget.ViewDragHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.utils.BigDecimalUtils;
import wallet.gem.com.gem.utils.CurrencyUtils;
import wallet.gem.com.gem.utils.FontUtils;
import wallet.gem.com.gem.utils.NumberStringUtils;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.view.CornerMarkView;

public class AsWalletSlideView extends RelativeLayout {

    private View contentView;
    private View rightMenuView;
    private View leftMenuView;
    private ViewDragHelper dragHelper;
    private int contentWidth;        // 主内容区域的宽度
    private int rightMenuWidth;      // 右侧菜单宽度
    private int leftMenuWidth;       // 左侧菜单宽度
    private int contentHeight;       // 内容高度
    /**
     * Set in onLayout to half the content width: 1080 px of content gives 540. It caps the drag
     * both ways and marks where a release fires a menu action.
     */
    private int slideThreshold;      // 滑动阈值（内容宽度的一半）
    /**
     * True only after a release snapped the content to a menu's full width. Any movement of a
     * dragged view resets it to false.
     */
    private boolean isOpen = false;  // 状态标记（是否处于展开状态）
    private SlideViewListener listener;
    private Handler handler = new Handler();
    private boolean isRtl;

    /**
     * Tap detection: downX and downY are raw screen coordinates at ACTION_DOWN. isClickCandidate
     * stays true while the finger stays under 15 px horizontally and 10 px vertically from there.
     */
    boolean isClickCandidate;
    float downX;
    float downY;
    /**
     * Only the most recently started animation is kept here. When several views animate together,
     * earlier animators are no longer referenced.
     */
    private ValueAnimator slideAnimator;
    private Animation animation;


    public interface SlideViewListener {
        void onRightActionClick(boolean isSlide);

        void onLeftActionClick(boolean isSlide);
    }

    public AsWalletSlideView(Context context) {
        super(context);
        init(context);
    }

    public AsWalletSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AsWalletSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_as_wallet_asset, this, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In RTL mode every event is refused, so the row neither drags nor clicks.
        if (isRtl){
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Only while this row owns the drag is the parent told not to intercept, so the parent
            // does not take over a horizontal swipe. Otherwise interception is allowed again.
            if (SlideViewManager.getInstance().isDragging(this)) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order from item_as_wallet_asset matters: index 0 is the left menu, 1 the right
        // menu and 2 the content. Content comes last, so it draws above both menus.
        leftMenuView = getChildAt(0);
        rightMenuView = getChildAt(1);
        contentView = getChildAt(2);
        // The drag helper is created here, so touch handling depends on inflation having finished.
        dragHelper = ViewDragHelper.create(this, new DragCallback());

        // A tapped menu reports isSlide false. A release at the drag cap in onViewReleased reports
        // true.
        rightMenuView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightActionClick(false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        leftMenuView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftActionClick(false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    /**
     * Content offset that the last release animated to, or -1 before any release. onViewReleased
     * compares against it to skip a release at the same spot.
     */
    private int lastSettledLeft = -1;
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        contentWidth = contentView.getMeasuredWidth();
        rightMenuWidth = rightMenuView.getMeasuredWidth();
        leftMenuWidth = leftMenuView.getMeasuredWidth();
        slideThreshold = (int) (contentWidth / 2f);
        contentHeight = contentView.getMeasuredHeight();

        // In LTR the right menu begins just past the right edge and the left menu ends at x = 0,
        // so both stay hidden until the content moves. In RTL both lie inside the content bounds.
        if (isRtl){
            rightMenuView.layout(contentWidth - rightMenuWidth, 0, contentWidth, contentHeight);
            leftMenuView.layout(0, 0,leftMenuWidth, contentHeight);
        }else {
            rightMenuView.layout(contentWidth, 0, contentWidth + rightMenuWidth, contentHeight);
            leftMenuView.layout(-leftMenuWidth, 0, 0, contentHeight);
        }
        // Every layout pass puts the content back at left 0, whatever isOpen says.
        contentView.layout(0, 0, contentWidth, contentHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isClickCandidate = true;
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getRawX() - downX);
                float dy = Math.abs(ev.getRawY() - downY);
                // Recomputed from the down point on every move: moving 20 px right and 3 px down
                // clears it, and returning within range sets it again.
                isClickCandidate = !(dx >= 15 || dy >= 10);
                if (isClickCandidate) {
                    // While still a possible tap, moves go to RelativeLayout's default handling
                    // instead of the drag helper, so small jitter does not shift the content.
                    return super.onTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                float dx2 = Math.abs(ev.getRawX() - downX);
                float dy2 = Math.abs(ev.getRawY() - downY);

                // -1 is 0xFFFFFFFF, opaque white. It is applied on every UP before the tap
                // decision.
                contentView.setBackgroundColor(-1);

                //其他项已展开时，点击只收起其他项
                if (isClickCandidate && dx2 < 15 && dy2 < 10 && !SlideViewManager.getInstance().closeOthers(this)) {
                    // 未展开 -> 视为点击
                    if (!isOpen) {
                        // A closed row shows a grey pressed background, then the rounded white one
                        // again after 400 ms.
                        contentView.setBackgroundResource(R.drawable.rect_solid_e8e8e8_0000_r8);
                        handler.postDelayed(() -> {
                            if (null != contentView)
                                contentView.setBackgroundResource(R.drawable.rect_solid_ffffff_0000_r8);
                        }, 400);
                        // Returning here keeps this UP away from the drag helper, so no release
                        // handling runs for a tap.
                        performClick();
                        return true;
                    } else {
                        //已经展开后点击收回
                        if (slideAnimator == null || !slideAnimator.isRunning()) {
                            // Tapping an open row closes it through the manager, but not while an
                            // animation is still running.
                            SlideViewManager.getInstance().closeOpened();
                            contentView.setBackgroundResource(R.drawable.rect_solid_ffffff_0000_r8);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Drag moves, drag releases and taps that only closed another row all reach the helper.
        // The helper calls onViewReleased on UP.
        dragHelper.processTouchEvent(ev);
        return true;
    }


    class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Any of the three children can be captured, but only movement of the content
            // repositions the menus.
            return contentView == child || rightMenuView == child || leftMenuView == child;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Returning 0 pins the view at left 0 while another row owns the drag. Otherwise this
            // row claims the drag and closes any other open row.
            if (SlideViewManager.getInstance().isOtherDragging(AsWalletSlideView.this)) {
                return 0;
            }
            SlideViewManager.getInstance().setDragging(AsWalletSlideView.this);
            SlideViewManager.getInstance().closeOthers(AsWalletSlideView.this);
            // With a threshold of 540, a proposed 700 becomes 540 and -700 becomes -540.
            if (left > slideThreshold) {
                left = slideThreshold;
            } else if (left < -slideThreshold) {
                left = -slideThreshold;
            }
            return left;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            isOpen = false;
            invalidate();
            if (changedView == contentView) {
                // While the content is within one menu's width of 0, both menus follow it edge to
                // edge. With contentWidth 1080 and left -120, the right menu spans 960 to 1160 and
                // the left menu ends at -120.
                boolean isRight = (left <= 0 && left >= -rightMenuWidth);
                boolean isLeft = (left >= 0 && left <= leftMenuWidth);
                if (isRight || isLeft) {
                    // 右侧菜单
                    rightMenuView.layout(contentWidth + left, 0,
                            contentWidth + left + rightMenuWidth, contentHeight);
                    // 左侧菜单
                    leftMenuView.layout(left - leftMenuWidth, 0, left, contentHeight);
                }
                // 边界修正
                if (left <= -rightMenuWidth && rightMenuView.getLeft() != -rightMenuWidth) {
                    // Past a menu's full width, that menu stops following and is pinned fully
                    // revealed at the content's edge.
                    rightMenuView.layout(contentWidth - rightMenuWidth, 0, contentWidth, contentHeight);
                }
                if (left >= leftMenuWidth && leftMenuView.getLeft() != 0) {
                    leftMenuView.layout(0, 0, leftMenuWidth, contentHeight);
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int left = contentView.getLeft();
            SlideViewManager.getInstance().clearDragging();
              // The drag state is cleared first, so the row is released even when the offset
              // equals the last settled one and nothing else runs.
              if (lastSettledLeft == left) {
                return;
            }
            //滑动时点击button
            if (left <= -slideThreshold && listener != null) {
                listener.onRightActionClick(true);
            }
            if (left >= slideThreshold && listener != null) {
                listener.onLeftActionClick(true);
            }
            // Integer halves decide opening. With leftMenuWidth 200 and threshold 540, a release
            // at 130 (at least 100) snaps to 200 and opens, while 60 falls into the close branch
            // and returns to 0. The right side mirrors this with negative offsets.
            if (left >= leftMenuWidth / 2 && left <= slideThreshold) {
                left = leftMenuWidth;
                isOpen = true;
                if (leftMenuView.getLeft() != 0) {
                    animateToPosition(leftMenuView, 0);
                }
            }
            // 右侧打开判断
            if (left <= -rightMenuWidth / 2 && left >= -slideThreshold) {
                left = -rightMenuWidth;
                isOpen = true;
                if (rightMenuView.getLeft() != contentWidth - rightMenuWidth) {
                    animateToPosition(rightMenuView, contentWidth - rightMenuWidth);
                }
            }
            // 判断是否需要回弹
            int targetLeft = left;
            // 关闭
            if ((left < 0 && left > -rightMenuWidth / 2) || (left > 0 && left < leftMenuWidth / 2)) {
                // Closing also sends both menus back to their hidden LTR positions.
                targetLeft = 0;
                animateToPosition(leftMenuView, -leftMenuWidth);
                animateToPosition(rightMenuView, contentWidth);
            }
            animateToPosition(contentView, targetLeft);
            // Recorded so a later release at this same offset is ignored.
            lastSettledLeft = targetLeft;
            //打开的话，底色变白
            if(isOpen) {
                // An open row registers with the manager and gets an opaque white background. A
                // closed row unregisters and gets the rounded white drawable back.
                SlideViewManager.getInstance().setOpened(AsWalletSlideView.this);
                contentView.setBackgroundColor(-1);
            }else {
                SlideViewManager.getInstance().clearOpened();
                contentView.setBackgroundResource(R.drawable.rect_solid_ffffff_0000_r8);
            }
        }


    }

    // 收起菜单，内容复位
    public void close() {
        // Called by SlideViewManager when another row is dragged or tapped, and on a tap of this
        // open row. Clearing the manager's record of the row is left to the caller.
        isOpen = false;
        animateToPosition(contentView, 0);
        animateToPosition(leftMenuView, -leftMenuWidth);
        animateToPosition(rightMenuView, contentWidth);
    }

    /**
     * Slides a view's left edge over 300 ms and lays it out at top 0 with its measured size. It
     * does nothing when the view is already there.
     */
    private void animateToPosition(View targetView, int targetLeft) {
        int startLeft = targetView.getLeft();
        if (startLeft == targetLeft) return;
        slideAnimator = ValueAnimator.ofInt(startLeft, targetLeft);
        slideAnimator.setDuration(300);
        slideAnimator.addUpdateListener(animation -> {
            int left = (int) animation.getAnimatedValue();
            targetView.layout(left, 0, left + targetView.getMeasuredWidth(), targetView.getMeasuredHeight());
        });
        slideAnimator.start();
    }

    public void setData(ATCoinBean data) {
        // The "show_asset" preference defaults to true. When it is false, amount and value show
        // "******". An empty amount shows "--".
        if (SpUtils.getBoolean("show_asset", true)) {
            ((TextView) findViewById(R.id.home_item_amount)).setText(TextUtils.isEmpty(data.getAmount()) ? "--" : NumberStringUtils.trimTrailingZeros(BigDecimalUtils.scale(data.getAmount(), 5)));
        } else {
            ((TextView) findViewById(R.id.home_item_amount)).setText("******");
        }
        FontUtils.applyFont((TextView) findViewById(R.id.home_item_amount));
        ImageView home_item_test_flag = findViewById(R.id.home_item_test_flag);
        home_item_test_flag.setVisibility(GONE);
        //为了显示usdt不同平台
        if (data.getName().equalsIgnoreCase("USDT")) {
            home_item_test_flag.setVisibility(View.VISIBLE);
            switch (data.getTypeInt()) {
                case 0:
                    //usdt omni协议
                    home_item_test_flag.setImageResource(R.drawable.icon_omni_home);
                    break;
                case 60:
                    //usdt erc20协议
                    home_item_test_flag.setImageResource(R.drawable.icon_erc20_home);
                    break;
                default:
                    home_item_test_flag.setVisibility(GONE);
                    break;
            }
        }

        // Value is amount times price via multiplyScaled, or null when either is empty, which
        // shows "--". The full-name line shows the unit price with the currency symbol, or stays
        // blank without a price.
        String price = TextUtils.isEmpty(data.getAmount()) || TextUtils.isEmpty(data.getPrice()) ? null : NumberStringUtils.multiplyScaled(data.getAmount(), data.getPrice());
        String price2 = TextUtils.isEmpty(data.getPrice()) ? null : data.getPrice();
        String symbol = CurrencyUtils.getCurrencySymbol();
        if (SpUtils.getBoolean("show_asset", true)) {
            ((TextView) findViewById(R.id.home_item_value)).setText(TextUtils.isEmpty(price) ? "--" : "≈" + symbol + " " + price);
        } else {
            ((TextView) findViewById(R.id.home_item_value)).setText("******");
        }
        ((TextView) findViewById(R.id.tv_fullName)).setText(TextUtils.isEmpty(price2) ? "" : symbol + " " + price2);

        ((TextView) findViewById(R.id.home_item_tv)).setText(TextUtils.isEmpty(data.getShowName()) ? "" : data.getShowName());
        CornerMarkView coin_item_icon_layout = findViewById(R.id.home_item_icon_layout);
        coin_item_icon_layout.setData(data);



    }

    public void setSlideViewListener(SlideViewListener listener) {
        this.listener = listener;
    }
}
