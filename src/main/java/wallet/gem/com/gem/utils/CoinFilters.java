/*
 * Classifies ATCoinBean coins by chain and by role, and matches or filters lists of coins. Most
 * checks combine the numeric type from getTypeInt, tested through CoinTypeUtils, with the
 * parent-chain name from getDaddy. An empty daddy marks a chain's own coin, and a non-empty daddy
 * marks a token carried by that chain. isNativeCoin applies this rule to a bean and isSameCoin to
 * a pair of names, and both count USDT on BTC and ONG on ONT as native. The list helpers compare
 * getShowName values through isSameName with case ignored, return new lists without changing their
 * inputs, and return null when a list argument is null.
 */
package wallet.gem.com.gem.utils;

import android.text.TextUtils;

import com.quarefen.hdaccount.CoinTypeUtils;

import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.gem.assets.bean.ATCoinBean;

public class CoinFilters {

    /**
     * Returns the upper-cased parent name when daddy is set, and otherwise the coin's own name.
     * For example, name "usdt" with daddy "eth" gives "ETH", and name "trx" with no daddy gives
     * "TRX". Type 1024 overrides both with "ONG".
     */
    public static String resolveSymbolUpper(int coinTypeInt, String name, String daddy) {
        String symbol = preferNonEmpty(name, daddy);
        if (coinTypeInt == 1024) {
            symbol = "ONG";
        }
        return symbol.toUpperCase();
    }

    /**
     * EOS and VEX coins (main coins and tokens) take their transaction detail from api/txinfo,
     * which reads the account name; every other coin from api/txdetail.
     */
    public static boolean usesTxInfoApi(ATCoinBean coinBean) {
        return CoinTypeUtils.isEOS(coinBean.getTypeInt()) || CoinTypeUtils.isVEX(coinBean.getTypeInt());
    }

    /**
     * Despite the parameter order, the second argument wins. fallback is returned whenever it is
     * non-empty, and primary only when fallback is null or "". So ("usdt", "eth") yields "eth".
     */
    public static String preferNonEmpty(String primary, String fallback) {
        return TextUtils.isEmpty(fallback) ? primary : fallback;
    }

    /** EOS or VEX, the chains with named accounts and CPU/NET/RAM resources, coins and tokens. */
    public static boolean isEosChain(ATCoinBean coinBean) {
        return coinBean != null && (CoinTypeUtils.isEOS(coinBean.getTypeInt()) || CoinTypeUtils.isVEX(coinBean.getTypeInt()));
    }

    /** A token the user added himself by its contract, not one of the listed coins. */
    public static boolean isCustomToken(ATCoinBean coinBean) {
        return coinBean != null && "custom".equalsIgnoreCase(coinBean.getTokenType());
    }

    /** A token of a smart-contract chain (ETH, HT, BNB, TRX), known by its contract address. */
    public static boolean isContractToken(ATCoinBean coinBean) {
        return (isEthToken(coinBean) || isHtToken(coinBean) || isBnbToken(coinBean) || isTrxToken(coinBean))
                && !TextUtils.isEmpty(coinBean.getContractAddr());
    }

    /** A token issued on the BTC chain (Omni, e.g. USDT), known by its currency id. */
    public static boolean isIssuedToken(ATCoinBean coinBean) {
        return coinBean != null && !TextUtils.isEmpty(coinBean.getOmniCurrencyId());
    }

    /** ONG, the second asset held at an ONT address. */
    public static boolean isAssetToken(ATCoinBean coinBean) {
        return coinBean != null && CoinTypeUtils.isONG(coinBean.getName());
    }

    /** Any other coin under a parent chain. */
    public static boolean isSubToken(ATCoinBean coinBean) {
        // This is a plain negation of isNativeCoin, so a null bean also counts as a sub token.
        return !isNativeCoin(coinBean);
    }

    /** ONT: one address holds several assets of the chain. */
    public static boolean isMultiAssetChain(ATCoinBean coinBean) {
        return coinBean != null && CoinTypeUtils.isONT(coinBean.getTypeInt());
    }

