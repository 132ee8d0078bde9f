package com.quarefen.hdaccount;

import java.util.Arrays;
import java.util.List;

/**
 * The chains the wallet knows, grouped as the screens use them: every chain, the main chains a
 * user picks from, the coins chosen by default, the coins that sign the login, and by the coin that
 * pays an exchange's fee.
 */
public class ChainConstants {
    public static final CoinTypeUtils[] COIN_TYPES = CoinTypeUtils.values();

    public static final String[] MAIN_CHAIN_NAMES = {"BTC", "ETH", "TRX", "EOS", "VEX", "ONT", "DOT", "KSM", "FIL",
            "TOMO", "HT", "BNB", "ETC", "BCH"};

    public static final List<String> SELECT_COINS_DEFAULT = Arrays.asList("BTC", "ETH");

    public static final String[] LOGIN_SIGN_COINS = {"BTC", "ETH", "TRX"};

    public static final List<String> EXCHANGE_TYPE_BTC = Arrays.asList("BTC", "USDT");
    public static final List<String> EXCHANGE_TYPE_LTC = Arrays.asList("LTC", "BCH", "BTG");
    public static final List<String> EXCHANGE_TYPE_ETH = Arrays.asList("ETH", "HT", "BNB");
    public static final List<String> EXCHANGE_TYPE_ETC = Arrays.asList("ETC");
    public static final List<String> EXCHANGE_TYPE_TRX = Arrays.asList("TRX");
    public static final List<String> EXCHANGE_TYPE_TOMO = Arrays.asList("TOMO");
    public static final List<String> EXCHANGE_TYPE_DOT = Arrays.asList("DOT");
    public static final List<String> EXCHANGE_TYPE_KSM = Arrays.asList("KSM");
    public static final List<String> EXCHANGE_TYPE_KAR = Arrays.asList("KAR");
    public static final List<String> EXCHANGE_TYPE_FIL = Arrays.asList("FIL");
    public static final List<String> EXCHANGE_TYPE_XWC = Arrays.asList("XWC");
}
