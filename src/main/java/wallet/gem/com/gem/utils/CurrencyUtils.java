/*
 * Resolves the display currency code and its symbol from the preference key current_currency. When
 * nothing is stored, the code comes from GEMApplication's match info and is written to the
 * preference, so later calls read the saved value. For a saved code, the symbol is found by the
 * code's index in the currency_switch resource array and read at the same index from
 * currency_unit. The two arrays must therefore stay aligned entry for entry.
 */
package wallet.gem.com.gem.utils;

import android.text.TextUtils;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.basekt.GEMApplication;

public class CurrencyUtils {
    private static final String KEY_CURRENCY = "current_currency";

    public static String getCurrencyCode() {
        if (TextUtils.isEmpty(SpUtils.getString(KEY_CURRENCY, ""))) {
            return getMatchedCurrencyCode();
        } else {
            return getSavedCurrencyCode();
        }
    }

    public static String getCurrencySymbol() {
        if (TextUtils.isEmpty(SpUtils.getString(KEY_CURRENCY, ""))) {
            return getMatchedCurrencyUnit();
        } else {
            return getSavedCurrencyUnit();
        }
    }

    private static String getMatchedCurrencyUnit() {
        String matchCurrency = GEMApplication.Companion
                .getMatchInfo().matchCurrency;
        String matchCurrencyUnit = GEMApplication.Companion
                .getMatchInfo().matchCurrencyUnit;
        // Stores the code rather than the unit, so getSavedCurrencyUnit later finds a code under
        // this key to look up.
        SpUtils.putString(KEY_CURRENCY, matchCurrency);
        return matchCurrencyUnit;
    }

    private static String getSavedCurrencyUnit() {
        String[] switch_currency = GEMApplication.Companion
                .getContext().getResources().getStringArray(
                        R.array.currency_switch);
        // The default switch_currency[1] applies only if the key is missing, which the caller has
        // already ruled out by checking for a non-empty value.
        String savedCurrency = SpUtils.getString(KEY_CURRENCY,
                switch_currency[1]);
        // Stays 0 when the saved code matches no entry of currency_switch, so the first unit is
        // returned in that case.
        int position = 0;
        for (int i = 0; i < switch_currency.length; i++) {
            String currency = switch_currency[i];
            if (savedCurrency.equalsIgnoreCase(currency)) {
                position = i;
                break;
            }
        }
        String switchCurrencyUnit = GEMApplication.Companion
                .getContext().getResources().getStringArray(
                        R.array.currency_unit)[position];
        return switchCurrencyUnit;
    }

    private static String getMatchedCurrencyCode() {
        String matchCurrency = GEMApplication.Companion
                .getMatchInfo().matchCurrency;
        SpUtils.putString(KEY_CURRENCY, matchCurrency);
        return matchCurrency;
    }

    private static String getSavedCurrencyCode() {
        String[] switch_currency = GEMApplication.Companion
                .getContext().getResources().getStringArray(
                        R.array.currency_switch);
        String savedCurrency = SpUtils.getString(KEY_CURRENCY,
                switch_currency[1]);
        return savedCurrency;
    }

    public static String toggleCurrencyCode() {
        String newCurrencyCode = "";
        String currencyCode = getCurrencyCode();
        // Returns "CNY" when the current code is CNY, and "USD" for every other code.
        if (currencyCode.equals("CNY")) {
            newCurrencyCode = "CNY";
        } else {
            newCurrencyCode = "USD";
        }
        return newCurrencyCode;
    }

    public static String toggleCurrencySymbol() {
        String newCurrencySymbol = "";
        String currencySymbol = getCurrencySymbol();
        // Returns "¥" when the current symbol is ¥, and "$" for every other symbol.
        if (currencySymbol.equals("¥")) {
            newCurrencySymbol = "¥";
        } else {
            newCurrencySymbol = "$";
        }
        return newCurrencySymbol;
    }
}