    /** The own coin of an account-model chain, whose balance and staking status go by address. */
    public static boolean hasChainAccount(ATCoinBean coinBean) {
        // Tokens are excluded first. So an ETH-type bean with name "usdt" and daddy "eth" returns
        // false, even though its type matches the list below.
        if (!isNativeCoin(coinBean)) {
            return false;
        }
        int type = coinBean.getTypeInt();
        return CoinTypeUtils.isETH(type) || CoinTypeUtils.isETC(type) || CoinTypeUtils.isHT(type) || CoinTypeUtils.isBNB(type)
                || CoinTypeUtils.isTRX(type) || CoinTypeUtils.isTOMO(type) || CoinTypeUtils.isDOT(type) || CoinTypeUtils.isKSM(type)
                || CoinTypeUtils.isKAR(type) || CoinTypeUtils.isFIL(type) || CoinTypeUtils.isXWC(type);
    }

    /** BTC itself: its transfers may have their fee returned. */
    public static boolean supportsFreeFee(ATCoinBean coinBean) {
        return isBtcMainCoin(coinBean);
    }

    /**
     * Applies the same native test as isNativeCoin to raw strings. It is true for ("USDT","BTC"),
     * for ("ETH","") or ("ETH", null), for ("ONG","ONT") and for ("eth","ETH"). It is false for
     * ("DAI","ETH"), and a null name never matches.
     */
    public static boolean isSameCoin(String name, String daddy) {
        if (name == null) {
            return false;
        }
        if (isUsdtBtcPair(name, daddy)) {
            return true;
        }
        if (TextUtils.isEmpty(daddy)) {
            return true;
        }
        if ("ONG".equalsIgnoreCase(name) && "ONT".equalsIgnoreCase(daddy)) {
            return true;
        }
        return name.equalsIgnoreCase(daddy);
    }

    public static boolean isUsdtBtcPair(String name, String daddy) {
        if (name == null) {
            return false;
        }
        // Both comparisons ignore case, and a null daddy is tolerated because the literal is the
        // receiver.
        return "usdt".equalsIgnoreCase(name)
                && "btc".equalsIgnoreCase(daddy);
    }

    /**
     * Has no null guard. Matches a coin whose own type or whose parent name is BTC, ETH or EOS, so
     * tokens on those three chains count as well as the chain coins themselves.
     */
    public static boolean isMainChainCoin(ATCoinBean coinBean) {
        return CoinTypeUtils.isBTC(coinBean.getTypeInt())
                || CoinTypeUtils.isBTC(coinBean.getDaddy())
                || CoinTypeUtils.isETH(coinBean.getTypeInt())
                || CoinTypeUtils.isETH(coinBean.getDaddy())
                || CoinTypeUtils.isEOS(coinBean.getTypeInt())
                || CoinTypeUtils.isEOS(coinBean.getDaddy());
    }

    public static boolean isBnbToken(ATCoinBean coinBean) {
        if (coinBean == null) {
            return false;
        }
        // The chain-token helpers below share this pattern. The type selects the chain, and a
        // non-empty daddy marks a token rather than the chain's own coin.
        return CoinTypeUtils.isBNB(coinBean.getTypeInt()) && !TextUtils.isEmpty(coinBean.getDaddy());
    }

    public static boolean isBtcMainCoin(ATCoinBean coinBean) {
        if (coinBean == null) {
            return false;
        }
        // Needs both typeInt 0 and the name btc, case ignored. A type-0 bean named usdt fails here
        // but passes isBtcOrUsdt.
        return coinBean.getTypeInt() == 0
                && "btc".equalsIgnoreCase(coinBean.getName());
    }

    public static boolean isBtcOrUsdt(ATCoinBean coinBean) {
        if (coinBean == null) {
            return false;
        }
        return coinBean.getTypeInt() == 0
                && ("btc".equalsIgnoreCase(coinBean.getName())
                || "usdt".equalsIgnoreCase(coinBean.getName()));
    }

    public static boolean isDotMainCoin(ATCoinBean coinBean) {
        if (coinBean == null) {
            return false;
        }
        return CoinTypeUtils.isDOT(coinBean.getTypeInt()) && TextUtils.isEmpty(coinBean.getDaddy());
    }

    public static boolean isEosMainCoin(ATCoinBean coinBean) {
        if (coinBean == null) {
            return false;
        }
        return CoinTypeUtils.isEOS(coinBean.getTypeInt()) && TextUtils.isEmpty(coinBean.getDaddy());
    }

