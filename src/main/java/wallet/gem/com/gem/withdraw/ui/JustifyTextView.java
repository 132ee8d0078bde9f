/*
 * Replaces the standard text drawing with its own pass over the lines chosen by the view's Layout.
 * Each line is drawn at a baseline that starts one text size down and grows by the line height for
 * each line. A line is spread to the view's measured width, character by character with extra
 * spacing, unless it is the last line, is empty or ends in a newline; those lines are drawn
 * left-aligned as one string. onDraw sets the lineY and viewWidth fields and drawJustifiedLine
 * reads them, so the helper only works inside a draw pass.
 */
package wallet.gem.com.gem.withdraw.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 多行满两端对齐TextView，并实现末尾未满一行也左对齐
 */

public class JustifyTextView extends AppCompatTextView {
    private int lineY = 0;

    private int viewWidth;

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = this.getPaint();
        paint.setColor(this.getCurrentTextColor());
        paint.drawableState = this.getDrawableState();
        viewWidth = this.getMeasuredWidth();
        // The cast requires the view's text to be a plain String; styled text would fail here.
        String text = (String) this.getText();
        // lineY is reset on every draw so that repeated draws start again from the top.
        lineY = 0;
        lineY += this.getTextSize();
        Layout layout = this.getLayout();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            String line = text.substring(lineStart, lineEnd);
            // The natural width of the line's characters; the gap between it and viewWidth is the
            // space that gets spread across the line.
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            // Justification applies only to lines before the last one that isJustifiable accepts;
            // the last line is always drawn left-aligned.
            if (i < layout.getLineCount() - 1 && isJustifiable(line)) {//如果该行需要两端对齐
                drawJustifiedLine(canvas, lineStart, line, width);
            } else {
                canvas.drawText(line, 0, lineY, paint);
            }
            lineY += getLineHeight();
        }
    }

    //判断当前行是否需要两端对齐（末尾行不需要两端对齐）
    private boolean isJustifiable(String line) {
        // A line ending in '\n' closes a paragraph, so it stays left-aligned, and an empty line
        // has nothing to spread.
        int length = line.length();
        if (length == 0) {
            return false;
        } else if (line.charAt(line.length() - 1) != '\n') {
            return true;
        } else {
            return false;
        }
    }

    //需要两端对齐的行
    private void drawJustifiedLine(Canvas canvas, int lineStart, String line, float width) {
        float px = 0;
        boolean indent = isIndented(lineStart, line);
        if (indent) {//处理段首缩进
            // The two leading spaces are drawn unstretched and then removed from line. As a
            // result, the extra spacing is shared only by the remaining characters, while width
            // still counts the spaces.
            String blank = "  ";
            canvas.drawText(blank, px, lineY, getPaint());
            px += StaticLayout.getDesiredWidth(blank, getPaint());
            line = line.substring(2);
        }
        // The division happens before the 1 is subtracted. Example: viewWidth 300, width 260 and
        // 10 characters gives 40 / 10 - 1 = 3 pixels added after each character.
        float cs = (viewWidth - width) / line.length() - 1;//计算每个字符需要增加的间距
        for (int i = 0; i < line.length(); i++) {
            String c = line.charAt(i) + "";
            // Each character is measured on its own, so its advance does not depend on its
            // neighbours.
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, px, lineY, getPaint());//绘制字符
            px += (cw + cs);//同一行文字绘制的横坐标每次增加一个字符的宽度以及两个字符之间的间距
        }
    }

    //判断改行段首是否缩进
    private boolean isIndented(int lineStart, String line) {
        // A line counts as indented only if it is longer than three characters and starts with two
        // spaces. A three-character line that starts with two spaces is drawn without the indent
        // handling.
        return line.length() > 3 && line.charAt(0) == ' '
                && line.charAt(1) == ' ';
    }
}
