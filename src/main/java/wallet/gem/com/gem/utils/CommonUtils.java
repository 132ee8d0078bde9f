/*
 * Static helpers for the wallet app: building and reading QR codes, clipboard access, parsing and
 * rounding numbers, masking and styling text, locale and package queries, and saving images.
 * Making a QR code runs from createQrWithAppIcon and its siblings into createQrBitmapWithLogo,
 * which renders a black-and-white matrix and passes it to overlayLogo. Reading one runs from
 * decodeQrFromUri through decodeBitmapFromUri into decodeQrBitmap, with decodeQrCode as the
 * fallback. The parse methods share one rule: null, empty or unparsable input gives zero instead
 * of an exception. The class has no fields; methods that need a Context but take none reach the
 * application through GEMApplication.
 */
package wallet.gem.com.gem.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.os.ParcelFileDescriptor;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.account.language.LanguageHelper;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.dialog.TwoBtnDialog;
import wallet.gem.com.gem.service.ClipClearScheduler;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;
import wallet.gem.com.gem.wallet.ui.WebViewActivity;

public class CommonUtils {

    /**
     * Builds a payment request string of the form
     * prefix:address?value=...&decimal=...&coinName=...&chainName=...&type=..., then adds
     * tokenType and contractAddress only when they are non-empty. For example, a token on the
     * "ETH" chain with empty fullName, address "0xabc", empty amount, 18 decimals, name "USDT",
     * type 1 and contract "0xdef" gives
     * ":0xabc?value=0&decimal=18&coinName=USDT&chainName=ETH&type=1&contractAddress=0xdef".
     */
    public static String buildPaymentUri(ATCoinBean atCoinBean, String address, String amount) {
        String fullName = TextUtils.isEmpty(atCoinBean.getFullName()) ? "" : atCoinBean.getFullName();
        String prefix = fullName;
        amount = TextUtils.isEmpty(amount) ? "0" : amount;
        String decimal = String.valueOf(atCoinBean.getDecimals());
        String daddy = atCoinBean.getDaddy();
        String coinName = atCoinBean.getName();
        String type = String.valueOf(atCoinBean.getTypeInt());


        // The contract parameter depends on the parent chain. "ETH" and "TRX" use the contract
        // address. "EOS" prefers fullName and falls back to the contract name, and also forces the
        // prefix to "EOS". "BTC" uses the Omni currency id. Any other chain sends no
        // contractAddress.
        String contractAddress = "";
        if (TextUtils.equals(daddy, "ETH") || TextUtils.equals(daddy, "TRX")) {
            contractAddress = atCoinBean.getContractAddr();
        } else if (TextUtils.equals(daddy, "EOS")) {
            String contractName = atCoinBean.getContractAddr();
            contractAddress = TextUtils.isEmpty(atCoinBean.getFullName()) ? contractName : atCoinBean.getFullName();
            prefix = "EOS";
        } else if (TextUtils.equals(daddy, "BTC")) {
            contractAddress = atCoinBean.getOmniCurrencyId();
        }

        // chainName falls back to the coin's own name when the coin has no parent chain, so a
        // native coin names itself as its chain.
        String result = String.format("%1$s:%2$s?value=%3$s&decimal=%4$s&coinName=%5$s&chainName=%6$s&type=%7$s",
                prefix, address, amount, decimal, coinName, TextUtils.isEmpty(daddy) ? coinName : daddy, type);

        if (!TextUtils.isEmpty(atCoinBean.getTokenType())) {
            result = result + "&tokenType=" + atCoinBean.getTokenType();
        }

        if (!TextUtils.isEmpty(contractAddress)) {
            result = result + "&contractAddress=" + contractAddress;
        }
        return result;
    }

