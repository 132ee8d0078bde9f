/*
 * Holds the coin list in one lazily created instance. loadCoinsFromAssets fills it from the
 * coin.json asset, and findCoinByName and toAccountCoin then search it by name. The swap lookups
 * do not use that list: getSwapCoins re-parses the "swap_cache" string from SpUtils on every call.
 * findByShowName and findSwapCoinByName therefore see whatever was last cached there, and they
 * return null when nothing is cached.
 */
package wallet.gem.com.gem.wallet.model;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.quarefen.hdaccount.core.AccountCoin;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.changelly.bean.ChangellyCoinsBean;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.wallet.bean.ATCoinBeanList;

public class CoinCatalog {


    private List<ATCoinBean> coins = new ArrayList<>();

    private CoinCatalog() {
    }

    /**
     * Lazy singleton holder. Creation happens under a lock on CoinCatalog.class, so two threads
     * making the first call concurrently still get a single instance.
     */
    public static class CoinCatalogHolder {

        private static CoinCatalog instance;

        public static CoinCatalog getInstance() {
            synchronized (CoinCatalog.class) {
                if (instance == null) instance = new CoinCatalog();
            }
            return instance;
        }
    }

    /**
     * Reads coin.json line by line and joins the lines without separators before parsing the
     * result as one JSON document. The list is cleared only after parsing succeeds. On an
     * IOException the stack trace is printed and the previous contents stay in place.
     */
    public void loadCoinsFromAssets() {
        StringBuilder coinStrings = new StringBuilder();
        try {
            AssetManager assetManager = GEMApplication.Companion.getAppContext().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open("coin.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                coinStrings.append(line);
            }
            ATCoinBeanList coinBeans = new Gson().fromJson(coinStrings.toString(), ATCoinBeanList.class);
            // Clearing before addAll makes repeated loads replace the list instead of appending
            // duplicates. Callers keep the same list object across reloads.
            coins.clear();
            coins.addAll(coinBeans.getList());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The coins read from coin.json; empty until loadCoinsFromAssets ran. */
    public List<ATCoinBean> getCoins() {
        return coins;
    }

    /**
     * Finds the first cached swap coin whose show name equals name, ignoring case. It returns null
     * when the swap cache is empty or nothing matches.
     */
    public ATCoinBean findByShowName(String name) {
        List<ATCoinBean> swapCoins = getSwapCoins();
        if (swapCoins != null && !swapCoins.isEmpty()) {
            ATCoinBean changellyByName = null;
            for (ATCoinBean coin : swapCoins) {
                if (name.equalsIgnoreCase(coin.getShowName())) {
                    changellyByName = coin;
                    break;
                }
            }
            if (changellyByName == null) return null;
            else {
                return changellyByName;
            }
        }
        return null;
    }

    /**
     * Matches by comparing upper-cased names, so "btc" and "BTC" find the same entry. It returns
     * null when the catalog is still empty, for example before loadCoinsFromAssets, or when
     * coinName is empty.
     */
    public ATCoinBean findCoinByName(String coinName) {
        if (coins.size() > 0 && !TextUtils.isEmpty(coinName)) {
            for (ATCoinBean coin : coins) {
                if (coin.getName().toUpperCase().equals(coinName.toUpperCase())) {
                    return coin;
                }
            }
        }
        return null;
    }

    /**
     * Finds the coin the same way findCoinByName does, then builds an AccountCoin from the
     * lower-cased name, the coin's int type and a sub-chain number picked from the requested name.
     * For example, "BCH" lower-cases to "bch" and yields subChain 1. Any name not listed in the
     * switch yields 0. The result is null under the same conditions as findCoinByName.
     */
    public AccountCoin toAccountCoin(String coinName) {
        if (coins.size() > 0 && !TextUtils.isEmpty(coinName)) {
            for (ATCoinBean coin : coins) {
                if (coin.getName().toUpperCase().equals(coinName.toUpperCase())) {
                    int subChain = 0;
                    switch (coinName.toLowerCase()) {
                        case "bch":
                            subChain = 1;
                            break;
                        case "btg":
                            subChain = 2;
                            break;
                        case "bcd":
                            subChain = 3;
                            break;
                        case "sbtc":
                            subChain = 4;
                            break;
                        default:
                            subChain = 0;
                    }

                    return new AccountCoin(coin.getName().toLowerCase(),
                            coin.getTypeInt(), subChain);
                }
            }
        }
        return null;
    }

    public List<ATCoinBean> getSwapCoins() {
        // An empty or missing "swap_cache" string gives null, not an empty list. Callers therefore
        // check for both cases.
        String string = SpUtils.getString("swap_cache", "");
        if (!TextUtils.isEmpty(string)) {
            ChangellyCoinsBean coinsBeans = new Gson().fromJson(string, ChangellyCoinsBean.class);
            return coinsBeans.getChangellyAndSwft();
        }
        return null;
    }

    /**
     * Same search as findByShowName, but it compares against each coin's name instead of its show
     * name.
     */
    public ATCoinBean findSwapCoinByName(String changeNow) {
        List<ATCoinBean> list = getSwapCoins();
        if (list != null && !list.isEmpty()) {
            ATCoinBean changellyByName = null;
            for (ATCoinBean atDigitCoin : list) {
                if (changeNow.equalsIgnoreCase(atDigitCoin.getName())) {
                    changellyByName = atDigitCoin;
                    break;
                }
            }
            if (changellyByName == null) return null;
            else {
                return changellyByName;
            }
        }
        return null;
    }


}
