package wallet.gem.com.gem.utils;

import android.net.Uri;
import android.text.InputFilter;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Checks on what the user types.
 */
public class ValidateUtils {

    /**
     * Strength of a password by how many kinds of characters it mixes (digits, lower case, upper
     * case, others): 1 weak for one kind, 2 general for two, 3 strong for three or more.
     */
    public static int getPwdLevel(String pwd) {
        boolean digit = false, lower = false, upper = false, other = false;
        for (char c : pwd.toCharArray()) {
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else {
                other = true;
            }
        }
        int kinds = (digit ? 1 : 0) + (lower ? 1 : 0) + (upper ? 1 : 0) + (other ? 1 : 0);
        return Math.max(1, Math.min(kinds, 3));
    }

    /** The amount as typed text: plain digits, without trailing zeros ("0.0015", not "1.5E-3"). */
    public static String formatAmount(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /**
     * An EOS/VEX public key: the coin's name, then the Base58 of the 33-byte point and the first four
     * bytes of its RIPEMD-160.
     */
    public static boolean isValidPublicKey(String coinName, String key) {
        String prefix = coinName.toUpperCase();
        if (key == null || !key.startsWith(prefix)) {
            return false;
        }
        try {
            byte[] data = com.quarefen.hdaccount.utils.AddressDecoder.decode(key.substring(prefix.length()));
            return data.length == 37 && new wallet.gem.com.gem.eos.crypto.ec.EcPublicKey(java.util.Arrays.copyOf(data, 33))
                    .toString().substring(3).equals(key.substring(prefix.length()));
        } catch (Exception e) {
            return false;
        }
    }

    /** The site root of a url, "scheme://host[:port]/"; an unparsable url gives "". */
    public static String getBaseUrl(String url) {
        Uri uri = Uri.parse(url == null ? "" : url);
        if (uri.getScheme() == null || uri.getAuthority() == null) {
            return "";
        }
        return uri.getScheme() + "://" + uri.getAuthority() + "/";
    }

    /** A plain decimal number: digits with an optional fraction. */
    public static boolean isDecimal(String text) {
        return text != null && text.matches("^\\d+(\\.\\d+)?$");
    }

    /**
     * A decimal number as it may stand while typed: digits, then optionally a point and at most
     * scale fraction digits.
     */
    public static boolean isDecimalWithScale(String text, int scale) {
        return text != null && text.matches("^\\d+(\\.\\d{0," + scale + "})?$");
    }

    /** Digits, optionally followed by a point and more digits ("1." counts). */
    public static boolean isNumber(String text) {
        return text != null && text.matches("^\\d+(\\.\\d*)?$");
    }

    public static boolean hasDecimalPoint(String text) {
        return text != null && text.contains(".");
    }

    /** The value with exactly scale decimal places, cut (not rounded). */
    public static String formatDecimal(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    /** The field takes only what the filter lets through. */
    public static void setInputFilter(EditText editText, InputFilter filter) {
        editText.setFilters(new InputFilter[]{filter});
    }

    /** Whether the text has the form name@domain.tld. */
    public static boolean isValidEmail(String text) {
        return text != null && text.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    }
}
