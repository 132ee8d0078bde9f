/*
 * Maps each supported main coin to fixed derivation, address and signing settings, and answers
 * questions about coins by name or by coin-type number. Lookups by name go through getByName,
 * which trims the text and ignores case while scanning values() in declaration order. hasMainCoin
 * and the isOneAddress, isTwoAddress and isHundredAddress checks build on getByName and return
 * false for an unknown name. The isXXX(String) checks compare the name directly, ignoring case but
 * not trimming, while the isXXX(int) checks compare only coinType. Some coins share a coinType, so
 * a number alone cannot always tell them apart.
 */
package com.quarefen.hdaccount;

import com.quarefen.hdaccount.crypto.TransactionSignature;

import android.text.TextUtils;

/**
 * The main coins the wallet derives. coinType is the BIP-44 coin type (the hd_account_id of its
 * address rows), oldType the one older wallets used (ETC once shared ETH's 60).
 * goAddressCount is how many addresses a wallet keeps for the coin: 1 and 2 are also what
 * isOneAddress / isTwoAddress / isHundredAddress read. isGo coins get their addresses from the Go
 * library. newUploadSize / importUploadSize are the address indexes uploaded for a new / an
 * imported wallet; needInternal says whether change addresses are uploaded.
 */
public enum CoinTypeUtils {
    //   coinType oldType decimals isGo  goCount WIF&Hex sigHash                                  newUp impUp internal
    BTC(0, 0, 8, false, 20, false, TransactionSignature.SigHash.ALL, 1, 20, true),
    /**
     * USDT shares coinType and oldType 0 with BTC, so isBTC(0) is also true for it and only the
     * name tells the two apart. It keeps a single address and uploads no change addresses.
     */
    USDT(0, 0, 8, false, 1, false, TransactionSignature.SigHash.ALL, 1, 1, false),
    BCH(145, 145, 8, false, 20, false, TransactionSignature.SigHash.ALL_FORKID, 1, 20, true),
    BTG(156, 156, 8, false, 20, false, TransactionSignature.SigHash.ALL_FORKID_BTG, 1, 20, true),
    LTC(2, 2, 8, false, 20, false, TransactionSignature.SigHash.ALL, 1, 20, true),
    DOGE(3, 3, 8, false, 20, false, TransactionSignature.SigHash.ALL, 1, 20, true),
    ETH(60, 60, 18, false, 1, false, TransactionSignature.SigHash.ALL, 1, 1, false),
    /**
     * ETC is the one row whose oldType differs from coinType. isETC(61) is true and isETC(60) is
     * false, but 60 matches isETH, so code holding only the old number 60 sees ETH.
     */
    ETC(61, 60, 18, false, 1, false, TransactionSignature.SigHash.ALL, 1, 1, false),
    HT(1010, 1010, 18, false, 1, false, TransactionSignature.SigHash.ALL, 1, 1, false),
    BNB(714, 714, 18, false, 1, false, TransactionSignature.SigHash.ALL, 1, 1, false),
    TOMO(889, 889, 18, false, 1, false, TransactionSignature.SigHash.ALL, 1, 1, false),
    TRX(195, 195, 6, false, 1, false, TransactionSignature.SigHash.ALL, 1, 1, false),
    /**
     * EOS and VEX are the only coins with goAddressCount 2, so isTwoAddress is true for them, and
     * they upload two addresses for both new and imported wallets.
     */
    EOS(194, 194, 4, false, 2, false, TransactionSignature.SigHash.ALL, 2, 2, false),
    VEX(616, 616, 4, false, 2, false, TransactionSignature.SigHash.ALL, 2, 2, false),
    ONT(1024, 1024, 0, false, 1, false, TransactionSignature.SigHash.ALL, 1, 1, false),
    /**
     * ONG shares 1024 with ONT, so isONT(1024) is also true for ONG; there is no isONG(int).
     */
    ONG(1024, 1024, 9, false, 1, false, TransactionSignature.SigHash.ALL, 1, 1, false),
    ATOM(118, 118, 6, false, 1, false, TransactionSignature.SigHash.ALL, 1, 1, false),
    /**
     * DOT is the first of the five coins with isGo true: DOT, KSM, KAR, FIL and XWC.
     */
    DOT(354, 354, 10, true, 1, false, TransactionSignature.SigHash.ALL, 1, 1, false),
    KSM(434, 434, 12, true, 1, false, TransactionSignature.SigHash.ALL, 1, 1, false),
    KAR(686, 686, 12, true, 1, false, TransactionSignature.SigHash.ALL, 1, 1, false),
    FIL(461, 461, 18, true, 1, false, TransactionSignature.SigHash.ALL, 1, 1, false),
    /**
     * XWC is the only coin with supportWIFAndHex true.
     */
    XWC(559, 559, 8, true, 1, true, TransactionSignature.SigHash.ALL, 1, 1, false);

    /**
     * Not unique across constants, so it cannot map back to a single coin; the name is the unique
     * key.
     */
    public final int coinType;
    /**
     * Equal to coinType for every coin except ETC, which has 61 against 60.
     */
    public final int oldType;
    public final int decimals;
    public final boolean isGo;
    /**
     * 20 for BTC, BCH, BTG, LTC and DOGE, 2 for EOS and VEX, and 1 for every other coin.
     */
    public final int goAddressCount;
    public final boolean supportWIFAndHex;
    public final TransactionSignature.SigHash sigHash;
    /**
     * The two sizes differ only for the coins keeping 20 addresses: BTC, for example, uploads 1
     * for a new wallet but 20 for an imported one.
     */
    public final int newUploadSize;
    public final int importUploadSize;
    /**
     * True exactly for the five coins that keep 20 addresses.
     */
    public final boolean needInternal;

