/*
 * Describes one resource gauge: title, unit, available and limit amounts as strings, and a color
 * int. The setters return this so calls can be chained. getPrecent turns available and limit into
 * a percentage.
 */
package wallet.gem.com.gem.assets.bean;

import android.text.TextUtils;

import wallet.gem.com.gem.utils.BigDecimalUtils;

public class EOSAssetsCustomBean {

    private String title;
    private String unit;
    private String available;
    private String limit;
    private int color;

    public String getAvailable() {
        return available;
    }

    public int getColor() {
        return color;
    }

    public String getLimit() {
        return limit;
    }

    /**
     * Returns 0 when either value is empty or fails to parse, and 100 when BigDecimalUtils.isEqual
     * reports them equal; otherwise it returns available / limit * 100 as a float, e.g. "30" and
     * "120" give 25.0. A zero limit with a non-zero available gives Infinity, because float
     * division does not throw.
     */
    public float getPrecent() {
        try {
            if (TextUtils.isEmpty(available) || TextUtils.isEmpty(limit)) {
                return 0;
            }
            // Checked before parsing, so equal values give exactly 100 with no float rounding.
            if (BigDecimalUtils.isEqual(available, limit)){
                return 100;
            }
            float av = Float.parseFloat(available);
            float l = Float.parseFloat(limit);
            return av / l * 100;
        } catch (Exception e) {
            return 0;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public EOSAssetsCustomBean setAvailable(String available) {
        this.available = available;
        return this;
    }

    public EOSAssetsCustomBean setColor(int color) {
        this.color = color;
        return this;
    }

    public EOSAssetsCustomBean setLimit(String limit) {
        this.limit = limit;
        return this;

    }

    public EOSAssetsCustomBean setTitle(String title) {
        this.title = title;
        return this;

    }

    public EOSAssetsCustomBean setUnit(String unit) {
        this.unit = unit;
        return this;
    }
}