    /** Whether no word holds a Chinese character (an English mnemonic). */
    public static boolean isAllNonChinese(java.util.List<String> words) {
        for (String word : words) {
            // The regex range covers only the basic CJK ideograph block, so this check is narrower
            // than containsChinese, which also flags CJK punctuation and full-width forms.
            if (word.matches(".*[\\u4e00-\\u9fa5].*")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks once before a third-party DApp opens with the wallet's account; both buttons reach the
     * listener.
     */
    public static void showConfirmDialog(FragmentActivity activity, TwoBtnDialog.ClickListener clickListener) {
        TwoBtnDialog twoBtnDialog = TwoBtnDialog.newInstance(ToastUtils.getLocalizedResources().getString(R.string.string_gentle_hint),
                ToastUtils.getLocalizedResources().getString(R.string.string_dapp_authorization_content),
                ToastUtils.getLocalizedResources().getString(R.string.string_cancel),
                ToastUtils.getLocalizedResources().getString(R.string.string_confirm));
        twoBtnDialog.setClickListener(clickListener);
        twoBtnDialog.showAllowingStateLoss(activity);
    }

    /**
     * Opens the Uri read-only and decodes it at full size. It returns null when the descriptor is
     * missing, when decoding fails or when any exception is thrown. The finally block closes the
     * descriptor on every path, including the successful return.
     */
    private static Bitmap decodeBitmapFromUri(Context context, Uri uri) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            return parcelFileDescriptor != null && parcelFileDescriptor.getFileDescriptor() != null ? BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor()) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Encodes content as a square QR bitmap of the given dimension, with default encoder hints. It
     * returns null when the encoder rejects the input, for example empty content, and also on
     * WriterException, because bmp stays null.
     */
    public static Bitmap createQrBitmap(String content, int dimension) {
        MultiFormatWriter writerx = new MultiFormatWriter();
        Bitmap bmp = null;
        try {
            if (containsChinese(content)) {
                // Each UTF-8 byte becomes one ISO-8859-1 char, so the encoder's default
                // single-byte mode writes the raw UTF-8 bytes. A scanner that reads them as UTF-8
                // then gets the original CJK text back.
                String encodedContent = new String(content.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
                BitMatrix bitMatrix = writerx.encode(encodedContent, BarcodeFormat.QR_CODE, dimension, dimension);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                bmp = barcodeEncoder.createBitmap(bitMatrix);
            } else {
                BitMatrix bitMatrix = writerx.encode(content, BarcodeFormat.QR_CODE, dimension, dimension);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                bmp = barcodeEncoder.createBitmap(bitMatrix);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            // Returned here rather than printed, so an invalid size or empty content simply gives
            // no bitmap.
            return null;
        }
        return bmp;
    }

    /**
     * Returns 0 for null, empty, non-numeric or out-of-range input. For example "12a" and
     * "3000000000" both give 0, the second because it overflows int.
     */
    public static int parseInt(String string) {
        int int_return = 0;
        try {
            if (!TextUtils.isEmpty(string)) {
                int_return = Integer.parseInt(string);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return int_return;

    }

    /**
     * Same contract as parseInt, but the range is that of long.
     */
    public static long parseLong(String string) {
        long long_return = 0;
        try {
            if (!TextUtils.isEmpty(string)) {
                long_return = Long.parseLong(string);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return long_return;

    }


    /**
     * Returns the first clip item's text only when the primary clip is declared as plain text.
     * Otherwise, or when the item has no text, it returns "". Compare readClipboard, which skips
     * the MIME check.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 检查剪贴板是否有内容
        if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
            String pasteData = item.getText() == null ? "" : item.getText().toString();
            return pasteData;
        }
        return "";
    }

    /**
     * Empty content returns at once, with no toast and no scheduled clear.
     */
    public static void copyToClipboard(String content) {
        if(TextUtils.isEmpty(content)){
            return;
        }
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) GEMApplication.Companion.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(null, content);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtils.showPlainToastRes(R.string.string_copy_text);
        // Hands the copied text and a delay of 300 to ClipClearScheduler, so the clipboard is
        // cleared later without the caller doing anything.
        ClipClearScheduler.scheduleClear(GEMApplication.Companion.getInstance(), content, 300L);
    }

    /**
     * Same as createQrBitmap with a fixed 1000 by 1000 size, including the CJK byte re-encoding
     * and null on encoder failure.
     */
    public static Bitmap createDefaultQrBitmap(String content) {
        MultiFormatWriter writerx = new MultiFormatWriter();
        Bitmap bmp = null;
        try {
            if (containsChinese(content)) {
                String encodedContent = new String(content.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
                BitMatrix bitMatrix = writerx.encode(encodedContent, BarcodeFormat.QR_CODE, 1000, 1000);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                bmp = barcodeEncoder.createBitmap(bitMatrix);
            } else {
                BitMatrix bitMatrix = writerx.encode(content, BarcodeFormat.QR_CODE, 1000, 1000);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                bmp = barcodeEncoder.createBitmap(bitMatrix);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            return null;
        }
        return bmp;
    }

    /**
     * Rounds to two places with HALF_DOWN, then drops trailing zeros. For example "1.005" becomes
     * 1.00 and then "1", and "2.50" becomes "2.5". Non-numeric text throws NumberFormatException
     * from the BigDecimal constructor.
     */
    public static String formatTwoDecimals(String value) {
        return new BigDecimal(value)
                .setScale(2, BigDecimal.ROUND_HALF_DOWN)
                .stripTrailingZeros()
                .toPlainString();
    }


    /**
     * Resolves a base folder, creates it, appends name and creates that too, then returns the full
     * path. The result ends in a separator only if name does, so callers such as saveQrImage pass
     * "share/" and concatenate file names directly.
     */
    public static String ensureAppDirectory(String name) throws Exception {
        String dirName;
        /* 判断是否存在sd卡 */
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {

            // The external base is chosen when storage is mounted or when the primary external
            // storage is not removable. Otherwise the app's private data directory is used.
            dirName = Environment.getExternalStorageDirectory()
                    + "/samplewallet/";
        } else {
            dirName = GEMApplication.Companion.getInstance().getApplicationContext()
                    .getApplicationInfo().dataDir;
        }
        if (!dirName.endsWith("/")) {
            dirName += "/";
        }
        File rootFile = new File(dirName);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        // A null name returns the base folder itself.
        if (name != null) {
            dirName += name;
        }
        File file = new File(dirName);
        boolean success = true;
        if (!file.exists()) {
            success = file.mkdirs();
        }
        // An IOException here means the final folder is missing and could not be created; an
        // existing folder counts as success.
        if (!success) {
            throw new IOException("fail");
        }
        return dirName;
    }

    /**
     * 文本中是否包含中文
     */
    public static boolean containsChinese(String str) {
        // Null counts as containing no CJK text. Otherwise each char is tested with isCjkChar, so
        // punctuation in those blocks also returns true.
        if (str == null) return false;
        for (char c : str.toCharArray()) {
            if (isCjkChar(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Strings shorter than two chars come back unchanged, and two chars keep only the first, as in
     * "ab" to "a*". Longer strings replace roughly the middle third.
     */
    public static String maskMiddle(String name) {
        if (name.length() < 2) {
            return name;
        } else if (name.length() == 2) {
            String s1 = name.substring(0, 1);
            return s1 + "*";
        } else {

            char[] chars = name.toCharArray();
            int count = chars.length / 3;
            // count is length/3. The masked run grows by one when the length is not a multiple of
            // three. For example "abcdef" (6) masks indices 2 and 3, giving "ab**ef", and
            // "abcdefg" (7) masks indices 2 to 4, giving "ab***fg".
            int end = chars.length % 3 == 0 ? count * 2 : count * 2 + 1;
            for (int i = count; i < end; i++) {
                chars[i] = '*';
            }
            return String.copyValueOf(chars);
        }
    }

    /**
     * A shape test only: after trimming, the text must start and end with a matching pair of
     * braces or brackets. "{abc}" passes without being valid JSON, and "[1}" fails.
     */
    public static boolean isJsonString(String str) {
        if (!TextUtils.isEmpty(str)) {
            String trimmedJson = str.trim();
            boolean isJson = trimmedJson.startsWith("{") && trimmedJson.endsWith("}") || trimmedJson.startsWith("[") && trimmedJson.endsWith("]");
            return isJson;
        } else {
            return false;
        }
    }

    public static boolean isHttpUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * Same copy as copyToClipboard, but the toast goes through LnToastUtils and no automatic clear
     * is scheduled.
     */
    public static void copyTextToClipboard(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // 获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) GEMApplication.Companion.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(null, text);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        LnToastUtils.showPlainToastRes(R.string.string_copy_text);
    }

    /**
     * 判断app是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Matches only a process whose name equals the package name exactly, so a secondary
            // process named with a ":suffix" never counts as the foreground app.
            if (appProcess.processName.equals(context.getPackageName()) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断网络是否可用
     *
     * @param context Context对象
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context or no active network gives false. Otherwise the result is the active
        // network's availability flag.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Runs chmod through Runtime.exec and blocks the calling thread until that process exits.
     */
    public static void makeWorldWritable(String absolutePath)
            throws IOException, InterruptedException {

        String linuxCmd = "chmod 777 " + absolutePath;
        Process shell = Runtime.getRuntime().exec(linuxCmd);
        shell.waitFor();
    }

    /**
     * Reads the app's language mode first. Mode 0 follows the system locale: it returns true
     * unless the locale's code is "en", so "zh_CN" and any other non-"en" code count as Chinese.
     * Mode 3 gives true, mode 1 gives false, and any other mode gives true.
     */
    public static boolean isChineseLocale() {

        int modeLanguage = LanguageHelper.getInstance().getLanguageMode();
        String currentLanguage = LanguageHelper.getInstance().getLanguageCode(getCurrentLocale());
        if (modeLanguage == 0) {
            if (currentLanguage.equals("zh_CN")) {
                return true;
            } else {
                return currentLanguage.equals("en") ? false : true;
            }
        } else if (modeLanguage == 3) {
            return true;

        } else {
            return modeLanguage != 1;
        }
    }


    /**
     * Decodes a QR code with a UTF-8 character-set hint. Any failure, whether no code found, a
     * checksum or format error, or another exception, is printed and gives null. The bitmap passed
     * in is not recycled.
     */
    public static Result decodeQrCode(Bitmap bitmap) {
        Result result = null;
        try {
            Hashtable<DecodeHintType, String> hints = new Hashtable<>();
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            // Pixels are read row by row into one int array of width*height, which is the layout
            // RGBLuminanceSource expects.
            Bitmap source = Bitmap.createBitmap(bitmap); // 原始图像
            int[] pixels = new int[source.getWidth() * source.getHeight()];
            source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
            RGBLuminanceSource rGBLuminanceSource = new RGBLuminanceSource(source.getWidth(), source.getHeight(), pixels);
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(rGBLuminanceSource));
            QRCodeReader qrCodeReader = new QRCodeReader();
            result = qrCodeReader.decode(bitmap1, hints);

        } catch (NotFoundException e) {

            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parses the text, then rounds to two places HALF_UP through roundFloat, so "3.14159" gives
     * 3.14. "NaN" and "Infinity" also end as 0, because roundFloat's BigDecimal rejects them with
     * a NumberFormatException that this catch handles.
     */
    public static float parseFloatSafe(String string) {
        float float_return = 0;
        try {
            if (!TextUtils.isEmpty(string)) {
                float_return = roundFloat(Float.parseFloat(string), 2);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return float_return;
    }

    /**
     * Broadcasts a media-scan request for the file so it appears in gallery and media queries.
     */
    public static void scanMediaFile(@NotNull Context context, String path) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        scanIntent.setData(uri);
        context.sendBroadcast(scanIntent);
    }

    /**
     * Returns the first item's text whatever its MIME type, or "" when there is no clip, no items
     * or no text.
     */
    public static String readClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cm.getPrimaryClip();

        // 检查剪贴板是否有内容
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence text = clipData.getItemAt(0).getText();
            if (text != null) {
                return text.toString();
            }
        }
        return ""; // 剪贴板为空或无法读取
    }


    /**
     * Produces a 1000 by 1000 QR code with margin 4 and the app icon in the centre. If the
     * resource cannot be decoded to a bitmap, the logo is null and a plain code is returned.
     */
    public static Bitmap createQrWithAppIcon(Context context, String content) {

        Bitmap source = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);//加入图片
        Bitmap newQRCode = CommonUtils.createQrBitmapWithLogo(content, 1000, 1000, source, null, 4);
        return newQRCode;
    }


    /**
     * Like createQrWithAppIcon, but with the caller's drawable resource as the logo.
     */
    public static Bitmap createQrWithIconRes(Context context, String content, int iconResId) {
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), iconResId);//加入图片
        Bitmap newQRCode = CommonUtils.createQrBitmapWithLogo(content, 1000, 1000, source, null, 4);
        return newQRCode;
    }

    /**
     * Like createQrWithIconRes, with the quiet-zone margin passed on as given.
     */
    public static Bitmap createQrWithIconSize(Context context, String content, int iconResId, int margin) {
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), iconResId);//加入图片
        Bitmap newQRCode = CommonUtils.createQrBitmapWithLogo(content, 1000, 1000, source, null, margin);
        return newQRCode;
    }


    // 生成二维码，有logo时将其添加到二维码中间

    public static Bitmap createQrBitmapWithLogo(String url, int widthPix, int heightPix, Bitmap logo, String filePath, int margin) {

        // Null or empty content returns null before any encoding.
        try {
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }

            Map<EncodeHintType, Object> hst = new HashMap<>();

            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The highest error-correction level lets the code still be read after overlayLogo
            // covers its centre.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.MARGIN, margin);

            // MARGIN is the quiet zone in QR modules, not pixels. Any WriterException from here
            // falls through to the null return at the end.
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);

            int width = widthPix;
            int height = heightPix;
            //设置像素点数组，使二维码按照你的格式生成，
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Each set matrix cell becomes opaque black and each clear cell opaque white.
                    // The array is indexed y*width+x to match setPixels with stride width.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }
            }

            // 生成二维码图片，格式为RGB_565
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            // A logo is drawn only when one is given. The RGB_565 code is copied onto a new
            // ARGB_8888 bitmap in overlayLogo.
            return logo != null ? overlayLogo(bitmap, logo) : bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the label of an installed package, or null when the package is not found.
     * synchronized locks on the class, so it serialises with the other synchronized helpers here.
     */
    public static synchronized String getAppLabel(Context context, String packageName) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);

        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName = applicationInfo == null ? null : packageManager.getApplicationLabel(applicationInfo).toString();

        return applicationName;
    }

    /**
     * Reads the manifest meta-data entry "GIT_VERSION" through getMetaDataString.
     */
    public static String getGitVersion(GEMApplication application) {
        return getMetaDataString(application, "GIT_VERSION");
    }

    /**
     * Returns this app's version code, or 0 if the package lookup throws.
     */
    public static synchronized int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }


    /**
     * 保留小数点后四位 0.0000
     */
    public static String formatFourDecimals(double value) {
        // Always four decimals, rounded half-even as DecimalFormat does by default. For example
        // 1.23456 gives "1.2346" and 2 gives "2.0000", with separators from the default locale.
        try {
            return new DecimalFormat("0.0000").format(value);
        } catch (Exception e) {
            return "0.0000";
        }
    }

    /**
     * Draws the logo centred over the QR code at a quarter of the code's width, keeping the logo's
     * aspect ratio. A null or zero-sized code gives null, a null or zero-sized logo returns the
     * code unchanged, and a drawing exception gives null.
     */
    private static Bitmap overlayLogo(Bitmap qrcodeBitmap, Bitmap logo) {
        if (qrcodeBitmap == null) {
            return null;
        }
        if (logo == null) {
            return qrcodeBitmap;
        }
        int qrcodeWidth = qrcodeBitmap.getWidth();
        int qrcodeHeight = qrcodeBitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (qrcodeWidth == 0 || qrcodeHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrcodeBitmap;
        }
        //计算缩放比例 logo大小为二维码整体大小的1/4
        float scaleFactor = qrcodeWidth * 1.0f / 4f / logoWidth;
        // The scale factor (set above) makes the logo a quarter of the code's width. For a
        // 1000-pixel code and a 200-pixel logo it is 1000/4/200 = 1.25, so the logo is drawn 250
        // pixels wide.
        Bitmap bitmap = Bitmap.createBitmap(qrcodeWidth, qrcodeHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrcodeBitmap, 0, 0, null);
            // Scaling about the centre keeps the centred logo centred. Its position is computed in
            // unscaled coordinates and then grown or shrunk around the code's midpoint.
            canvas.scale(scaleFactor, scaleFactor, qrcodeWidth / 2, qrcodeHeight / 2);
            canvas.drawBitmap(logo, (qrcodeWidth - logoWidth) / 2, (qrcodeHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }


    /**
     * Unlike parseBigDecimal, Double.parseDouble trims surrounding whitespace and accepts "NaN",
     * so " 1.5 " gives 1.5 here. Unparsable text gives 0.0.
     */
    public static double parseDoubleSafe(String string) {
        double double_return = 0.0;
        try {
            if (!TextUtils.isEmpty(string)) {
                double_return = Double.parseDouble(string);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return double_return;

    }


    /**
     * 打开输入法
     */
    public static void showKeyboard(EditText et) {
        // Uses the application's input method service; the EditText should be focusable for the
        // request to take effect.
        InputMethodManager imm = (InputMethodManager) GEMApplication.Companion.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
        }
    }
    /**
     * 是否存在钱包
     */
    public static boolean hasCurrentWallet(){
        // A wallet counts as present when the stored current-wallet id is non-empty.
        return !TextUtils.isEmpty(ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId());
    }

    /**
     * Makes two decode attempts from the same Uri, each on a freshly decoded bitmap. Any exception
     * in the first, including a null bitmap or no code found, triggers the second. A failure in
     * the second returns null.
     */
    public static Result decodeQrFromUri(Context context, Uri uri) {
        Result result = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // decodeQrBitmap throws when no code is found, which is what sends control to the
            // fallback.
            Bitmap bitmap = decodeBitmapFromUri(context, uri);
            result = decodeQrBitmap(bitmap);
            bitmap.recycle();

        } catch (Exception e) {
            // The fallback uses decodeQrCode, which adds a UTF-8 hint and returns null instead of
            // throwing. A null bitmap here throws on recycle and lands in the inner catch.
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                Bitmap bitmap = decodeBitmapFromUri(context, uri);
                result = decodeQrCode(bitmap);
                bitmap.recycle();

            } catch (Exception e1) {
                return null;
            }
        }
        return result;
    }

    /**
     * Shortens an address to head...tail. For example "0x1234567890" (12 chars) with head 6 and
     * tail 4 gives "0x1234...7890". Null or empty input gives "".
     */
    public static String ellipsizeMiddle(String address, int headLength, int tailLength) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        StringBuilder result = new StringBuilder();


        // A string longer than head but no longer than head+tail keeps only its head plus "...". A
        // string shorter than head is returned whole, and one exactly head long gets "..."
        // appended.
        if (address.length() > headLength + tailLength) {
            result.append(address.substring(0, headLength));
            result.append("...");
            result.append(address.substring(address.length() - tailLength));
        } else if (address.length() < headLength) {
            result.append(address);
        } else {
            result.append(address.substring(0, headLength));
            result.append("...");
        }

        return result.toString();
    }

    /**
     * Decodes without hints and throws on any decode failure. It recycles the bitmap before
     * returning, so callers must not use it afterwards.
     */
    public static Result decodeQrBitmap(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result result = new QRCodeReader().decode(binaryBitmap);
        // Recycling happens only on success; when decode throws, the bitmap is left to the caller.
        bitmap.recycle();
        return result;
    }

    // 列表中没有任何一项包含中文时返回true
    public static boolean noneContainsChinese(List<String> list) {
        // Uses containsChinese, so an item with CJK punctuation or full-width characters also
        // makes this false. Contrast isAllNonChinese.
        for (String item : list) {
            if (containsChinese(item)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Renders the view at its current size. A view with zero width or height makes
     * Bitmap.createBitmap throw.
     */
    public static Bitmap captureView(View view) {
        // 创建一个与视图大小相同的Bitmap
        Bitmap bitmap = createBitmapFromView(view);

        // 清除视图的缓存，释放内存
        view.destroyDrawingCache();

        return bitmap;
    }

    // 保存二维码
    public static String saveQrImage(Context context, Bitmap bitmap, String fileName) {
        // From Android Q on, saving is handed to ImageSaveUtils and its path is returned. Older
        // systems write a PNG into the app's "share/" folder and return that path, or null on any
        // failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String filePath = ImageSaveUtils.INSTANCE.saveBitmap(context, bitmap, fileName);
            return filePath;
        }
        String filePath = null;
        try {
            String sdStatus = Environment.getExternalStorageState();
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
                return null;
            }
            // ensureAppDirectory returns a path ending in "share/", so filePath + fileName below
            // forms a valid file path.
            filePath = CommonUtils.ensureAppDirectory("share/");
            File qrPath = new File(filePath);
            if (!qrPath.exists()) {
                qrPath.mkdirs();
            }

            File file = new File(filePath, fileName);

            // An existing file with the same name is deleted and recreated, so a save overwrites
            // rather than fails.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            CommonUtils.scanMediaFile(context, filePath + fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // The returned path is the same one handed to the media scanner above.
        return filePath + fileName;
    }

    // 从视图创建Bitmap
    public static Bitmap createBitmapFromView(View view) {
        // Draws the view into an ARGB_8888 bitmap of its current width and height; it does not
        // measure or lay out the view first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /*********** 返回 “,”分隔 111,000,100 *************/
    public static String formatThousands(int amount) {
        // Groups thousands with the default locale's separator, so 1234567 gives "1,234,567" in an
        // English locale.
        return new DecimalFormat("#,##0").format(amount);

    }
    /**
     * Returns true for a URL with one of the listed payment-app schemes, even when the launch
     * fails, so the caller stops handling it. Any other URL returns false.
     */
    public static boolean openPaymentApp(AppCompatActivity activity, String url) {
        // Handle Alipay links here
        if (url.startsWith("alipays:") || url.startsWith("alipay") || url.startsWith("weixin://wap/pay?")) {
            try {
                // A launch failure, such as no app handling the scheme, goes to the catch below.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                // 未安装客户端
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    // Only the first two prefixes get an install prompt; its positive button opens
                    // a web page. A failed launch of the third scheme is silent.
                    new AlertDialog.Builder(activity)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", (dialog, which) -> {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                activity.startActivity(new android.content.Intent("android.intent.action.VIEW", alipayUrl));
                            }).setNegativeButton("取消", null).show();
                }
            }
            return true;
        }
        return false;
    }

    public static String maskEmailOrPhone(String input, int headLength, int tailLength) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        String masked;
        // 分割邮箱地址的用户名和域名

        if (input.contains("@")) {
            // The text before the first "@" is masked, while the suffix appended below starts at
            // the last "@". With several "@" signs, the text between them is dropped.
            String[] parts = input.split("@");
            masked = parts[0];
        } else {
            masked = input;
        }

        StringBuilder result = new StringBuilder();

        if (masked.length() > headLength + tailLength) {
            result.append(masked.substring(0, headLength));
            result.append("****");
            result.append(masked.substring(masked.length() - tailLength));
        } else if (masked.length() < headLength) {
            result.append(masked);
        } else {
            result.append(masked.substring(0, headLength));
            result.append("****");
        }

        // 对于邮箱地址，域名部分保持不变
        if (input.contains("@")) {
            // The domain and its "@" are copied as they are, so only the local part is hidden.
            result.append(input.substring(input.lastIndexOf("@")));
        }

        return result.toString();
    }

    /**
     * Builds one line from three localized strings: plain grey text, then a tappable
     * user-agreement link, then a tappable privacy-policy link. Each link opens a
     * language-specific page in WebViewActivity.
     */
    public static void setPolicyLinks(FragmentActivity activity, TextView centerTextView) {
        String text1 = ToastUtils.getLocalizedResources().getString(R.string.string_user_policy_p1);
        String text2 = ToastUtils.getLocalizedResources().getString(R.string.string_user_policy_p2);
        String text3 = ToastUtils.getLocalizedResources().getString(R.string.string_privacy_agreement);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text1);
        // The grey span covers only text1. Each start index is taken before its append, so each
        // clickable span covers exactly its own text.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_656565)), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start1 = spannableStringBuilder.length();
        spannableStringBuilder.append(text2);
        // updateDrawState turns the default link underline off while keeping the span clickable.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url2 = LanguageHelper.getInstance().pickByLanguage(
                        "https://app.wallet.example/html/UserAgreement3.html",
                        "https://app.wallet.example/html/UserAgreement3_en.html",
                        "https://app.wallet.example/html/UserAgreement3_VI.html");
                WebViewActivity.start(activity, url2, ToastUtils.getLocalizedResources().getString(R.string.string_policy));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        },
                start1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int start2 = spannableStringBuilder.length();
        spannableStringBuilder.append(text3);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String urlPolicy = LanguageHelper.getInstance().pickByLanguage(
                        "https://app.wallet.example/html/privacyPolicy3.html",
                        "https://app.wallet.example/html/privacyPolicy3_en.html",
                        "https://app.wallet.example/html/privacyPolicy3_vi.html");
                WebViewActivity.start(activity, urlPolicy, ToastUtils.getLocalizedResources().getString(R.string.string_private_policy));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start2, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the ClickableSpans would not be delivered.
        centerTextView.setMovementMethod(LinkMovementMethod.getInstance());
        centerTextView.setText(spannableStringBuilder);
    }

