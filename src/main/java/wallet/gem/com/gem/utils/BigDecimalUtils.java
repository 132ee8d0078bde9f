package wallet.gem.com.gem.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic on amounts kept as strings. An empty or unreadable amount counts as 0.
 */
public class BigDecimalUtils {

    public static BigDecimal toBigDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** x plus y, exactly. */
    public static String add(String x, String y) {
        return toBigDecimal(x).add(toBigDecimal(y)).toPlainString();
    }

    /** x times y, exactly. */
    public static String multiply(String x, String y) {
        return toBigDecimal(x).multiply(toBigDecimal(y)).toPlainString();
    }

    /** x minus y, rounded half up to scale places. */
    public static String subtract(String x, String y, int scale) {
        return toBigDecimal(x).subtract(toBigDecimal(y)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** x minus y, unscaled. */
    public static String sub(String x, String y) {
        return toBigDecimal(x).subtract(toBigDecimal(y)).toPlainString();
    }

    /** x minus y, cut to scale places. */
    public static String sub(String x, String y, int scale) {
        return toBigDecimal(x).subtract(toBigDecimal(y)).setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    public static boolean isGreaterOrEqual(String x, String y) {
        return toBigDecimal(x).compareTo(toBigDecimal(y)) >= 0;
    }

    /** x plus y, rounded half up to scale places. */
    public static String add(String x, String y, int scale) {
        return toBigDecimal(x).add(toBigDecimal(y)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** x times y, rounded half up to scale places. */
    public static String multiply(String x, String y, int scale) {
        return toBigDecimal(x).multiply(toBigDecimal(y)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** The amount cut (not rounded) to scale places. */
    public static String scale(String amount, int scale) {
        return toBigDecimal(amount).setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    public static boolean isGreaterThan(String x, String y) {
        return toBigDecimal(x).compareTo(toBigDecimal(y)) > 0;
    }

    public static boolean isZero(String amount) {
        return toBigDecimal(amount).signum() == 0;
    }

    /** x divided by y, cut to 8 places, without trailing zeros. */
    public static String divide(String x, String y) {
        if (toBigDecimal(y).signum() == 0) return BigDecimal.ZERO.toPlainString();
        return toBigDecimal(x).divide(toBigDecimal(y), 8, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    /** x divided by y, cut to scale places; 0 when y is 0 (a ratio of nothing). */
    public static String divide(String x, String y, int scale) {
        if (toBigDecimal(y).signum() == 0) return BigDecimal.ZERO.setScale(scale).toPlainString();
        return toBigDecimal(x).divide(toBigDecimal(y), scale, RoundingMode.DOWN).toPlainString();
    }

    /** The amount with scale places, cut (not rounded up). */
    public static String formatDecimal(String amount, int scale) {
        return toBigDecimal(amount).setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    public static boolean isEqual(String x, String y) {
        return toBigDecimal(x).compareTo(toBigDecimal(y)) == 0;
    }
}
