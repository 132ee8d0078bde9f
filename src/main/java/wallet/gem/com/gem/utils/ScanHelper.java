/*
 * Starts barcode scans through ZXing's IntentIntegrator and parses what was read into the app's
 * scan beans. Each start method sets all code types, camera 0, no beep, a saved barcode image and
 * free orientation. They differ only in the caller (activity or fragment), the capture screen and
 * the extras added. parseScanResult sorts a scanned string into a transfer request with query
 * parameters, an IBAN-style Ethereum address or a WalletConnect URI, and returns null for anything
 * else or on an exception. parseAddress and extractAddress split off the scheme and the query for
 * the IBAN case.
 */
package wallet.gem.com.gem.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quarefen.hdaccount.utils.LogUtils;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;

import wallet.gem.com.gem.account.bean.ScanAddressBean;
import wallet.gem.com.gem.account.bean.ScanResult;
import wallet.gem.com.gem.account.bean.ScanTransferBean;
import wallet.gem.com.gem.account.bean.WalletConnectScanBean;
import wallet.gem.com.gem.chip.activity.MnemonicChipCaptureActivity;
import wallet.gem.com.gem.home.ui.BackUpCaptureActivity;
import wallet.gem.com.gem.home.ui.CustomCaptureActivity;

/**
 * 统一处理扫码及扫码结果的工具类
 */

public class ScanHelper {

    public static void startScan(Activity activity) {
        // Uses CustomCaptureActivity as the scanning screen, with the result delivered to the
        // activity.
        IntentIntegrator intentIntegrator = new IntentIntegrator(activity).setCaptureActivity(CustomCaptureActivity.class);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        // 0是后置摄像头
        intentIntegrator.setCameraId(0);
        // 扫码的时候别嘀嘀的声音
        intentIntegrator.setBeepEnabled(false);
        // 返回照片路径
        intentIntegrator.setBarcodeImageEnabled(true);
        // 不锁定方向
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.initiateScan();
    }

    public static void startScanFromFragment(Fragment fragment) {
        // forSupportFragment makes the scan result come back to the fragment rather than to its
        // host activity.
        IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(fragment).setCaptureActivity(CustomCaptureActivity.class);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        // 0是后置摄像头
        intentIntegrator.setCameraId(0);
        // 扫码的时候别嘀嘀的声音
        intentIntegrator.setBeepEnabled(false);
        // 返回照片路径
        intentIntegrator.setBarcodeImageEnabled(true);
        // 不锁定方向
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.initiateScan();
    }

    public static void startBackUpScan(Activity activity, int scanType) {
        // Same setup as startScan but on BackUpCaptureActivity, with scanType passed as the int
        // extra "scan_type".
        IntentIntegrator intentIntegrator = new IntentIntegrator(activity).setCaptureActivity(BackUpCaptureActivity.class);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        // 0是后置摄像头
        intentIntegrator.setCameraId(0);
        // 扫码的时候别嘀嘀的声音
        intentIntegrator.setBeepEnabled(false);
        // 返回照片路径
        intentIntegrator.setBarcodeImageEnabled(true);
        // 不锁定方向
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.addExtra("scan_type", scanType);
        intentIntegrator.initiateScan();
    }

    public static void startBackUpScanFromFragment(Fragment fragment, int scanType) {
        IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(fragment).setCaptureActivity(BackUpCaptureActivity.class);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        // 0是后置摄像头
        intentIntegrator.setCameraId(0);
        // 扫码的时候别嘀嘀的声音
        intentIntegrator.setBeepEnabled(false);
        // 返回照片路径
        intentIntegrator.setBarcodeImageEnabled(true);
        // 不锁定方向
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.addExtra("scan_type", scanType);
        intentIntegrator.initiateScan();
    }

    public static void startMnemonicChipScan(Activity activity, int index, boolean isFromPrepare) {
        // Opens MnemonicChipCaptureActivity with the extras "index" and "is_from_prepare".
        IntentIntegrator intentIntegrator = new IntentIntegrator(activity).setCaptureActivity(MnemonicChipCaptureActivity.class);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        intentIntegrator.setCameraId(0);
        intentIntegrator.setBeepEnabled(false);
        intentIntegrator.setBarcodeImageEnabled(true);
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.addExtra("index", index);
        intentIntegrator.addExtra("is_from_prepare", isFromPrepare);
        intentIntegrator.initiateScan();
    }