    // 清除（覆盖）剪贴板内容
    public static void clearClipboard(Context context) {
        // Sets the primary clip again and then sets the text to null. Any exception from the
        // clipboard service is ignored, and a missing service does nothing.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                ClipData clipData = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(clipData);

                clipboard.setText(null);

            } catch (Exception ignored) {
            }
        }
    }

    /**
     * @param stringX 原数字
     * @param lenght  补齐后的长度
     * @return string
     */
    public static String padLeftWithZeros(String stringX, int lenght) {
        // Prepends zeros one at a time until the target length is reached. For example "42" with 5
        // gives "00042", and a string already at or above the length is returned unchanged.
        int strLen = stringX.length();
        if (strLen < lenght) {
            while (strLen < lenght) {
                StringBuffer sb = new StringBuffer();
                sb.append("0").append(stringX);// 左补0
                stringX = sb.toString();
                strLen = stringX.length();
            }
        }
        return stringX;
    }


    /**
     * A char counts when its Unicode block is one of the CJK ideograph blocks, CJK symbols and
     * punctuation, general punctuation, or half-width and full-width forms. Curly quotes and
     * dashes from general punctuation therefore count too.
     */
    private static boolean isCjkChar(char c) {
        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(c);
        if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
            return true;
        }
        if (unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
            return true;
        }
        if (unicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) {
            return true;
        }
        if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
            return true;
        }
        if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B) {
            return true;
        }
        // The SDK check comes first, so the newer block constants are only touched on KitKat and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D) {
            return true;
        }
        if (unicodeBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        }
        if (unicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }


    /**
     * Reads the manifest meta-data entry "UMENG_CHANNEL" through getMetaDataString.
     */
    @NotNull
    public static String getUmengChannel(@NotNull GEMApplication application) {
        return getMetaDataString(application, "UMENG_CHANNEL");
    }

    /**
     * The default "SampleWallet" survives only when the package lookup throws. Once the meta-data
     * bundle is read, the result is whatever Bundle.getString returns for the key.
     */
    @NotNull
    public static synchronized String getMetaDataString(@NotNull GEMApplication application, String key) {
        String channel = "SampleWallet";
        try {
            ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            // The GET_META_DATA flag is what fills appInfo.metaData; without it the bundle is not
            // loaded.
            channel = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return channel;
    }

    /**
     * Builds a flat JSON object whose keys are prefixed with the upper-cased chain name. For
     * example daddy "eos" gives keys "EOS_SCAN_ACCOUNT", "EOS_SCAN_OWER_PUBLIC_KEY" and
     * "EOS_SCAN_ACTIVE_PUBLIC_KEY".
     */
    public static String buildScanJson(String scanAccount, String ownerKey, String activeKey, String daddy) {
        JSONObject respJson = new JSONObject();
        daddy = daddy.toUpperCase();
        try {
            // org.json drops a key whose value is null, so a null argument leaves that entry out
            // instead of writing null.
            respJson.put(daddy + "_SCAN_ACCOUNT", scanAccount);
            respJson.put(daddy + "_SCAN_OWER_PUBLIC_KEY", ownerKey);
            respJson.put(daddy + "_SCAN_ACTIVE_PUBLIC_KEY", activeKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return respJson.toString();


    }

    /**
     * Converts dp to pixels with the display density and truncates toward zero. For example 10 dp
     * at density 2.75 is 27.5, which gives 27.
     */
    public static int dpToPx(Context context, float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return (int) px;
    }


    // 获取当前系统首选语言
    private static Locale getCurrentLocale() {
        // From Android N on, this is the first locale in the user's preference list; earlier
        // versions use the default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().get(0);
        } else {

            return Locale.getDefault();
        }
    }

    /*** 浮点数转BigDecimal 保留小数点位数 ROUND_HALF_UP  ****/
    public static float parseFloatWithScale(String string, int scale) {
        // Same as parseFloatSafe with a caller-chosen scale. A negative scale makes roundFloat
        // throw IllegalArgumentException, which this catch does not handle.
        float float_return = 0;
        try {
            if (!TextUtils.isEmpty(string)) {
                float_return = roundFloat(Float.parseFloat(string), scale);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();

        }
        return float_return;
    }

    /**
     * Parses through BigDecimal, which rejects surrounding whitespace and "NaN" and so returns 0.0
     * for them, but accepts exponents such as "1e3", which gives 1000.0.
     */
    public static double parseBigDecimal(String string) {
        try {
            if (!TextUtils.isEmpty(string)) {
                return new BigDecimal(string).doubleValue();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    /**
     * Adds the shortest decimal forms of both values, so 0.1 + 0.2 gives 0.3 rather than the
     * binary sum 0.30000000000000004.
     */
    public static double addDoubles(double value1, double value2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(value1));
        BigDecimal bd2 = new BigDecimal(Double.toString(value2));
        return bd1.add(bd2).doubleValue();
    }

    /**
     * 保留小数点后六位 0.000000
     */
    public static String formatSixDecimals(double value) {
        // Always six decimals with the default half-even rounding, so 0.1234567 gives "0.123457".
        DecimalFormat decimalFormat = new DecimalFormat("0.000000");
        return decimalFormat.format(new Double(value));
    }

    /**
     * Rounds HALF_UP to newScale places. For example 2.345f goes through the string "2.345" and
     * becomes 2.35. Dividing by one with a scale is what applies the rounding.
     */
    public static float roundFloat(float value, int newScale) {
        if (newScale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero ");
        }
        // Float.toString gives the shortest decimal form, so rounding acts on the printed value,
        // not on the float's longer binary expansion.
        BigDecimal b = new BigDecimal(Float.toString(value));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, newScale, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    /**
     * 账面额 + 折合后额*
     */
    public static SpannableStringBuilder buildAmountSpan(String amount, String convertAmount, String unit) {
        // Sets amount at 18 dip, an optional "(convertAmount)" at 12 dip, then " unit" at 18 dip.
        // For example "1.5", "3.00" and "ETH" give "1.5(3.00) ETH", and an empty convertAmount
        // leaves out the parentheses.
        SpannableStringBuilder spanQuote = new SpannableStringBuilder("");
        spanQuote.append(amount);
        spanQuote.setSpan(new AbsoluteSizeSpan(18, true), 0, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(convertAmount)) {
            spanQuote.append("(").
                    append(convertAmount).
                    append(")");
            spanQuote.setSpan(new AbsoluteSizeSpan(12, true), amount.length(), spanQuote.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        int start = spanQuote.length();
        spanQuote.append(" " + unit);
        spanQuote.setSpan(new AbsoluteSizeSpan(18, true), start, spanQuote.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanQuote;
    }

    /**
     * Unlike showConfirmDialog, the texts come from the activity's own resources.
     * showAllowingStateLoss lets the dialog show even after the activity state is saved.
     */
    public static void showDisclaimerDialog(FragmentActivity activity, TwoBtnDialog.ClickListener listener) {
        TwoBtnDialog dlg = TwoBtnDialog.newInstance(activity.getString(R.string.string_dpp_disclaimer),
                activity.getResources().getString(R.string.string_disclaimer_message),
                activity.getResources().getString(R.string.string_cancel),
                activity.getResources().getString(R.string.string_i_get_it));
        dlg.setClickListener(listener);
        dlg.showAllowingStateLoss(activity);


    }

    /**
     * 关闭输入法
     */
    public static void hideKeyboard(EditText et) {
        // Hides the keyboard for the EditText's window token; an EditText not attached to a window
        // has no token to hide.
        InputMethodManager imm = (InputMethodManager) GEMApplication.Companion.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }

    }

    /**
     * 将text填入format的%1$s处，并按resId为其着色
     */
    public static void setFormattedText(TextView tvTransInfo, String format, String text, int resId) {
        // Empty or null text leaves the TextView unchanged. A format without "%1$s" is shown as it
        // is. Otherwise text replaces the placeholder and, when resId is not 0, is coloured.
        int start = format.indexOf("%1$s");
        if (text == null || "".equals(text)) {
            return;
        }
        if (start == -1) {
            tvTransInfo.setText(format);
        } else {
            SpannableString ss = new SpannableString(String.format(format, text));
            if (resId != 0) {
                // The span starts at the placeholder's index in format, which matches the output
                // only if nothing before the placeholder changes length. For example "Sent %1$s"
                // with "5 ETH" colours indices 5 to 10.
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tvTransInfo.getContext(), resId)), start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvTransInfo.setText(ss);
        }
    }

    /**
     * 大字 和 小字*
     */
    public static SpannableStringBuilder buildSpannedLabel(String text, String unit) {
        // Both parts use color_333333; text is sized 30 dip and " unit" 18 dip, with the space
        // before unit included in the smaller span.
        SpannableStringBuilder spanQuote = new SpannableStringBuilder();
        SpannableString largeText = new SpannableString(text);
        largeText.setSpan(new ForegroundColorSpan(GEMApplication.Companion.getInstance().getResources().getColor(R.color.color_333333)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        largeText.setSpan(new AbsoluteSizeSpan(30, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanQuote.append(largeText);

        String unitValue = (" " + unit);
        SpannableString smallText = new SpannableString(unitValue);
        smallText.setSpan(new ForegroundColorSpan(GEMApplication.Companion.getInstance().getResources().getColor(R.color.color_333333)), 0, unitValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        smallText.setSpan(new AbsoluteSizeSpan(18, true), 0, unitValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanQuote.append(smallText);


        return spanQuote;
    }

    /**
     * color is a colour resource id, not a colour value. The label and ": " are grey, available
     * takes that colour, and " / maximum" follows.
     */
    public static SpannableStringBuilder buildAvailableSpan(Context context, int color, String available, String maximum) {
        SpannableStringBuilder spanQuote = new SpannableStringBuilder(context.getString(R.string.available_kb) + ": ");
        spanQuote.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_9a9a9a)), 0, spanQuote.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanQuote.append(available);
        spanQuote.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), spanQuote.length() - available.length(), spanQuote.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanQuote.append(" / " + maximum);
        // This grey span covers the last maximum.length()+1 characters, that is the space before
        // maximum and maximum itself.
        spanQuote.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_9a9a9a)), spanQuote.length() - maximum.length() - 1, spanQuote.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanQuote;
    }

    /**
     * 是否存在大小空格
     */
    public static boolean containsWhitespace(CharSequence input) {
        // Java's \s matches ASCII whitespace only (space, tab, line breaks, form feed, vertical
        // tab), so a full-width space is not found. A null input throws.
        Pattern pattern = Pattern.compile("\\s+");
        Matcher matcher = pattern.matcher(input);
        return matcher.find();
    }

}
