/*
 * Replaces the scanner viewfinder's drawing with corner brackets around the framing rectangle, a
 * mask outside it and a gradient line that sweeps down the frame. It draws from fields kept by the
 * ViewfinderView superclass: the framing rectangle, preview size, paint, colours, result bitmap
 * and result point lists. While no result bitmap is set, it reposts a redraw of the frame area
 * about every 16 ms so the line keeps moving.
 */
package wallet.gem.com.gem.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;
import java.util.List;

public class CustomViewfinderView extends ViewfinderView {

    /**
     * Grows by 5 on every draw and wraps to 0 once it exceeds the frame height, so the line's
     * speed depends on how often onDraw runs.
     */
    public int scanOffset = 0;//扫描线Y轴偏移量
    public float[] gradientPositions = new float[]{0.0f, 0.5f, 1.0f};
    /**
     * The first and last colours have zero alpha, so with the positions above the line is
     * strongest in the middle and fades toward both sides.
     */
    public int[] gradientColors = new int[]{0x00ffffff, 0xff74f2ed, 0x00ffffff};

    public LinearGradient gradient;

    public CustomViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    @Override
    public void onDraw(Canvas canvas) {
        /**
         * 绘制取景框四角、取景框外的遮罩层、移动的扫描线以及可能的结果点
         */

        refreshSizes();

        // Both stay null until the superclass has sizes, and until then nothing is drawn.
        Rect frame = framingRect;//取景框
        Size previewFrame = previewSize;//相机预览框
        if (frame == null || previewFrame == null) {
            return;
        }
        int width = canvas.getWidth();//屏幕宽
        int height = canvas.getHeight();//屏幕高


        paint.setColor(0xFF03BAFF);//画笔颜色

        // Eight bars form four L-shaped corners, each leg 70 pixels long and 10 thick, drawn just
        // inside the frame edges.
        canvas.drawRect(frame.left, frame.top, frame.left + 70, frame.top + 10, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + 10, frame.top + 70, paint);
        canvas.drawRect(frame.right - 70, frame.top, frame.right, frame.top + 10, paint);
        canvas.drawRect(frame.right -10 , frame.top, frame.right, frame.top + 70, paint);
        canvas.drawRect(frame.left, frame.bottom - 10, frame.left + 70, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - 70, frame.left + 10, frame.bottom, paint);
        canvas.drawRect(frame.right - 70, frame.bottom - 10, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - 10, frame.bottom - 70, frame.right, frame.bottom, paint);


        paint.setColor(resultBitmap != null ? resultColor : maskColor);//画笔颜色

        // Four rectangles cover everything above, left of, right of and below the frame. The +1
        // offsets leave the frame's right and bottom edge pixels uncovered.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(160);
            // The result bitmap is scaled into the frame. No redraw is posted in this branch, so
            // the scan line stops.
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {

            int scanLineTop = frame.height() / 2;//中间线水平线高度
            int scanLineHeight = 10;//中间线厚度
            int scanLineSpeed = 5;//中间线移动速度
            int scanLineMoveRange = frame.height();//中间线上下移动范围

            // Example with a 300-pixel frame: offsets run 5, 10, ... 300, then 305 exceeds the
            // range and resets to 0, so the line restarts at the frame top.
            scanOffset += scanLineSpeed;
            if (scanOffset > scanLineMoveRange) scanOffset = 0;
            scanLineTop = frame.top + scanOffset;
            gradient = new LinearGradient(frame.left + 1, scanLineTop, frame.right - 1, scanLineTop + scanLineHeight, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
            canvas.drawRect(frame.left + 1, scanLineTop, frame.right - 1, scanLineTop + scanLineHeight, paint);
            paint.setShader(null);


            // Result points are in preview coordinates, and these factors map them into the frame.
            // Example: a 500-pixel-wide frame over a 1000-pixel preview gives scaleX 0.5, so a
            // point at x 400 lands 200 pixels right of the frame's left edge.
            float scaleX = frame.width() / (float) previewFrame.width;
            float scaleY = frame.height() / (float) previewFrame.height;

            // 绘制可能的结果点
            List<ResultPoint> currentPossible = possibleResultPoints;
            List<ResultPoint> currentLast = lastPossibleResultPoints;
            int frameLeft = frame.left;
            int frameTop = frame.top;
            // Points found since the last draw are drawn large, then become the last set while a
            // fresh list starts collecting. On the next draw they are drawn again smaller and
            // fainter. An empty current list clears the last set.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                possibleResultPoints = new ArrayList<ResultPoint>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(160);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX), frameTop + (int) (point.getY() * scaleY), 6.0f, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(80);
                paint.setColor(resultPointColor);
                float radius = 3.0f;
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX), frameTop + (int) (point.getY() * scaleY), radius, paint);
                }
            }


            // Only the frame area is invalidated, about 16 ms later, which drives the animation.
            postInvalidateDelayed(16L,
                    frame.left,
                    frame.top,
                    frame.right,
                    frame.bottom);

        }


    }
}
