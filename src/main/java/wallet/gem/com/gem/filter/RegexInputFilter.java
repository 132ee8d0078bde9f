package wallet.gem.com.gem.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through only typed text that matches the given pattern; anything else is dropped.
 */
public class RegexInputFilter implements InputFilter {

    private final String regex;

    public RegexInputFilter(String regex) {
        this.regex = regex;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence typed = source.subSequence(start, end);
        if (typed.length() == 0 || typed.toString().matches(regex)) {
            return null;
        }
        return "";
    }
}
