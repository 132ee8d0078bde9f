package wallet.gem.com.gem.utils;

/**
 * Plain decimal strings for fee and amount display.
 */
public class FeeUtils {

    /**
     * Drops the zeros after the decimal point and then a bare point: "0.00150000" gives "0.0015",
     * "150000.000" gives "150000". Strings without a point come back unchanged.
     */
    public static String removeEndZero(String amount) {
        if (amount == null || amount.indexOf('.') < 0) {
            return amount;
        }
        int end = amount.length();
        while (end > 0 && amount.charAt(end - 1) == '0') {
            end--;
        }
        if (end > 0 && amount.charAt(end - 1) == '.') {
            end--;
        }
        return amount.substring(0, end);
    }

    /**
     * The digits before the decimal point: "1234.56" gives "1234".
     */
    public static String integerPart(String amount) {
        if (amount == null) {
            return null;
        }
        int point = amount.indexOf('.');
        return point < 0 ? amount : amount.substring(0, point);
    }
}