    public static boolean isEthToken(ATCoinBean coinBean) {
        if (coinBean == null) {
            return false;
        }
        return CoinTypeUtils.isETH(coinBean.getTypeInt()) && !TextUtils.isEmpty(coinBean.getDaddy());
    }

    public static boolean isEtcCoin(ATCoinBean coinBean) {
        if (coinBean == null) {
            return false;
        }
        // Decided by the coin's name rather than its type, unlike most checks in this class.
        return CoinTypeUtils.isETC(coinBean.getName());
    }

    public static boolean isPureEth(ATCoinBean coinBean) {
        if (coinBean == null) {
            return false;
        }
        // Any ETH-type bean whose name is not ETC passes, including tokens that have a daddy.
        return CoinTypeUtils.isETH(coinBean.getTypeInt())
                && !CoinTypeUtils.isETC(coinBean.getName());
    }

    public static boolean isEosToken(ATCoinBean coinBean) {
        if (coinBean == null) {
            return false;
        }
        return CoinTypeUtils.isEOS(coinBean.getTypeInt()) && !TextUtils.isEmpty(coinBean.getDaddy());
    }

    public static boolean isHtToken(ATCoinBean coinBean) {
        if (coinBean == null) {
            return false;
        }
        return CoinTypeUtils.isHT(coinBean.getTypeInt()) && !TextUtils.isEmpty(coinBean.getDaddy());
    }

    public static boolean isKarMainCoin(ATCoinBean coinBean) {
        if (coinBean == null) {
            return false;
        }
        return CoinTypeUtils.isKAR(coinBean.getTypeInt()) && TextUtils.isEmpty(coinBean.getDaddy());
    }

    public static boolean isKsmMainCoin(ATCoinBean coinBean) {
        if (coinBean == null) {
            return false;
        }
        return CoinTypeUtils.isKSM(coinBean.getTypeInt()) && TextUtils.isEmpty(coinBean.getDaddy());
    }

    public static boolean isNativeCoin(ATCoinBean coinBean) {
        if (coinBean == null) {
            return false;
        }
        if (isUsdtBtcBean(coinBean)) {
            return true;
        }
        if (TextUtils.isEmpty(coinBean.getDaddy())) {
            return true;
        }
        // ONG keeps ONT as its daddy yet still counts as a native coin, matching the rule in
        // isSameCoin.
        if ("ONG".equalsIgnoreCase(coinBean.getName())
                && "ONT".equalsIgnoreCase(coinBean.getDaddy())) {
            return true;
        }
        // A coin whose daddy equals its own name, case ignored, is also native.
        return coinBean.getName().equalsIgnoreCase(coinBean.getDaddy());
    }

    public static boolean isOntMainCoin(ATCoinBean coinBean) {
        if (coinBean == null) {
            return false;
        }
        // Both the numeric type and the getCoinType string must say ONT, and daddy must be empty.
        return CoinTypeUtils.isONT(coinBean.getTypeInt())
                && CoinTypeUtils.isONT(coinBean.getCoinType())
                && TextUtils.isEmpty(coinBean.getDaddy());
    }

    public static boolean isBtcNative(ATCoinBean coinBean) {
        // Performs the same test as isBtcMainCoin but has no null guard, so a null bean throws.
        return coinBean.getTypeInt() == 0
                && "BTC".equalsIgnoreCase(coinBean.getName());
    }

    public static boolean isTrxToken(ATCoinBean coinBean) {
        if (coinBean == null) {
            return false;
        }
        return CoinTypeUtils.isTRX(coinBean.getTypeInt()) && !TextUtils.isEmpty(coinBean.getDaddy());
    }

    public static boolean isUsdtBtcBean(ATCoinBean coinBean) {
        if (coinBean == null) {
            return false;
        }
        return isUsdtBtcPair(coinBean.getName(), coinBean.getDaddy());
    }

    public static boolean isVexMainCoin(ATCoinBean coinBean) {
        if (coinBean == null) {
            return false;
        }
        return CoinTypeUtils.isVEX(coinBean.getTypeInt()) && TextUtils.isEmpty(coinBean.getDaddy());
    }

