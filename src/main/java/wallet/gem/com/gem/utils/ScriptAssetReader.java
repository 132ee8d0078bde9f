/*
 * Loads JavaScript files bundled in the app's assets as strings, with one method per file. Each
 * method opens the named asset, converts the stream with AddressChecker.streamToString using
 * UTF-8, and returns the text. An IOException while opening or reading is printed, and the method
 * then returns "". Callers therefore get an empty script rather than an exception when an asset
 * cannot be read.
 */
package wallet.gem.com.gem.utils;

import android.content.Context;

import com.quarefen.hdaccount.utils.AddressChecker;

import java.io.IOException;
import java.io.InputStream;

/**
 * Description: asset脚本读取工具
 */
public class ScriptAssetReader {

    /**
     * result starts as "" and keeps that value when the asset cannot be opened or read.
     */
    public static String loadAtokenScript(Context context) {
        String result = "";
        try {
            InputStream in = context.getAssets().open("atoken.js");
            // The explicit charset fixes decoding to UTF-8 whatever the device default is.
            result = AddressChecker.streamToString(in, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String loadDsBridgeScript(Context context) {
        String result = "";
        try {
            InputStream in = context.getAssets().open("dsbridge.js");
            result = AddressChecker.streamToString(in, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String loadScatterScript(Context context) {
        String result = "";
        try {
            InputStream in = context.getAssets().open("scatter.js");
            result = AddressChecker.streamToString(in, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads web3.min.js, the same asset as loadWeb3MinScript, so both methods return the same
     * text.
     */
    public static String loadWeb3Script(Context context) {
        String result = "";
        try {
            InputStream in = context.getAssets().open("web3.min.js");
            result = AddressChecker.streamToString(in, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String loadWeb3MinScript(Context context) {
        String result = "";
        try {
            InputStream in = context.getAssets().open("web3.min.js");
            result = AddressChecker.streamToString(in, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String loadPolkadotScript(Context context) {
        String result = "";
        try {
            InputStream in = context.getAssets().open("polkadot-dapp.min.js");
            result = AddressChecker.streamToString(in, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String loadWeb3TomoScript(Context context) {
        String result = "";
        try {
            InputStream in = context.getAssets().open("web3_tomo.js");
            result = AddressChecker.streamToString(in, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String loadTronWebScript(Context context) {
        String result = "";
        try {
            InputStream in = context.getAssets().open("tronWeb.js");
            result = AddressChecker.streamToString(in, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
