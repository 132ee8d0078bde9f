/*
 * An input filter for numeric text that accepts digits and a single decimal point, and limits the
 * digits after the point to decimalDigits (2 unless the constructor sets it). Android calls filter
 * with each proposed insertion. Returning the source keeps the insertion, and returning "" drops
 * it.
 */
package wallet.gem.com.gem.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class DecimalDigitsFilter extends DigitsKeyListener{

    private int decimalDigits = 2;

    public DecimalDigitsFilter(int decimalDigits) {
        // With sign=false and decimal=true, the base listener allows digits and a decimal point
        // but no plus or minus sign.
        super(false, true);
        this.decimalDigits = decimalDigits;
    }

    /**
     * 当EditText内容发生改变时，会调用本方法, 返回一个CharSequence作为内容
     * @source 输入的文本
     * @start 文本开始的位置, source有多个文本, start可以大于0
     * @end 文本的结束位置
     * @dest EditText内容
     * @dstart dest开始的位置
     * @dend dest的结束位置
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The base filter first removes disallowed characters. When it changes the input, the
        // checks below run on its result instead of the raw source.
        CharSequence cs = super.filter(source, start, end, dest, dstart, dend);
        if (cs != null) {
            source = cs;
            start = 0;
            end = cs.length();
        }

        //长度为0的情况, 不做处理, 直接返回source.
        if (end - start == 0) {
            return source;
        }

        // A point typed at the very start becomes "0.", so ".5" ends up as "0.5".
        if(source.toString().equals(".") && dstart == 0) {
            return "0.";
        }

        // While the field holds only "0", anything but a point is refused, which keeps values like
        // "05" out.
        if(!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }

        //查找EditText中已是否存在"."
        int dotPos = -1;
        int len = dest.length();
        for (int i = 0; i < dstart; i++) {
            char c = dest.charAt(i);
            if (c == '.') {
                dotPos = i;
                break;
            }
        }

        // For example, with decimalDigits 2, dest "1.23" and "4" typed at the end: precision is 2,
        // and 2+1 > 2, so the input is refused. The count includes every digit after the point,
        // wherever the cursor is.
        if (dotPos >= 0) {
            //小数点后已有的位数
            int precision = len - (dotPos + 1);
            //超出精度, 返回空
            if (precision + (end - start) > decimalDigits) {
                return "";
            }
            return new SpannableStringBuilder(source, start, end);
        } else {
            //EditText中没有小数点, 若输入中含小数点则检查其后的位数
            for (int i = start; i < end; i++) {
                if (source.charAt(i) == '.') {
                    // Only the text after dend will follow the new point. Example: with dest "123"
                    // and ".456" inserted at the end, 0 + (4-0) - 1 = 3 > 2, so the input is
                    // refused.
                    int precision = len - dend;
                    if (precision + (end - i) - 1 > decimalDigits) {
                        return "";
                    } else {
                        //终止循环
                        break;
                    }

                }
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