    /**
     * Keeps, in source order, each source coin whose show name appears in filter. Each lookup
     * scans filter, so the cost is the source size times the filter size. A source coin with an
     * empty show name is never kept, because findCoinByName returns null for an empty name.
     */
    public static List<ATCoinBean> intersectCoins(List<ATCoinBean> source, List<ATCoinBean> filter) {
        if (source == null || filter == null) {
            return null;
        }
        List<ATCoinBean> result = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            ATCoinBean matched = findCoinByName(filter, source.get(i).getShowName());
            if (matched != null) {
                result.add(source.get(i));
            }
        }
        return result;
    }

    public static String getParentName(ATCoinBean coinBean) {
        String daddy = coinBean.getDaddy();
        // Gives the name of the chain a coin belongs to: daddy for a token, and the coin's own
        // name for a chain coin.
        return TextUtils.isEmpty(daddy) ? coinBean.getName() : daddy;
    }

    public static List<ATCoinBean> subtractCoins(List<ATCoinBean> source, List<ATCoinBean> remove) {
        if (source == null || remove == null) {
            return null;
        }
        // Works on a copy and removes by object through List.remove(Object). Each source entry
        // with a name match in remove is dropped from the copy. Entries with an empty show name
        // are never removed.
        List<ATCoinBean> result = new ArrayList<>(source);
        for (int i = 0; i < source.size(); i++) {
            ATCoinBean matched = findCoinByName(remove, source.get(i).getShowName());
            if (matched != null) {
                result.remove(source.get(i));
            }
        }
        return result;
    }

    public static String getDisplaySymbol(ATCoinBean coinBean) {
        return resolveSymbolUpper(coinBean.getTypeInt(), coinBean.getName(), coinBean.getDaddy());
    }

    public static List<ATCoinBean> removeCoinsByName(List<ATCoinBean> coins, String targetName) {
        if (coins == null) {
            return null;
        }
        List<ATCoinBean> result = new ArrayList<>(coins);
        for (int i = 0; i < result.size(); i++) {
            if (isSameName(targetName, result.get(i).getShowName())) {
                // Stepping i back after a removal re-checks the element that shifted into slot i.
                // Without it, two adjacent matches would leave the second one in place.
                result.remove(i);
                i--;
            }
        }
        return result;
    }

    public static ATCoinBean findCoinByName(List<ATCoinBean> coins, String targetName) {
        // An empty target returns null here, even though isSameName would match it to an empty
        // show name.
        if (coins == null || TextUtils.isEmpty(targetName)) {
            return null;
        }
        for (int i = 0; i < coins.size(); i++) {
            if (isSameName(targetName, coins.get(i).getShowName())) {
                return coins.get(i);
            }
        }
        return null;
    }

    /**
     * Uses this key precedence: coinType if set, else daddy, else name, else "". For example, a
     * coin with no coinType and daddy "eth" gives "eth". getCoinKey uses the same precedence.
     */
    public static String getCoinId(ATCoinBean coin) {
        if (coin == null) {
            return "";
        }
        if (!TextUtils.isEmpty(coin.getCoinType())) {
            return coin.getCoinType();
        }
        if (!TextUtils.isEmpty(coin.getDaddy())) {
            return coin.getDaddy();
        }
        if (!TextUtils.isEmpty(coin.getName())) {
            return coin.getName();
        }
        return "";
    }

    /**
     * Case-insensitive equality in which null and "" count as equal. Both empty returns true, and
     * one empty with the other non-empty returns false.
     */
    private static boolean isSameName(String name1, String name2) {
        if (!TextUtils.isEmpty(name1)) {
            return name1.equalsIgnoreCase(name2);
        } else if (!TextUtils.isEmpty(name2)) {
            return name2.equalsIgnoreCase(name1);
        }
        return true;
    }

    public static String getCoinKey(ATCoinBean coin) {
        if (coin == null) {
            return "";
        }
        if (!TextUtils.isEmpty(coin.getCoinType())) {
            return coin.getCoinType();
        }
        if (!TextUtils.isEmpty(coin.getDaddy())) {
            return coin.getDaddy();
        }
        if (!TextUtils.isEmpty(coin.getName())) {
            return coin.getName();
        }
        return "";
    }
}
