/*
 * Draws the set image clipped to a circle, optionally with a ring border. Every image setter turns
 * the image into a bitmap. updateShader then wraps that bitmap in a clamped BitmapShader and
 * recomputes the paints, the two radii and the shader matrix that centre-crops the bitmap into the
 * drawing area. onDraw fills a circle with that shader and strokes the border over it. Size and
 * border changes also rerun updateShader, and an update requested before setup has marked the view
 * ready is recorded and replayed by setup.
 */
package wallet.gem.com.gem.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import wallet.gem.com.gem.R;
import wallet.gem.com.gem.utils.ColorUtils;

public class CircleImageView extends AppCompatImageView {
    private final static ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    private final static Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    private final RectF drawableRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();

    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();

    private int borderColor = Color.BLACK;
    private int borderWidth = 0;
    private boolean borderOverlay;

    /**
     * False until setup runs. Image setters invoked by the superclass constructor run before this
     * class's fields are initialised, so updateShader must not touch them yet.
     */
    private boolean ready;
    /**
     * Set when updateShader was skipped because the view was not ready; setup then replays the
     * update once.
     */
    private boolean setupPending;

    private Bitmap bitmap;
    private BitmapShader shader;

    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * imageRadius bounds the shader-filled circle; borderRadius is the centre line of the border
     * stroke, half a border width inside the view edge.
     */
    private float imageRadius;
    private float borderRadius;

    private ColorFilter colorFilter;

    public CircleImageView(Context context) {
        super(context);
        setup();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);

        // The border colour is not read from attributes; it stays black until setBorderColor is
        // called.
        borderWidth = a.getDimensionPixelSize(1, 0);//边框宽度
        borderOverlay = a.getBoolean(0, false);//边框是否覆盖在图片上

        a.recycle();
        System.out.println("CircleImageView -- 构造函数");
        setup();
    }

    /**
     * 将Drawable转换成bitmap
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        // A BitmapDrawable's own bitmap is reused directly instead of being drawn into a new one.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are rasterised at their intrinsic size. Running out of memory yields
        // null, and updateShader then returns before changing the paints.
        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable
                    || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                // A ColorDrawable, like any drawable without an intrinsic size, reports no size.
                // A 2x2 bitmap of it is enough, since the clamped shader spreads it over the
                // whole circle.
                bitmap = Bitmap.createBitmap(2, 2, bitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
            }

            Canvas canvas = new Canvas(bitmap);
            // The bounds must match the bitmap so that draw fills it completely.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * 构造函数中调用:固定缩放类型,并执行之前被延后的设置
     */
    private void setup() {
        // The scale type goes through super because this class's setScaleType override only
        // validates and does not forward.
        super.setScaleType(defaultScaleType);
        ready = true;

        // Replays an update requested while the superclass constructor was running, such as an
        // image set from XML, now that the fields exist.
        if (setupPending) {
            updateShader();
            setupPending = false;
        }
    }

    /**
     * Rebuilds paints and geometry from the current bitmap, border settings and view size. Example
     * with a 100x100 view and border width 4: borderRadius is min(96/2, 96/2) = 48, so the stroke
     * spans radius 46 to 50 and touches the view edge. Without overlay the area is inset by 4 on
     * each side to 92x92, giving imageRadius 46, which is exactly the stroke's inner edge. With
     * overlay the image keeps radius 50 and the border covers its rim.
     */
    private void updateShader() {
        if (!ready){//尚未初始化完成,先记录,待setup()时再执行
            setupPending=true;
            return;
        }
        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        // Before the first layout the width and height are 0, so the radii stay zero until
        // onSizeChanged calls this again.
        viewRect.set(0, 0, getWidth(), getHeight());
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);
        drawableRect.set(viewRect);
        if (!borderOverlay) {
            drawableRect.inset(borderWidth, borderWidth);//将矩形按边框宽度向内缩小
        }
        imageRadius = Math.min(drawableRect.height() / 2, drawableRect.width() / 2);

        updateShaderMatrix();
        invalidate();
    }

    /**
     * Centre-crops the bitmap into drawableRect: the relatively longer side is scaled to fill and
     * the other is centred. Example: a 200x100 bitmap in a 100x100 area has 200*100 > 100*100, so
     * scale is 100/100 = 1 and dx is (100 - 200)*0.5 = -50, shifting the image left so its middle
     * shows. The translation also adds drawableRect's left and top.
     */
    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);//重置
        /**
         * 按图片与绘制区域的宽高比决定以高还是以宽为缩放基准
         */
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            //缩放比例 = 区域高/图片高
            scale = drawableRect.height() / bitmapHeight;
            //水平居中
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            //缩放比例 = 区域宽/图片宽
            scale = drawableRect.width() / bitmapWidth;
            //垂直居中
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }

        //设置矩阵的缩放比例
        shaderMatrix.setScale(scale, scale);
        //设置偏移量
        shaderMatrix.postTranslate((int) (dx + 0.5f) + drawableRect.left, (int) (dy + 0.5f) + drawableRect.top);

        shader.setLocalMatrix(shaderMatrix);//将变换矩阵设置给shader
    }
    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        // Always reports centre crop, matching what setup forces.
        return defaultScaleType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn without a drawable. The circle is centred on the view with imageRadius,
        // and the border stroke goes on top only when its width is non-zero.
        if (getDrawable() == null) {
            return;
        }
        //由圆心 X和Y 半径 和画笔绘制圆形
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes arrive only after layout, so the radii and matrix are recomputed here.
        updateShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Only true is rejected; false is accepted but not passed to the superclass.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    public void setBorderColor(int borderColor) {
        // A colour change needs no geometry update, so only the border paint is updated and a
        // redraw is requested.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderColorResource(int borderColorRes) {
        setBorderColor(ColorUtils.getColor(borderColorRes));
    }

    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        // Overlay and width both change the image area, so the full updateShader runs.
        updateShader();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // The filter goes only on imagePaint, so it affects the circle but not the border, and the
        // superclass never receives it.
        if (cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        imagePaint.setColorFilter(colorFilter);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Each image setter lets the superclass store the drawable first, so getDrawable in onDraw
        // is non-null, then derives the bitmap the shader uses.
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = getBitmapFromDrawable(drawable);
        System.out.println("setImageDrawable -- setup");
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The drawable is read back with getDrawable because the superclass resolves the resource
        // or URI.
        bitmap = getBitmapFromDrawable(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = getBitmapFromDrawable(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Only centre crop is accepted, and it is not forwarded because setup already applied it.
        if (scaleType != defaultScaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }
}
