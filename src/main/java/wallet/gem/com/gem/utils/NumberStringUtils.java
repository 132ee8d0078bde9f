/*
 * Formats decimal strings. It multiplies two values and cuts the product to at most two decimals,
 * trims trailing fraction zeros, normalizes plain decimal text, and takes the integer part. Empty
 * input gives a fixed default in every method except trimTrailingZeros, which returns it
 * unchanged.
 */
package wallet.gem.com.gem.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumberStringUtils {

    public static String multiplyPlain(String x, String y) {
        if (TextUtils.isEmpty(x) || TextUtils.isEmpty(y)) {
            return "0.00";
        }
        BigDecimal xDecimal = new BigDecimal(x);
        BigDecimal yDecimal = new BigDecimal(y);
        BigDecimal multiplyDecimal = xDecimal.multiply(yDecimal);
        if (multiplyDecimal.compareTo(BigDecimal.ZERO) == 0) {
            return "0.00";
        }
        // Rounds toward zero at two places, then strips zeros: 1.239 times 2 gives 2.47, and 2.5
        // times 2 gives 5.
        return multiplyDecimal.divide(new BigDecimal("1"),2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString();
    }

    public static String multiplyScaled(String x, String y) {
        if (TextUtils.isEmpty(x) || TextUtils.isEmpty(y)) {
            return "0.00";
        }
        return BigDecimalUtils.multiply(x, y, 2);
    }

    /**
     * 去掉小数点后面无用的零
     */
    public static String trimTrailingZeros(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        StringBuilder builder = new StringBuilder();
        String[] parts = s.split("\\.");
        builder.append(parts[0]);
        if (parts.length == 2) {
            // Each pass removes the last character, a zero, so 12.3400 gives 12.34 and 5.000 gives
            // 5. Zeros before the point are untouched, so 100 stays 100.
            while (parts[1].endsWith("0")) {
                int index = parts[1].lastIndexOf("0");
                if (index >= 0) {
                    parts[1] = parts[1].substring(0, index);
                    if (parts[1].length() == 0) {
                        break;
                    }
                }
            }
        }
        if (parts.length > 1 && !TextUtils.isEmpty(parts[1])) {
            builder.append(".");
            builder.append(parts[1]);
        }
        return builder.toString();
    }

    /**
     * 標準化小數點数字
     */
    public static String normalizeDecimal(String plain) {
        try {
            if (TextUtils.isEmpty(plain)) {
                return "0";
            }
            BigDecimal bigDecimal = new BigDecimal(plain);
            // Any zero, such as 0.000, becomes 0, and 1.500 becomes 1.5. Text that BigDecimal
            // cannot parse is returned as given.
            if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                return "0";
            } else {
                return bigDecimal.stripTrailingZeros().toPlainString();
            }
        } catch (Exception ignored) {
        }
        return plain;
    }

    /**
     * 取整数部分
     */
    public static String integerPart(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        String[] values = value.split("\\.");
        // Splitting a lone point yields no parts, so the length check falls back to 0.
        if (values.length > 0) {
            return values[0];
        }
        return "0";
    }
}
