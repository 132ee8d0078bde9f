package wallet.gem.com.gem.eosres;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.eossource.bean.EOSResPriceBean;

/**
 * Text helpers of the EOS/VEX resource screens. A resource type is "eos_source_type_cpu",
 * "eos_source_type_net" or "eos_source_type_ram"; amounts are shown as "1.2345 EOS".
 */
public class EosResUtil {

    public static final String TYPE_CPU = "eos_source_type_cpu";
    public static final String TYPE_NET = "eos_source_type_net";
    public static final String TYPE_RAM = "eos_source_type_ram";

    /**
     * The colour a resource's bar and figure show in, from its usage stat (percent used, "85" or
     * "85%"): red from 90, orange from 70, else green; green when the stat is not a number.
     */
    public static int getResourceColor(Activity activity, String stats) {
        double used = 0;
        try {
            used = Double.parseDouble(stats.replace("%", "").trim());
        } catch (Exception e) {
        }
        int color = used >= 90 ? R.color.color_eos_res_danger
                : used >= 70 ? R.color.color_eos_res_warning : R.color.color_eos_res_normal;
        return ContextCompat.getColor(activity, color);
    }

    /**
     * The number of an amount text: "1.2345 EOS" gives "1.2345"; null or empty gives "0".
     */
    public static String splitEOS(String amount, String coinName) {
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        String number = amount.replace(coinName, "").trim();
        return number.isEmpty() ? "0" : number;
    }

    public static String formatCoinAmount(String amount, String coinName) {
        return amount + " " + coinName;
    }

    /**
     * The price of the resource in coins ("0.0123 EOS"), per ms of CPU, per KB of NET or RAM;
     * "" while the prices are not known.
     */
    public static String getResPrice(EOSResPriceBean priceBean, String resourceType, String coinName) {
        if (priceBean == null) {
            return "";
        }
        String price;
        if (TYPE_CPU.equals(resourceType)) {
            price = priceBean.getCpu();
        } else if (TYPE_NET.equals(resourceType)) {
            price = priceBean.getNet();
        } else {
            price = priceBean.getRam();
        }
        return TextUtils.isEmpty(price) ? "" : formatCoinAmount(splitEOS(price, coinName), coinName);
    }

    public static String getResourceName(Activity activity, String resourceType) {
        return activity.getString(TYPE_CPU.equals(resourceType) ? R.string.string_eos_cpu
                : TYPE_NET.equals(resourceType) ? R.string.string_eos_net : R.string.string_eos_ram);
    }

    /**
     * "≈ 5.0000 ms": the amount of the resource a stake or RAM sale comes to, in its unit.
     */
    public static String formatEstimateValue(Activity activity, String value, String resourceType) {
        int unit = TYPE_CPU.equals(resourceType) ? R.string.string_eos_cpu_unit
                : TYPE_NET.equals(resourceType) ? R.string.string_eos_net_unit : R.string.string_eos_ram_unit;
        return "≈ " + value + " " + activity.getString(unit);
    }

    /**
     * Title of the confirm sheet: stake or buy when isStake, else unstake or sell.
     */
    public static int getPayTitle(String resourceType, boolean isStake) {
        if (TYPE_CPU.equals(resourceType)) {
            return isStake ? R.string.string_eos_stake_cpu_title : R.string.string_eos_unstake_cpu;
        }
        if (TYPE_NET.equals(resourceType)) {
            return isStake ? R.string.string_eos_stake_net_title : R.string.string_eos_unstake_net_title;
        }
        return isStake ? R.string.string_eos_buy_ram_title : R.string.string_eos_sale_ram_title;
    }
}