    /**
     * Returns a ScanTransferBean for transfer strings and IBAN addresses, and the bean from
     * WalletConnectScanBean for wc: URIs. It returns null for empty input, unknown formats, a
     * transfer string without "?", and any thrown exception.
     */
    public static ScanResult parseScanResult(String result) {
        ScanTransferBean mScanTransferResultBean = new ScanTransferBean();
        try {
            if (!TextUtils.isEmpty(result)) {
                // The four keys are matched as plain substrings anywhere in the text, so they only
                // decide the format; their values are read from the query below.
                if (result.contains("decimal") && result.contains("coinName") && result.contains("chainName") && result.contains("type")) {
                    if (!result.contains("?")) {
                        return null;
                    }
                    String[] chip = result.split("[?]");
                    if (chip.length > 1) {
                        String key = chip[1];
                        // Only a query containing "&" is parsed, so a lone parameter is ignored.
                        // Each pair is split on "=" and only the piece after the first "=" is
                        // kept, so a value holding "=" is cut short and a key with no value sets
                        // "". For example,
                        // "coin:addr?decimal=8&value=2&coinName=X&chainName=Y&type=1" sets decimal
                        // "8", value "2", coinName "X", chainName "Y" and type "1".
                        if (key.contains("&")) {
                            String[] keyVals = key.split("[&]");
                            for (String keyVal : keyVals) {
                                if (keyVal.contains("decimal" + "=")) {
                                    String[] arrs = keyVal.split("=");
                                    mScanTransferResultBean.setDecimal(arrs.length > 1 ? arrs[1] : "");
                                }
                                if (keyVal.contains("value" + "=")) {
                                    String[] arrs = keyVal.split("=");
                                    mScanTransferResultBean.setValue(arrs.length > 1 ? arrs[1] : "");
                                }
                                if (keyVal.contains("contractAddress" + "=")) {
                                    String[] arrs = keyVal.split("=");
                                    mScanTransferResultBean.setContractAddress(arrs.length > 1 ? arrs[1] : "");
                                }
                                if (keyVal.contains("coinName" + "=")) {
                                    String[] arrs = keyVal.split("=");
                                    mScanTransferResultBean.setCoinName(arrs.length > 1 ? arrs[1] : "");
                                }
                                if (keyVal.contains("chainName" + "=")) {
                                    String[] arrs = keyVal.split("=");
                                    mScanTransferResultBean.setChainName(arrs.length > 1 ? arrs[1] : "");
                                }
                                if (keyVal.contains("type" + "=")) {
                                    String[] arrs = keyVal.split("=");
                                    mScanTransferResultBean.setType(arrs.length > 1 ? arrs[1] : "");
                                }
                                if (keyVal.contains("tokenType" + "=")) {
                                    String[] arrs = keyVal.split("=");
                                    mScanTransferResultBean.setTokenType(arrs.length > 1 ? arrs[1] : "");
                                }

                            }
                        }

                    }
                    // The part before "?" gives the scheme and the address. "coin:addr" sets
                    // prefix "coin" and address "addr", while "coin:a:b" keeps the second colon
                    // and sets address "a:b". Without a colon neither field is set.
                    if (chip.length > 0) {
                        String address = chip[0];
                        if (address.contains(":")) {
                            String[] arr = address.split("[:]");
                            if (arr.length > 1) {
                                mScanTransferResultBean.setPrefix(arr[0]);
                                mScanTransferResultBean.setAddress(arr[1]);
                            }
                            if (arr.length > 2) {
                                mScanTransferResultBean.setAddress(arr[1] + ":" + arr[2]);
                            }
                        }

                    }
                } else if (result.toLowerCase().trim().startsWith("iban:")) {
                    ScanAddressBean bean = parseAddress(result);
                    mScanTransferResultBean.setPrefix("Ethereum");
                    if(bean != null) {
                        mScanTransferResultBean.setAddress(bean.getAddress());
                        mScanTransferResultBean.setValue(bean.getAmount());
                    }
                    mScanTransferResultBean.setDecimal("18");
                    mScanTransferResultBean.setCoinName("ETH");
                    mScanTransferResultBean.setChainName("ETH");
                    mScanTransferResultBean.setType("60");
                } else if (result.toLowerCase().trim().startsWith("wc:")) {
                    // A "wc:" string is handed whole to WalletConnectScanBean. Both prefix checks
                    // ignore case and surrounding spaces.
                    return WalletConnectScanBean.getWcBeanByUri(result);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.logError("ScanUtils = " + e.getMessage(), e.getMessage());
            return null;
        }
        return mScanTransferResultBean;
    }

    /**
     * Turns "scheme:address?k=v&k2=v2" into a ScanAddressBean, returning null on any exception.
     */
    public static ScanAddressBean parseAddress(String result) {
        ScanAddressBean bean = new ScanAddressBean();
        try {
            // A purely alphanumeric string is set as the address here, though both branches below
            // set the address again from extractAddress.
            if (result.matches("^[a-zA-Z0-9]+$")) {
                bean.setAddress(result);
            }
            if (result.contains("?")) {
                String[] chip = result.split("[?]");
                if (chip.length > 1) {
                    String key = chip[1];
                    // The query is rewritten into an object literal: "amount=1&x=2" becomes
                    // "{amount:1,x:2}". Gson's fromJson reads leniently, so unquoted names and
                    // values parse, and the keys must match ScanAddressBean fields. A "," or ":"
                    // inside a value changes how this text splits.
                    key = "{" + key + "}";
                    key = key.replace("&", ",");
                    key = key.replace("=", ":");
                    bean = new Gson().fromJson(key, ScanAddressBean.class);
                }
                // The address is taken from the part before "?", replacing any address the query
                // supplied.
                bean.setAddress(extractAddress(chip[0]));
            } else {
                String address = extractAddress(result);
                bean.setAddress(address);
            }
            return bean;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Strips the scheme, so "bitcoin:1Ab" gives "1Ab". A two-part string whose scheme is
     * bitcoincash, bchtest or bchreg is returned whole, prefix included.
     */
    private static String extractAddress(String addressWithPrefix) {
        String newAddress = addressWithPrefix;
        String[] address = addressWithPrefix.split(":");
        if (address.length == 2 && (address[0].equals("bitcoincash") || address[0].equals("bchtest") || address[0].equals("bchreg"))) {
            newAddress = addressWithPrefix;
        } else {
            newAddress = address[address.length > 1 ? 1 : 0];
            // A scheme containing "iban" has its second part converted with
            // CoinAddressUtils.toEthAddress. With three or more parts, that result is then
            // replaced by the second and third parts joined with ":".
            if (address.length > 1 && address[0].toLowerCase().contains("iban")) {
                newAddress = CoinAddressUtils.toEthAddress(address[1]);
            }
            if (address.length > 2) {
                newAddress = address[1] + ":" + address[2];
            }
        }
        return newAddress;
    }
}
