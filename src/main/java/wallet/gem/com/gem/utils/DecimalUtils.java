package wallet.gem.com.gem.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts kept as strings, brought to a fixed number of places. An empty or unreadable amount
 * counts as 0 (BigDecimalUtils.toBigDecimal).
 */
public class DecimalUtils {

    /** The amount with decimal places, cut (not rounded). */
    public static String format(String value, int decimal) {
        return format(value, decimal, RoundingMode.DOWN);
    }

    public static String format(String value, int decimal, RoundingMode mode) {
        return scaled(value, decimal, mode).toPlainString();
    }

    /** The sign (-1, 0 or 1) of the amount cut to decimal places. */
    public static int compare(String value, int decimal) {
        return scaled(value, decimal, RoundingMode.DOWN).compareTo(BigDecimal.ZERO);
    }

    /** The amount cut to decimal places, as a double. */
    public static double parseDouble(String value, int decimal) {
        return scaled(value, decimal, RoundingMode.DOWN).doubleValue();
    }

    private static BigDecimal scaled(String value, int decimal, RoundingMode mode) {
        return BigDecimalUtils.toBigDecimal(value).setScale(decimal, mode);
    }
}
