/*
 * Thin layer over OntAccountDao that exposes wallet records by wallet id. It also keeps a few
 * settings in SpUtils: the current wallet id, a counter for default wallet names and a backup
 * flag. Per-coin derivation indexes are stored as a JSON array of CoinIndexBean, and the methods
 * parse and rewrite that whole array. Receive addresses are resolved through
 * getCoinAddrByWalletId, which picks a coin type and lookup name, then getAddress, which combines
 * the coin index from getCoinIndexByWalletId with the address type, then getExternalAddr.
 * getAddressSortedByAmountIndex builds the address-switch list by merging balances supplied by the
 * caller with the first few stored addresses.
 */
package wallet.gem.com.gem.wallet.model;

import android.text.TextUtils;

import com.quarefen.hdaccount.ChainConstants;
import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.bean.EtcAddressInfo;
import com.quarefen.hdaccount.bean.SingleWalletBody;
import com.quarefen.hdaccount.core.HDAccount;
import com.quarefen.hdaccount.utils.CryptoUtils;
import com.quarefen.hdaccount.utils.HashUtils;
import com.quarefen.hdaccount.utils.LogUtils;
import com.github.ontio.sdk.wallet.ONTAccount;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import wallet.gem.com.atoken.R;
import wallet.gem.com.gem.assets.bean.ATCoinBean;
import wallet.gem.com.gem.db.OntAccountDao;
import wallet.gem.com.gem.eos.db.EosAccountDBHelper;
import wallet.gem.com.gem.service.AtokenWalletAssetsStore;
import wallet.gem.com.gem.utils.AddressUploader;
import wallet.gem.com.gem.utils.CoinFilters;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.utils.ToastUtils;
import wallet.gem.com.gem.utils.WalletImportHelper;
import wallet.gem.com.gem.wallet.bean.AddressSwitchBean;
import wallet.gem.com.gem.wallet.bean.CoinIndexBean;

/**
 * Entry point for wallet records. Most methods act on the current wallet, whose id is kept in
 * SpUtils under "sp_wallet_id" rather than in the wallet table.
 */
public class ManagerWalletDBHelper implements Serializable {

    /**
     * Lazy singleton holder. Creation is synchronized on ManagerWalletDBHelper.class, so
     * concurrent first calls produce one instance.
     */
    public static class ManagerWalletDBHelperHolder {

        private static ManagerWalletDBHelper instance;

        public static ManagerWalletDBHelper getInstance() {
            synchronized (ManagerWalletDBHelper.class) {
                if (instance == null) instance = new ManagerWalletDBHelper();
            }
            return instance;
        }
    }

    private ManagerWalletDBHelper() {
    }

    public List<String> queryAllWalletName() {
        return OntAccountDao.getInstance().listWalletNames();
    }

    public List<String> queryAllWalletId() {
        return OntAccountDao.getInstance().listWalletIds();
    }

    public HDAccount.MultiWalletModel queryWalletDataById(String walletId) {
        return OntAccountDao.getInstance().getMultiWalletModel(walletId);
    }

    /**
     * Resolves the coin type with CoinTypeUtils.getByName on the upper-cased name and always uses
     * chain.coinType, never oldType. The lookup runs against the current wallet.
     */
    public int getCoinIndexByWalletId(String coinName) {
        CoinTypeUtils chain = CoinTypeUtils.getByName(coinName.toUpperCase());
        return getCoinIndexByWalletId(coinName, chain.coinType, getCurrentWalletId());
    }

    /**
     * Parses the stored JSON array; a null string or null parse result becomes an empty list. An
     * entry with a variable matches when its name equals coinName, ignoring case, and the variable
     * equals coinType as a string. An entry without a variable matches when the enum's oldType
     * equals coinType. The first match wins, and the fallback is 0. Example: {coinName "abc",
     * variable "5", coinIndex 2} gives 2 for ("ABC", 5, id) and 0 for ("ABC", 6, id).
     */
    public int getCoinIndexByWalletId(String coinName, int coinType, String walletIdOrKey) {
        String jsonStr = queryWlletCoinIndexById(walletIdOrKey);
        CoinIndexBean[] coinIndexBeans = new Gson().fromJson(jsonStr, CoinIndexBean[].class);
        List<CoinIndexBean> coinIndexBeanList = Arrays.asList(coinIndexBeans == null ? new CoinIndexBean[0] : coinIndexBeans);

        int coinIndex = 0;
        for (CoinIndexBean bean : coinIndexBeanList) {
            if (!TextUtils.isEmpty(bean.getVariable())) {
                if (bean.getCoinName().toUpperCase().equals(coinName.toUpperCase())
                        && bean.getVariable().equals("" + coinType)) {
                    coinIndex = bean.getCoinIndex();
                    break;
                }
            } else {
                if (bean.getCoinName().toUpperCase().equals(coinName.toUpperCase())
                        && CoinTypeUtils.valueOf(bean.getCoinName().toUpperCase()).oldType == coinType) {
                    coinIndex = bean.getCoinIndex();
                    break;
                }
            }
        }
        return coinIndex;
    }

