/*
 * Accepts an edit only when the whole resulting text passes ValidateUtils.isDecimalWithScale for
 * the configured number of places, and trims a paste into an empty field to that many decimals.
 */
package wallet.gem.com.gem.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class DecimalInputFilter implements InputFilter {
    private int decimalPlaces = 8;

    public DecimalInputFilter(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // An empty source is a deletion, and returning empty lets it go through.
            if (TextUtils.isEmpty(source)) {
                return "";
            }
            String string = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());
            boolean matcher = ValidateUtils.isDecimalWithScale(string, decimalPlaces);
            if (matcher) {
                return source;
            }
            // With 2 places, if pasting 12.3456 into an empty field fails the full check,
            // characters 0 to 5 are kept, giving 12.34.
            if (dest.length() == 0 && ValidateUtils.isDecimal(source.toString())) {
                String[] parts = source.toString().split("[.]");
                if (parts.length > 1) {
                    int decimalLength = Math.min(parts[1].length(), decimalPlaces);
                    return source.subSequence(0, parts[0].length() + 1 + decimalLength);
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }
}