    CoinTypeUtils(int coinType, int oldType, int decimals, boolean isGo, int goAddressCount, boolean supportWIFAndHex,
                  TransactionSignature.SigHash sigHash, int newUploadSize, int importUploadSize, boolean needInternal) {
        this.coinType = coinType;
        this.oldType = oldType;
        this.decimals = decimals;
        this.isGo = isGo;
        this.goAddressCount = goAddressCount;
        this.supportWIFAndHex = supportWIFAndHex;
        this.sigHash = sigHash;
        this.newUploadSize = newUploadSize;
        this.importUploadSize = importUploadSize;
        this.needInternal = needInternal;
    }

    /**
     * The coin of that name, in any case; null when there is none.
     */
    public static CoinTypeUtils getByName(String name) {
        // Checked before trim(), which would otherwise throw on null.
        if (name == null) {
            return null;
        }
        for (CoinTypeUtils coin : values()) {
            // Surrounding whitespace and case are ignored, so " eth " finds ETH. Names are unique,
            // so the first match is the only one.
            if (coin.name().equalsIgnoreCase(name.trim())) {
                return coin;
            }
        }
        return null;
    }

    /**
     * A token's chain is its daddy (main coin); a main coin has an empty daddy.
     */
    public static CoinTypeUtils getByName(String type, String daddy) {
        // TextUtils.isEmpty treats null and "" alike. getByName("USDT", "ETH") gives ETH, and
        // getByName("ETH", null) gives ETH. An unknown daddy gives null even when type is known.
        return getByName(TextUtils.isEmpty(daddy) ? type : daddy);
    }

    public static boolean hasMainCoin(String mainCoinName) {
        return getByName(mainCoinName) != null;
    }

    /**
     * Unlike getByName, this does not trim. A null name gives false because equalsIgnoreCase(null)
     * is false, and " BTC" gives false although getByName finds BTC.
     */
    private static boolean is(CoinTypeUtils coin, String name) {
        return coin.name().equalsIgnoreCase(name);
    }

    public static boolean isOneAddress(String name) {
        CoinTypeUtils coin = getByName(name);
        return coin != null && coin.goAddressCount == 1;
    }

    public static boolean isTwoAddress(String name) {
        CoinTypeUtils coin = getByName(name);
        return coin != null && coin.goAddressCount == 2;
    }

    public static boolean isHundredAddress(String name) {
        CoinTypeUtils coin = getByName(name);
        return coin != null && coin.goAddressCount == 100;
    }

    /**
     * Also true for USDT, which shares coinType 0.
     */
    public static boolean isBTC(int coinType) { return coinType == BTC.coinType; }
    public static boolean isBTC(String name) { return is(BTC, name); }
    public static boolean isUSDT(String name) { return is(USDT, name); }
    public static boolean isBCH(String name) { return is(BCH, name); }
    public static boolean isBTG(String name) { return is(BTG, name); }
    public static boolean isETH(int coinType) { return coinType == ETH.coinType; }
    public static boolean isETH(String name) { return is(ETH, name); }
    public static boolean isETC(int coinType) { return coinType == ETC.coinType; }
    public static boolean isETC(String name) { return is(ETC, name); }
    public static boolean isHT(int coinType) { return coinType == HT.coinType; }
    public static boolean isHT(String name) { return is(HT, name); }
    public static boolean isBNB(int coinType) { return coinType == BNB.coinType; }
    public static boolean isBNB(String name) { return is(BNB, name); }
    public static boolean isTOMO(int coinType) { return coinType == TOMO.coinType; }
    public static boolean isTOMO(String name) { return is(TOMO, name); }
    public static boolean isTRX(int coinType) { return coinType == TRX.coinType; }
    public static boolean isTRX(String name) { return is(TRX, name); }
    public static boolean isEOS(int coinType) { return coinType == EOS.coinType; }
    public static boolean isEOS(String name) { return is(EOS, name); }
    public static boolean isVEX(int coinType) { return coinType == VEX.coinType; }
    public static boolean isVEX(String name) { return is(VEX, name); }
    public static boolean isONT(int coinType) { return coinType == ONT.coinType; }
    public static boolean isONT(String name) { return is(ONT, name); }
    public static boolean isONG(String name) { return is(ONG, name); }
    public static boolean isDOT(int coinType) { return coinType == DOT.coinType; }
    public static boolean isDOT(String name) { return is(DOT, name); }
    public static boolean isKSM(int coinType) { return coinType == KSM.coinType; }
    public static boolean isKSM(String name) { return is(KSM, name); }
    public static boolean isKAR(int coinType) { return coinType == KAR.coinType; }
    public static boolean isKAR(String name) { return is(KAR, name); }
    public static boolean isFIL(int coinType) { return coinType == FIL.coinType; }
    public static boolean isFIL(String name) { return is(FIL, name); }
    public static boolean isXWC(int coinType) { return coinType == XWC.coinType; }
    public static boolean isXWC(String name) { return is(XWC, name); }
}