    public String queryWalletNameById(String walletId) {
        return OntAccountDao.getInstance().getWalletName(walletId);
    }

    public String queryWalletSeedById(String walletId) {
        return OntAccountDao.getInstance().getWalletSeed(walletId);
    }

    public String queryWalletRandomSeedById(String walletId) {
        return OntAccountDao.getInstance().getRandomSeed(walletId);
    }

    public String queryWlletCoinIndexById(String walletId) {
        return OntAccountDao.getInstance().getCoinIndex(walletId);
    }

    /**
     * Counts the leading items whose index is at most index and stops at the first larger one. The
     * result is the insertion position that keeps an ascending list sorted, with equal indexes
     * placed after existing ones. Example: indexes [0, 2, 5] give position 2 for index 2 and
     * position 3 for index 6. The list must already be sorted ascending.
     */
    public int getInsertIndex(int index, List<AddressSwitchBean> list) {
        int cutIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            if (index >= list.get(i).getIndex()) {
                cutIndex++;
                continue;
            }
            break;
        }
        return cutIndex;
    }

    /**
     * 更新手机号码
     */
    public void updateWalletPhone(String phone) {
        OntAccountDao.getInstance().setPhone(getCurrentWalletId(), phone);
    }

    /**
     * 获取当前钱包的资产数据
     */
    public String queryMainWalletAssetsById() {
        return OntAccountDao.getInstance().getAssets(getCurrentWalletId());
    }

    /**
     * 更新钱包数据
     */
    public void updateWalletAssets(String walletId, String assets) {
        // Times only the setAssets write so the log shows how long the store took.
        long time = System.currentTimeMillis();
        OntAccountDao.getInstance().setAssets(walletId, assets);
        LogUtils.log("updateWalletAssets", "耗时:" + (System.currentTimeMillis() - time));
    }

    /**
     * Only advances the "auto wallet name id" counter; getDefaultWalletName builds the name from
     * that counter. Calling this after using a default name makes the next default name carry the
     * next suffix.
     */
    public void setDefaultWalletName() {
        int i = SpUtils.getInt("auto wallet name id", 0);
        SpUtils.putInt("auto wallet name id", i + 1);
    }

    public void updateWalletId(String oldWalletId, String newWalletId) {
        OntAccountDao.getInstance().updateWalletId(oldWalletId, newWalletId);
    }

    public void updateWalletName(String walletId, String walletName) {
        OntAccountDao.getInstance().setWalletName(walletId, walletName);
        // Runs after the rename is stored, so the refresh reads the new name.
        AtokenWalletAssetsStore.INSTANCE.refresh();
    }

    /**
     * Rewrites the whole coin-index array of the current wallet. The bean is mutated in place and
     * Arrays.asList is backed by the parsed array, so toJson writes the change. The first bean
     * with that name is updated whatever its variable is. coinName is compared exactly as given
     * against the upper-cased stored name, so only an upper-case argument can match. If nothing
     * matches, the array is saved back unchanged.
     */
    public void updateWalletCoinIndex(String coinName, int index) {
        String coinIndexJson = queryWlletCoinIndexById(getCurrentWalletId());
        CoinIndexBean[] parsedBeans = new Gson().fromJson(coinIndexJson, CoinIndexBean[].class);
        List<CoinIndexBean> coinIndexBeans = Arrays.asList(parsedBeans == null ? new CoinIndexBean[0] : parsedBeans);
        for (CoinIndexBean bean : coinIndexBeans) {
            if (bean.getCoinName().toUpperCase().equals(coinName)) {
                bean.setCoinIndex(index);
                break;
            }
        }

        String jsonStr = new Gson().toJson(coinIndexBeans);
        OntAccountDao.getInstance().setCoinIndex(getCurrentWalletId(), jsonStr);
    }

    /**
     * Writes to the same assets field that updateWalletAssets and queryMainWalletAssetsById use,
     * but always for the current wallet.
     */
    public void updateHomeDataCache(List<ATCoinBean> coinBeans) {
        String dataStr = new Gson().toJson(coinBeans);
        OntAccountDao.getInstance().setAssets(getCurrentWalletId(), dataStr);
    }

    public void updateWalletMnemonic(String walletId) {
        OntAccountDao.getInstance().markMnemonicSaved(walletId);
    }

    public boolean isBackups(String walletId) {
        return OntAccountDao.getInstance().isMnemonicSaved(walletId);
    }

    /**
     * Changes which wallet every current-wallet method here operates on.
     */
    public void setCurrentWalletId(String walletId) {
        SpUtils.putString("sp_wallet_id", walletId);
    }

    public String getCurrentWalletId() {
        return SpUtils.getString("sp_wallet_id", "");
    }

    /**
     * Reads a separate "sp_wallet_id_tem" key, which no method here writes.
     */
    public String getCurrentWalletIdTem() {
        return SpUtils.getString("sp_wallet_id_tem", "");
    }

    public boolean isRepeatWalletName(String walletName) {
        return OntAccountDao.getInstance().existsWalletName(walletName);
    }

    public boolean isWalletSingle(String walletId) {
        return OntAccountDao.getInstance().isSingleWallet(walletId);
    }

    public SingleWalletBody getWalletSingleInfo(String walletId) {
        return OntAccountDao.getInstance().getSingleWalletBody(walletId);
    }

    public boolean isCurrentWalletSingle() {
        return isWalletSingle(getCurrentWalletId());
    }

    public String getCurrentWalletSingleCoin() {
        return getWalletSingleCoin(getCurrentWalletId());
    }

    public SingleWalletBody getCurrentWalletInfo() {
        return getWalletSingleInfo(getCurrentWalletId());
    }

    public SingleWalletBody getCurrentWalletSingleInfo(String password) {
        return getWalletSingleInfo(getCurrentWalletId(), password);
    }

    /**
     * Returns the DAO's body with its private key filled in by decrypting the stored key. The
     * decryption key is HashUtils.digest of the password. The wallet must exist as a single-coin
     * wallet, since the body is used without a null check.
     */
    public SingleWalletBody getWalletSingleInfo(String walletId, String password) {
        SingleWalletBody singleWalletBody = OntAccountDao.getInstance().getSingleWalletBody(walletId);
        singleWalletBody.setPrivateKey(CryptoUtils.decrypt(HashUtils.digest(password), singleWalletBody.getKey()));
        return singleWalletBody;
    }

    public boolean isExistAddress(String coinName, String walletId, String address) {
        String coin = getWalletSingleCoin(walletId);
        // Passes the wallet's single coin together with the requested coinName, so the DAO check
        // covers both.
        return OntAccountDao.getInstance().existsAddress(address, walletId, coin, coinName);
    }

    public String getWalletSingleCoin(String walletId) {
        return OntAccountDao.getInstance().getSingleCoin(walletId);
    }

    /**
     * Only non-empty BTG addresses go through toggleAddressPrefix. Every other address, and an
     * empty BTG address, is returned unchanged.
     */
    public String convertAddress(String coinName, String address) {
        if (coinName.equalsIgnoreCase("btg") && !TextUtils.isEmpty(address)) {
            return WalletImportHelper.toggleAddressPrefix(address);
        }
        return address;
    }

    /**
     * 查看币种是否有地址
     */
    public boolean hasCoinAddress(String coinName) {
        // ONT and ONG only ask whether any ONT account row exists at all, with no wallet id. Other
        // coins count addresses by the coin type from getByName and the name, also without a
        // wallet id.
        if (CoinTypeUtils.isONT(coinName) || CoinTypeUtils.isONG(coinName)) {
            return OntAccountDao.getInstance().count() > 0;
        } else {
            int coinType;
            coinType = CoinTypeUtils.getByName(coinName).coinType;

            return OntAccountDao.getInstance().countAddressesByAccount(coinType, coinName) > 0;
        }
    }

    public boolean hasCoinAddressByWalletId(String walletId, String coinName) {
        if (CoinTypeUtils.isONT(coinName) || CoinTypeUtils.isONG(coinName)) {
            return OntAccountDao.getInstance().countOntAccounts(walletId, coinName) > 0;
        } else {
            return OntAccountDao.getInstance().countAddressesInWallet(walletId, coinName) > 0;
        }
    }

    public String getCurrentAddressByName(String coinName, String daddy) {
        return getCoinAddrByWalletId(coinName, daddy, ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId());
    }

    public String getCurrentAddressByName(String coinName) {
        // The daddy value comes from CoinCatalog, so this returns "" for a coin not in the
        // catalog. That includes every coin before loadCoinsFromAssets has run.
        ATCoinBean atCoinBean = CoinCatalog.CoinCatalogHolder.getInstance().findCoinByName(coinName);
        if (atCoinBean != null) {
            return getCurrentAddressByName(coinName, atCoinBean.getDaddy());
        }

        return "";
    }

    /**
     * coinName is replaced with CoinFilters.preferNonEmpty(coinName, daddy), then upper-cased. An
     * empty result returns "", and so does any name that is not a CoinTypeUtils constant, because
     * valueOf's IllegalArgumentException is caught. Every branch except EOS/VEX passes the address
     * through lastSegmentAfterAt before returning it.
     */
    public String getCoinAddrByWalletId(String coinName, String daddy, String walletIdOrKey) {
        coinName = CoinFilters.preferNonEmpty(coinName, daddy);
        if (TextUtils.isEmpty(coinName)) {
            return "";
        }
        coinName = coinName.toUpperCase();

        CoinTypeUtils cointype = null;
        try {
            cointype = CoinTypeUtils.valueOf(coinName);
        } catch (IllegalArgumentException e) {
            return "";
        }

        switch (cointype) {
            case EOS:
            case VEX:
                // EOS and VEX return the main account name from EosAccountDBHelper, or "" when
                // there is none.
                String mainAccount = EosAccountDBHelper.getInstance().getMainAccount(walletIdOrKey, cointype.name());
                return mainAccount == null ? "" : mainAccount;
            case ONT:
            case ONG:
                ONTAccount ontAddress = OntAccountDao.getInstance().getOntAccount(walletIdOrKey);
                // A missing ONT account gives "" before lastSegmentAfterAt is applied.
                String address = ontAddress != null ? ontAddress.address : "";
                address = AddressUploader.lastSegmentAfterAt(address);
                return address;
            case BCH:
            case ETC:
                EtcAddressInfo etcAddressInfo = OntAccountDao.getInstance().getHdAddressVersion(walletIdOrKey, coinName);
                int addressCoinType;
                // 单币钱包尚未分配地址时，保存新的 coinType 并使用它
                if (isWalletSingle(walletIdOrKey) && etcAddressInfo == null) {
                    // Stores the new coin type as the wallet's HD account id, then records an
                    // address version of 2 with the flag true for this coin.
                    OntAccountDao.getInstance().updateHdAccountId(walletIdOrKey, cointype.coinType);
                    OntAccountDao.getInstance().insertAddressVersion(walletIdOrKey, coinName, 2, true);
                    addressCoinType = cointype.coinType;
                } else {
                    // 未激活时使用旧的 coinType，即标准 eth / btc 地址
                    addressCoinType = etcAddressInfo != null && etcAddressInfo.isActive() ? cointype.coinType
                            : cointype.oldType;
                    // When the old type is chosen, a type of 60 switches the lookup name to ETH
                    // and 0 switches it to BTC. The coin index and address are then read under
                    // that chain's name.
                    if (addressCoinType == 60) {
                        coinName = CoinTypeUtils.ETH.name();
                    }
                    if (addressCoinType == 0) {
                        coinName = CoinTypeUtils.BTC.name();
                    }
                }
                // daddy is passed as getAddress's second argument, the one named coinName there.
                String addressBTC = getAddress(coinName, daddy, addressCoinType, walletIdOrKey);
                String lastSegmentAfterAt;

                lastSegmentAfterAt = AddressUploader.lastSegmentAfterAt(addressBTC);
                return lastSegmentAfterAt;
            default:
                // Every other coin uses its current coinType, with no version record involved.
                String addressDefault = getAddress(coinName, daddy, cointype.coinType, walletIdOrKey);
                String lastSegmentAfterAt2;

                lastSegmentAfterAt2 = AddressUploader.lastSegmentAfterAt(addressDefault);
                return lastSegmentAfterAt2;
        }
    }

    /**
     * 按币种索引取外部地址；BTC 使用钱包的地址类型，daddy 为 BTC 时索引固定为 0
     */
    private String getAddress(String cointype, String coinName, int coinType, String walletId) {
        // From the call sites, the parameter named cointype holds the coin name and the one named
        // coinName holds daddy. The index is looked up for the exact coinType passed in.
        int coinIndex = ManagerWalletDBHelperHolder.getInstance().getCoinIndexByWalletId(cointype, coinType, walletId);
        int addressType = 0;
        if (CoinTypeUtils.isBTC(cointype)) {
            addressType = OntAccountDao.getInstance().getCurrentAddressType(walletId);
        }
        if (CoinTypeUtils.isBTC(coinName)) {
            coinIndex = 0;
        }
        // Passes walletId as the wallet and the coin name as the last argument, walletIdOrKey.
        return ManagerWalletDBHelperHolder.getInstance().getExternalAddr(coinType, coinIndex, walletId, addressType, cointype);
    }

    /**
     * The overloads without a walletId use the current wallet id. The overloads without a type
     * pass 0.
     */
    public String getExternalAddr(int coinType, int coinIndex, String walletIdOrKey) {
        return OntAccountDao.getInstance().getAddressOfType(coinType, coinIndex, getCurrentWalletId(), 0, walletIdOrKey);
    }

    public String getExternalAddr(int coinType, int coinIndex, int type, String walletIdOrKey) {
        return OntAccountDao.getInstance().getAddressOfType(coinType, coinIndex, getCurrentWalletId(), type, walletIdOrKey);
    }

    public String getExternalAddr(int coinType, int coinIndex, String walletId, String walletIdOrKey) {
        return OntAccountDao.getInstance().getAddressOfType(coinType, coinIndex, walletId, 0, walletIdOrKey);
    }

    public String getExternalAddr(int coinType, int coinIndex, String walletId, int type, String walletIdOrKey) {
        return OntAccountDao.getInstance().getAddressOfType(coinType, coinIndex, walletId, type, walletIdOrKey);
    }

    /**
     * Builds one entry at index 0 for each chain in ChainConstants.COIN_TYPES, with variable set
     * to its coinType. A second entry is added for oldType when the two differ. Example: a chain
     * with coinType 5 and oldType 3 produces entries with variables "5" and "3".
     * getCoinIndexByWalletId can then match whichever type is asked for.
     */
    public String createDefaultCoinIndexJson() {
        List<CoinIndexBean> coinIndexBeanList = new ArrayList<>();

        for (CoinTypeUtils chain : ChainConstants.COIN_TYPES) {
            CoinIndexBean bean = new CoinIndexBean();
            bean.setCoinName(chain.name());
            bean.setCoinIndex(0);
            bean.setVariable(chain.coinType + "");
            coinIndexBeanList.add(bean);
            if (chain.coinType != chain.oldType) {
                CoinIndexBean oldBean = new CoinIndexBean();
                oldBean.setCoinName(chain.name());
                oldBean.setCoinIndex(0);
                oldBean.setVariable(chain.oldType + "");
                coinIndexBeanList.add(oldBean);
            }

        }
        return new Gson().toJson(coinIndexBeanList);
    }

    /**
     * Builds the type-0 list. For BTC only, it then appends the separately built type-1 list, so
     * each half is sorted on its own and the type-0 entries come first.
     */
    public ArrayList<AddressSwitchBean> getAddressSortedByAmountIndex(String coinName, String walletId, Map<String, String> map) {
        int coinType = CoinTypeUtils.getByName(coinName).coinType;
        ArrayList<AddressSwitchBean> addressSwitchBeans = getAddressSortedByAmountIndex(coinType, walletId, map, 0, coinName);

        int changeCoinType = coinType;

        if ("btc".equalsIgnoreCase(coinName)) {

            ArrayList<AddressSwitchBean> changeaddressSwitchBeans = getAddressSortedByAmountIndex(changeCoinType, walletId, map, 1, coinName);
            addressSwitchBeans.addAll(changeaddressSwitchBeans);
        }
        return addressSwitchBeans;
    }

    /**
     * Puts every stored address that appears as a key in map first, with its value, flagged true
     * and sorted by index. It then appends, sorted by index, those of the first three stored
     * addresses that are not already listed, each with "0" and flagged false. Example: a map
     * address at index 7 and first addresses 0, 1 and 2 give [7, 0, 1, 2]. If the map address is
     * index 1 instead, the result is [1, 0, 2].
     */
    public ArrayList<AddressSwitchBean> getAddressSortedByAmountIndex(int coinType, String walletId,
                                                                      Map<String, String> map, int type, String coinNmae) {
        ArrayList<AddressSwitchBean> addressSwitchBeans = new ArrayList<>();
        List<AddressSwitchBean> midArraySwitchBeans = new ArrayList<>();
        List<HDAccount.HDAccountAddress> externalAddresses = getAllExternalAddr(coinType, walletId, type, coinNmae);

        int ListSize = 3;

        // Caps the slice at three, or at the list size when fewer exist, so subList stays in
        // range.
        if (externalAddresses.size() < 3) {
            ListSize = externalAddresses.size();
        }

        List<HDAccount.HDAccountAddress> subCoins = externalAddresses.subList(0, ListSize);

        List<String> lastSegmentAddress = new ArrayList<>();
        // Keys are compared with lastSegmentAfterAt of each stored address. A key matching no
        // address is skipped, and the break keeps only the first matching address per key.
        if (map != null) {
            for (String key : map.keySet()) {
                for (int i = 0; i < externalAddresses.size(); i++) {
                    if (key.equals(AddressUploader.lastSegmentAfterAt(externalAddresses.get(i).getAddress()))) {
                        AddressSwitchBean addressSwitchBean = new AddressSwitchBean(key, externalAddresses.get(i).getIndex(), map.get(key), true, externalAddresses.get(i).getAddressType());
                        addressSwitchBeans.add(getInsertIndex(addressSwitchBean.getIndex(), addressSwitchBeans), addressSwitchBean);
                        lastSegmentAddress.add(key);
                        break;
                    }
                }
            }
        }
        for (int i = 0; i < subCoins.size(); i++) {
            String address = AddressUploader.lastSegmentAfterAt(subCoins.get(i).getAddress());
            // lastSegmentAddress collects everything already added, so an address from the map is
            // not listed again as a zero-balance entry.
            if (!lastSegmentAddress.contains(address)) {
                AddressSwitchBean addressSwitchBean = new AddressSwitchBean(address, subCoins.get(i).getIndex(), "0", false, subCoins.get(i).getAddressType());
                midArraySwitchBeans.add(getInsertIndex(addressSwitchBean.getIndex(), midArraySwitchBeans), addressSwitchBean);
                lastSegmentAddress.add(address);
            }
        }
        addressSwitchBeans.addAll(midArraySwitchBeans);
        return addressSwitchBeans;
    }

    public List<HDAccount.HDAccountAddress> getAllExternalAddr(int coinType, String walletId, int type, String coinNmae) {
        return OntAccountDao.getInstance().listAddressesOfType(coinType, walletId, type, coinNmae);
    }

    public void updateWalletPasswordSeed(String userId, String pwdSeed) {
        OntAccountDao.getInstance().setPasswordSeed(userId, pwdSeed);
    }

    public String getPasswordSeed(String id) {
        return OntAccountDao.getInstance().getPasswordSeed(id);
    }

    /**
     * Takes the seed first and the id second, unlike updateWalletPasswordSeed, and passes them to
     * the DAO id first.
     */
    public void updateWalletRandomSeed(String randomSeed, String userId) {
        OntAccountDao.getInstance().setRandomSeed(userId, randomSeed);
    }

    public String getRandomSeed(String id) {
        return OntAccountDao.getInstance().getRandomSeed(id);
    }

    public void updateWalletSeed(String seed, String userid) {
        OntAccountDao.getInstance().setWalletSeed(userid, seed);
    }

    /**
     * Stores the address type on the current wallet; getAddress reads it for BTC.
     */
    public void updateWalletAddressType(int addressType) {
        OntAccountDao.getInstance().setCurrentAddressType(getCurrentWalletId(), addressType);
    }

    public void setCurrentWalletBackupState(boolean isBackedup) {
        // This flag lives in SpUtils and is separate from the per-wallet state set by
        // updateWalletMnemonic and read by isBackups.
        SpUtils.putBoolean("sp_mnemonic_saved", isBackedup);
    }

    public String getMnemonicLanguage(String id) {
        return OntAccountDao.getInstance().getMnemonicLanguage(id);
    }

    public void updateWalletSingleKey(String key, String userid) {
        OntAccountDao.getInstance().setSingleKey(userid, key);
    }

    /**
     * With the counter at 0, returns the localized default name as is. A counter of n above 0
     * appends "-n", so 2 gives "<default name>-2".
     */
    public String getDefaultWalletName() {
        int i = SpUtils.getInt("auto wallet name id", 0);
        String name = ToastUtils.getLocalizedResources().getString(R.string.default_wallet_name_en);
        if(i > 0) {
            name = ToastUtils.getLocalizedResources().getString(R.string.default_wallet_name_en) + "-" + i;
        }

        return name;
    }

}
