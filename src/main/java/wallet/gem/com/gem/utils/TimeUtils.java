/*
 * Formats and compares times given as epoch milliseconds or as strings of seconds. isToday and
 * getMonth fix the zone to GMT+8. isYesterday, isSameMonth, parseMonthMillis and formatDateTime
 * use the device's default zone, and the formatting methods take the zone as an argument, so which
 * calendar day a result refers to depends on the method. Timestamp strings are read as seconds and
 * multiplied by 1000.
 */
package wallet.gem.com.gem.utils;

import android.text.TextUtils;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static String formatTime(long time, String pattern, TimeZone timeZone) {
        // A new SimpleDateFormat is created on each call because the class is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        sdf.setTimeZone(timeZone);
        return sdf.format(new Date(time));
    }

    public static String formatUtcTime(long time, String pattern, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT00:00"));
        return formatTime(calendar.getTimeInMillis(), pattern, timeZone);
    }

    public static boolean isToday(long time) {
        Calendar calendar = Calendar.getInstance();
        // Both now and the given time are read in GMT+8, so "today" means the GMT+8 calendar day
        // whatever the device zone is.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

        Calendar _calendar = Calendar.getInstance();
        _calendar.setTimeInMillis(time);
        _calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int _year = _calendar.get(Calendar.YEAR);
        int _month = _calendar.get(Calendar.MONTH) + 1;
        int _day = _calendar.get(Calendar.DAY_OF_MONTH);
        if (_year == nowYear && _month == nowMonth && _day == nowDay) {
            return true;
        }
        return false;
    }

    public static boolean isYesterday(long time) {
        Calendar calendar = Calendar.getInstance();
        // Midnight at the start of today in the device zone, minus one day, is compared with
        // midnight at the start of the given time's day; equal means yesterday. Setting
        // HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND to 0 gives that midnight.
        clearFields(calendar, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        calendar.add(Calendar.DATE, -1);
        long ago = calendar.getTimeInMillis();
        calendar.setTimeInMillis(time);
        clearFields(calendar, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        if (ago == calendar.getTimeInMillis()) {
            return true;
        }
        return false;
    }

    public static String formatDuration(long seconds) {
        // Splits the seconds into hours, minutes and seconds, each padded to two digits, so 3725
        // gives "01:02:05". Hours do not wrap at 24: 90000 gives "25:00:00" and 360000 gives
        // "100:00:00".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        StringBuilder sb = new StringBuilder();
        String text;
        if (h < 10) {
            if (h == 0) {
                text = sb.append("0").append("0").toString();
            } else {
                text = sb.append("0").append(String.valueOf(h)).toString();
            }
        } else {
            text = String.valueOf(h);
        }
        sb = new StringBuilder();
        text += ":";
        if (m < 10) {
            if (m == 0) {
                text += sb.append("0").append("0").toString();
            } else {
                text += sb.append("0").append(String.valueOf(m)).toString();
            }
        } else {
            text += m;
        }
        sb = new StringBuilder();
        text += ":";
        if (s < 10) {
            if (s == 0) {
                text += sb.append("0").append("0").toString();
            } else {
                text += sb.append("0").append(String.valueOf(s)).toString();
            }
        } else {
            text += s;
        }
        return text;
    }

    public static String formatTimestamp(String timestamp, String pattern, TimeZone timeZone) {
        if (TextUtils.isEmpty(timestamp)) return "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            sdf.setTimeZone(timeZone);
            // Any fraction after the first "." is dropped before the seconds are scaled to
            // milliseconds, so "86400.9" becomes 86400000 ms. A point at index 0 is not stripped,
            // so ".5" fails to parse and the result is "", as for any non-numeric text.
            int index = timestamp.indexOf(".");
            if (index > 0) {
                timestamp = timestamp.substring(0, index);
            }
            BigInteger value = new BigInteger(timestamp);
            value = value.multiply(BigInteger.valueOf(1000));
            return sdf.format(new Date(value.longValue()));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static boolean isSameMonth(long time) {
        // Zero counts as no time and is never the same month. Otherwise both times are formatted
        // as year-month in the device zone and compared.
        if (time == 0) return false;
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        String targetDate = format.format(date);
        String nowDate = format.format(new Date());
        if (targetDate.equals(nowDate)) {
            return true;
        }
        return false;
    }

    public static int getMonth(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) return -1;
        try {
            // The string must be a whole number of seconds. A fraction or other text throws
            // NumberFormatException, and -1 is returned. The month returned is 1-12 in GMT+8.
            BigInteger value = new BigInteger(timestamp);
            value = value.multiply(BigInteger.valueOf(1000));

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(value.longValue());
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            return calendar.get(Calendar.MONTH) + 1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void clearFields(Calendar calendar, int... fields) {
        for (int field : fields) {
            // Sets each given field to 0; HOUR_OF_DAY 0 means midnight.
            calendar.set(field, 0);
        }
    }

    /**
     * GMT+08:00 -> GMT+08
     */
    public static String getTimeZoneName() {
        // Short non-daylight name of the device zone. Only the part before the first colon is
        // kept; a name without a colon (UTC) is kept whole. Null when the name is empty.
        String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        if (TextUtils.isEmpty(timeZone)) {
            return null;
        }
        return timeZone.split(":")[0];
    }


    public static long  parseMonthMillis(String month) {
        // Parses "yyyy-MM" in the device zone to the millisecond start of that month. Unparsable
        // text is logged and gives 0.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        long monthMillis = 0L;
        try {
            Date date = simpleDateFormat.parse(month);
            monthMillis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return monthMillis;
    }
    public  static String formatDateTime(long  monthMillis){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The argument is read as seconds: the cast narrows it to int before the multiplication,
        // then it is scaled to milliseconds and formatted in the device zone.
        return sdf.format(new Date((int)monthMillis*1000L));
    }
}
