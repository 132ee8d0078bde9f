/*
 * Keeps per-wallet EOS account records in storage reached through OntAccountDao, with one row per
 * wallet id and coin type. Each row holds a main account name, a numeric account state stored as
 * text, and an account list stored as a JSON array of EosAccountListBean. The bean readers parse
 * that JSON with Gson and search by account name; the bean updaters change one field of the first
 * matching entry and write the whole array back. Overloads without a wallet id resolve the current
 * wallet through ManagerWalletDBHelper at call time. The duplicate checks scan every wallet id and
 * return the name of the wallet that already holds a key or main account.
 */
package wallet.gem.com.gem.eos.db;

import android.content.ContentValues;
import android.text.TextUtils;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.core.HDAccount;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wallet.gem.com.gem.db.OntAccountDao;
import wallet.gem.com.gem.eos.serial.EosKeyUtils;
import wallet.gem.com.gem.wallet.model.ManagerWalletDBHelper;

public class EosAccountDBHelper implements Serializable {

    public static final int CREATE = 2;
    public static final int IMPORT_EOS = 3;//eos助词导入
    public static final int IMPORT_ETH = 4;//eth助词导入
    public static final int OWER = 1;
    public static final int ACTIVE = 2;

    public static final int OWER_ACTIVE = 3;

    public static final int MAPING = 1;

    /**
     * Inserts two blank rows for the wallet, one with coin type "EOS" and one with "VEX", so
     * per-coin lookups find a row for either type. Every text column starts as an empty string, so
     * isHaveEosAccount reads false and queryEosAccountState returns -1 until those values are set.
     */
    public void insertInitEosDB(String id) {
        HDAccount.EosAccountDBModel eosAccountDBModel = new HDAccount.EosAccountDBModel();
        eosAccountDBModel.setWallet_id(id);
        eosAccountDBModel.setBalance("");
        eosAccountDBModel.setEos_account_list("");
        eosAccountDBModel.setEos_main_account("");
        eosAccountDBModel.setEos_ower_pub("");
        eosAccountDBModel.setEos_active_pub("");
        eosAccountDBModel.setEos_ower_priv_encry("");
        eosAccountDBModel.setEos_active_priv_encry("");
        eosAccountDBModel.setEos_eth_priv_encry("");
        eosAccountDBModel.setEos_account_state("");
        eosAccountDBModel.setEos_registered_Wallet("");
        eosAccountDBModel.setEos_other("");
        eosAccountDBModel.setCoin_type("EOS");
        OntAccountDao.getInstance().insertEosAccount(eosAccountDBModel);
        HDAccount.EosAccountDBModel eosAccountDBModel1 = new HDAccount.EosAccountDBModel();
        eosAccountDBModel1.setWallet_id(id);
        eosAccountDBModel1.setBalance("");
        eosAccountDBModel1.setEos_account_list("");
        eosAccountDBModel1.setEos_main_account("");
        eosAccountDBModel1.setEos_ower_pub("");
        eosAccountDBModel1.setEos_active_pub("");
        eosAccountDBModel1.setEos_ower_priv_encry("");
        eosAccountDBModel1.setEos_active_priv_encry("");
        eosAccountDBModel1.setEos_eth_priv_encry("");
        eosAccountDBModel1.setEos_account_state("");
        eosAccountDBModel1.setEos_registered_Wallet("");
        eosAccountDBModel1.setEos_other("");
        eosAccountDBModel1.setCoin_type("VEX");
        OntAccountDao.getInstance().insertEosAccount(eosAccountDBModel1);
    }


    /**
     * Builds the values for a blank row but does not insert it; the caller does. A null or empty
     * id yields an empty ContentValues with no columns at all. The keys are raw column names, so
     * they must match the table exactly, including the lowercase "eos_registered_wallet".
     */
    public ContentValues insertOldEosDB(String id, String coinType) {
        ContentValues contentValues = new ContentValues();
        if (!TextUtils.isEmpty(id)) {
            contentValues.put("wallet_id", id);
            contentValues.put("balance", "");
            contentValues.put("eos_account_list", "");
            contentValues.put("eos_main_account", "");
            contentValues.put("eos_ower_pub", "");
            contentValues.put("eos_active_pub", "");
            contentValues.put("eos_ower_priv_encry", "");
            contentValues.put("eos_active_priv_encry", "");
            contentValues.put("eos_eth_priv_encry", "");
            contentValues.put("eos_account_state", "");
            contentValues.put("eos_registered_wallet", "");
            contentValues.put("eos_other", "");
            contentValues.put("coin_type", coinType);
        }
        return contentValues;
    }


    /**
     * Holder idiom: the JVM creates the instance once, when InstanceHolder is first initialised by
     * this call, and class initialisation is thread-safe.
     */
    public static final EosAccountDBHelper getInstance() {
        return InstanceHolder.instance;
    }

    private EosAccountDBHelper() {

    }


    private static class InstanceHolder {
        private final static EosAccountDBHelper instance = new EosAccountDBHelper();
    }

    public boolean isHaveEosAccount(String coinType) {
        return isHaveEosAccount(getWalletId(), coinType);
    }

    /**
     * An account counts as present only when the main account column is non-empty, so the blank
     * rows from insertInitEosDB report false.
     */
    public boolean isHaveEosAccount(String id, String coinType) {
        return !TextUtils.isEmpty(getMainAccount(id, coinType));
    }


    /**
     * Read on every call, so the id-less overloads follow the wallet that is current at that
     * moment rather than one fixed earlier.
     */
    private String getWalletId() {
        return ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().getCurrentWalletId();
    }


    public String getMainAccount(String coinType) {
        return getMainAccount(getWalletId(), coinType);
    }

    public String getMainAccount(String id, String coinType) {
        return OntAccountDao.getInstance().getEosMainAccount(id, coinType);
    }

    public void setMainEosAccount(String account, String coinType) {
        setMainEosAccount(getWalletId(), account, coinType);
    }

    public void setMainEosAccount(String id, String account, String coinType) {
        OntAccountDao.getInstance().setEosMainAccount(id, account, coinType);
    }

    public String queryMainEosActivePublicKey(String coinType) {
        return queryMainEosActivePublicKey(getWalletId(), coinType);
    }

    /**
     * Reads the main account name and the list separately, then returns the active public key of
     * the first entry whose name equals it; null if nothing matches, including when no main
     * account is set. The list column must be non-empty, because getEosAccountList returns null
     * for an empty one and this loop iterates the result directly.
     */
    public String queryMainEosActivePublicKey(String id, String coinType) {
        String publicKey = null;
        String mainAccount = getMainAccount(id, coinType);
        List<EosAccountListBean> eosAccountListBeans = getEosAccountList(id, coinType);
        for (EosAccountListBean eosAccountListBean : eosAccountListBeans) {
            if (eosAccountListBean.getEosAccountName().equals(mainAccount)) {
                publicKey = eosAccountListBean.getActivePublicKey();
                break;
            }
        }
        return publicKey;
    }

    public String queryMainEosOwerPublicKey(String coinType) {
        return queryMainEosOwerPublicKey(getWalletId(), coinType);
    }

    /**
     * Same lookup as queryMainEosActivePublicKey but returns the owner public key; it has the same
     * need for a non-empty list column.
     */
    public String queryMainEosOwerPublicKey(String id, String coinType) {
        String publicKey = null;
        String mainAccount = getMainAccount(id, coinType);
        List<EosAccountListBean> eosAccountListBeans = getEosAccountList(id, coinType);
        for (EosAccountListBean eosAccountListBean : eosAccountListBeans) {
            if (eosAccountListBean.getEosAccountName().equals(mainAccount)) {
                publicKey = eosAccountListBean.getOwrPublicKey();
                break;
            }
        }
        return publicKey;
    }

    /**
     * Moves the rows of one coin type from oldId to newId through the DAO, so later lookups must
     * use newId.
     */
    public void updateWalletId(String oldId, String newId, String coinType) {
        OntAccountDao.getInstance().moveEosAccount(oldId, newId, coinType);
    }

    /**
     * Returns the stored value exactly as updateEosOwerPrivateKey saved it, with no decoding here;
     * null when no entry has that name.
     */
    public String queryEosOwerPrivateKey(String id, String eosAccount, String coinType) {
        String ower = null;
        List<EosAccountListBean> eosAccountListBeans = getEosAccountList(id, coinType);
        for (EosAccountListBean eosAccountListBean : eosAccountListBeans) {
            if (eosAccountListBean.getEosAccountName().equals(eosAccount)) {
                ower = eosAccountListBean.getOwrPrivateKey();
                break;
            }
        }
        return ower;
    }

    public String queryEosActivePrivateKey(String id, String eosAccount, String coinType) {
        String active = null;
        List<EosAccountListBean> eosAccountListBeans = getEosAccountList(id, coinType);
        for (EosAccountListBean eosAccountListBean : eosAccountListBeans) {
            if (eosAccountListBean.getEosAccountName().equals(eosAccount)) {
                active = eosAccountListBean.getActivePrivate();
                break;
            }
        }
        return active;
    }


    /**
     * Overwrites the raw JSON list column; all bean updaters below end here with the full
     * re-serialised array.
     */
    public void updateEosAccountList(String id, String eosAccountList, String coinType) {
        OntAccountDao.getInstance().setEosAccountList(id, eosAccountList, coinType);
    }

    public void buildAccountDataList(List<String> eosAccountLists, String coinType) {
        buildAccountDataList(getWalletId(), eosAccountLists, coinType);
    }

    /**
     * Replaces the whole stored list with new entries that carry only a name, so keys, weights,
     * flags and permission types of any earlier entries are lost. For example, the names
     * ["acct1","acct2"] become two entries whose int fields are 0 and whose other string fields
     * are null; Gson leaves null fields out of the JSON by default. A duplicate name gives two
     * entries, and lookups then always hit the first one.
     */
    public void buildAccountDataList(String id, List<String> eosAccountLists, String coinType) {
        List<EosAccountListBean> list = new ArrayList<>();
        EosAccountListBean eosAccountListBean = null;
        for (String s : eosAccountLists) {
            eosAccountListBean = new EosAccountListBean();
            eosAccountListBean.setEosAccountName(s);
            list.add(eosAccountListBean);
        }
        updateEosAccountList(id, new Gson().toJson(list), coinType);
    }

    public List<EosAccountListBean> getEosAccountList(String coinType) {
        return getEosAccountList(getWalletId(), coinType);
    }


    /**
     * Returns null, not an empty list, when the column is null or empty, and an empty list when
     * Gson parses the text to null. The list from Arrays.asList is fixed-size and backed by the
     * array: set calls and field changes work, which the updaters rely on, but add or remove throw
     * UnsupportedOperationException.
     */
    public List<EosAccountListBean> getEosAccountList(String id, String coinType) {
        Gson gson = new Gson();
        String eosString = queryEosAccountList(id, coinType);
        if (TextUtils.isEmpty(eosString)) {
            return null;
        }
        EosAccountListBean[] eosAccountListBeans = gson.fromJson(eosString, EosAccountListBean[].class);
        List<EosAccountListBean> list = eosAccountListBeans != null ? Arrays.asList(eosAccountListBeans) : new ArrayList<>();
        return list;
    }

    public String queryEosAccountList(String id, String coinType) {
        return OntAccountDao.getInstance().getEosAccountList(id, coinType);
    }

    /**
     * Keyed by wallet id only, with no coin type; it returns whatever listEosAccountJson gives for
     * that wallet.
     */
    public ArrayList<String> queryEosAccountList(String id) {
        return OntAccountDao.getInstance().listEosAccountJson(id);
    }

    public String queryEosActivePublicKey(String eosAccount, String coinType) {
        return queryEosActivePublicKey(getWalletId(), eosAccount, coinType);
    }

    /**
     * Unlike the main-key queries, this checks for a null or empty list first, so a wallet with no
     * stored list returns null instead of iterating.
     */
    public String queryEosActivePublicKey(String id, String eosAccount, String coinType) {
        List<EosAccountListBean> eosAccountListBeans = getEosAccountList(id, coinType);
        if (eosAccountListBeans != null && eosAccountListBeans.size() > 0) {
            for (EosAccountListBean eosAccountListBean : eosAccountListBeans) {
                if (eosAccountListBean.getEosAccountName().equals(eosAccount)) {
                    return eosAccountListBean.getActivePublicKey();
                }
            }
        }
        return null;
    }


    public String queryEosOwerPublicKey(String eosAccount, String coinType) {
        return queryEosOwerPublicKey(getWalletId(), eosAccount, coinType);
    }

    public String queryEosOwerPublicKey(String id, String eosAccount, String coinType) {
        List<EosAccountListBean> eosAccountListBeans = getEosAccountList(id, coinType);
        if (eosAccountListBeans != null && eosAccountListBeans.size() > 0) {
            for (EosAccountListBean eosAccountListBean : eosAccountListBeans) {
                if (eosAccountListBean.getEosAccountName().equals(eosAccount)) {
                    return eosAccountListBean.getOwrPublicKey();
                }
            }
        }
        return null;
    }

    public void updateEosOwerWeight(String eosAccount, int owerWeight, String coinType) {
        updateEosOwerWeight(getWalletId(), eosAccount, owerWeight, coinType);
    }

    /**
     * Read-modify-write: parse the list, change the first entry whose name matches, then serialise
     * the whole array back. If no name matches, the unchanged array is still written. The list
     * column must be non-empty, because a null list from getEosAccountList reaches the loop
     * unchecked. The other update methods below follow the same pattern.
     */
    public void updateEosOwerWeight(String id, String eosAccount, int owerWeight, String coinType) {
        List<EosAccountListBean> eosAccountListBeans = getEosAccountList(id, coinType);
        for (EosAccountListBean eosAccountListBean : eosAccountListBeans) {
            if (eosAccountListBean.getEosAccountName().equals(eosAccount)) {
                eosAccountListBean.setOwerWeight(owerWeight);
                break;
            }
        }
        updateEosAccountList(id, new Gson().toJson(eosAccountListBeans), coinType);
    }

    public void updateEosActiveWeight(String eosAccount, int activeWeight, String coinType) {
        updateEosActiveWeight(getWalletId(), eosAccount, activeWeight, coinType);
    }

    public void updateEosActiveWeight(String id, String eosAccount, int activeWeight, String coinType) {
        List<EosAccountListBean> eosAccountListBeans = getEosAccountList(id, coinType);
        for (EosAccountListBean eosAccountListBean : eosAccountListBeans) {
            if (eosAccountListBean.getEosAccountName().equals(eosAccount)) {
                eosAccountListBean.setActiveWeight(activeWeight);
                break;
            }
        }
        updateEosAccountList(id, new Gson().toJson(eosAccountListBeans), coinType);
    }

    public void updateEosOwerPublicKey(String eosAccount, String owerPublicKey, String coinType) {
        updateEosOwerPublicKey(getWalletId(), eosAccount, owerPublicKey, coinType);
    }

    public void updateEosOwerPublicKey(String id, String eosAccount, String owerPublicKey, String coinType) {
        List<EosAccountListBean> eosAccountListBeans = getEosAccountList(id, coinType);
        for (EosAccountListBean eosAccountListBean : eosAccountListBeans) {
            if (eosAccountListBean.getEosAccountName().equals(eosAccount)) {
                eosAccountListBean.setOwrPublicKey(owerPublicKey);
                break;
            }
        }
        updateEosAccountList(id, new Gson().toJson(eosAccountListBeans), coinType);
    }

    public void updateEosOwerPrivateKey(String eosAccount, String owerPrivateKey, String coinType) {
        updateEosOwerPrivateKey(getWalletId(), eosAccount, owerPrivateKey, coinType);
    }

    public void updateEosOwerPrivateKey(String id, String eosAccount, String owerPrivateKey, String coinType) {
        List<EosAccountListBean> eosAccountListBeans = getEosAccountList(id, coinType);
        for (EosAccountListBean eosAccountListBean : eosAccountListBeans) {
            if (eosAccountListBean.getEosAccountName().equals(eosAccount)) {
                eosAccountListBean.setOwrPrivateKey(owerPrivateKey);
                break;
            }
        }
        updateEosAccountList(id, new Gson().toJson(eosAccountListBeans), coinType);
    }

    public void updateEosActivePublicKey(String eosAccount, String activePublicKey, String coinType) {
        updateEosActivePublicKey(getWalletId(), eosAccount, activePublicKey, coinType);
    }

    public void updateEosActivePublicKey(String id, String eosAccount, String activePublicKey, String coinType) {
        List<EosAccountListBean> eosAccountListBeans = getEosAccountList(id, coinType);
        for (EosAccountListBean eosAccountListBean : eosAccountListBeans) {
            if (eosAccountListBean.getEosAccountName().equals(eosAccount)) {
                eosAccountListBean.setActivePublicKey(activePublicKey);
                break;
            }
        }
        updateEosAccountList(id, new Gson().toJson(eosAccountListBeans), coinType);
    }

    public void updateEosActivePrivateKey(String eosAccount, String activePrivateKey, String coinType) {
        updateEosActivePrivateKey(getWalletId(), eosAccount, activePrivateKey, coinType);
    }

    public void updateEosActivePrivateKey(String id, String eosAccount, String activePrivateKey, String coinType) {
        List<EosAccountListBean> eosAccountListBeans = getEosAccountList(id, coinType);
        for (EosAccountListBean eosAccountListBean : eosAccountListBeans) {
            if (eosAccountListBean.getEosAccountName().equals(eosAccount)) {
                eosAccountListBean.setActivePrivate(activePrivateKey);
                break;
            }
        }
        updateEosAccountList(id, new Gson().toJson(eosAccountListBeans), coinType);
    }

    public void updateEosAccountState(int eosAccountState, String coinType) {
        updateEosAccountState(getWalletId(), eosAccountState, coinType);
    }

    /**
     * Stored as decimal text, e.g. IMPORT_EOS (3) is written as "3" and parsed back by
     * queryEosAccountState.
     */
    public void updateEosAccountState(String id, int eosAccountState, String coinType) {
        OntAccountDao.getInstance().setEosAccountState(id, eosAccountState + "", coinType);
    }

    /**
     * Returns -1 for an empty column, such as a row fresh from insertInitEosDB. Non-numeric text
     * makes Integer.valueOf throw NumberFormatException.
     */
    public int queryEosAccountState(String id, String coinType) {
        String state = OntAccountDao.getInstance().getEosAccountState(id, coinType);
        if (TextUtils.isEmpty(state)) {
            return -1;//数据异常
        } else {
            return Integer.valueOf(state);
        }
    }

    /**
     * No coin type is passed; the removal goes through the DAO's deleteEosAccounts for this wallet
     * id.
     */
    public void deleteEosAccount(String id) {
        OntAccountDao.getInstance().deleteEosAccounts(id);
    }


    public void updateEosAccountIsRegistered(String eosAccount, String coinType) {
        updateEosAccountIsRegistered(getWalletId(), eosAccount, coinType);
    }

    /**
     * Only ever sets the flag to 1; isRegistered treats 1 as registered and any other value as not
     * registered.
     */
    public void updateEosAccountIsRegistered(String id, String eosAccount, String coinType) {
        List<EosAccountListBean> eosAccountListBeans = getEosAccountList(id, coinType);
        for (EosAccountListBean eosAccountListBean : eosAccountListBeans) {
            if (eosAccountListBean.getEosAccountName().equals(eosAccount)) {
                eosAccountListBean.setIsRegistered_Wallet(1);
                break;
            }
        }
        updateEosAccountList(id, new Gson().toJson(eosAccountListBeans), coinType);
    }

    public int queryEosAccountPermissionstype(String eosAccount, String coinType) {
        return queryEosAccountPermissionstype(getWalletId(), eosAccount, coinType);
    }

    /**
     * Returns -1 when there is no list or no entry with that name. A matched entry whose type was
     * never set returns 0, because Gson leaves an absent int field at 0.
     */
    public int queryEosAccountPermissionstype(String id, String eosAccount, String coinType) {
        int permissionstype = -1;
        List<EosAccountListBean> eosAccountListBeans = getEosAccountList(id, coinType);
        if (eosAccountListBeans != null && eosAccountListBeans.size() > 0) {
            for (EosAccountListBean eosAccountListBean : eosAccountListBeans) {
                if (eosAccountListBean.getEosAccountName().equals(eosAccount)) {
                    permissionstype = eosAccountListBean.getPermissionsType();
                    break;
                }
            }
        }
        return permissionstype;
    }

    public void updateAccountPermissionstype(String eosAccount, int permissionstype, String coinType) {
        updateAccountPermissionstype(getWalletId(), eosAccount, permissionstype, coinType);
    }

    public void updateAccountPermissionstype(String id, String eosAccount, int permissionstype, String coinType) {
        List<EosAccountListBean> eosAccountListBeans = getEosAccountList(id, coinType);
        for (EosAccountListBean eosAccountListBean : eosAccountListBeans) {
            if (eosAccountListBean.getEosAccountName().equals(eosAccount)) {
                eosAccountListBean.setPermissionsType(permissionstype);
                break;
            }
        }
        updateEosAccountList(id, new Gson().toJson(eosAccountListBeans), coinType);
    }

    /**
     * True only when a main account is set and the stored state is exactly IMPORT_EOS (3). A
     * missing state gives -1, and CREATE or IMPORT_ETH give false.
     */
    public boolean isImportEosAccount(String id, String coinType) {
        boolean rec = false;
        int state = EosAccountDBHelper.getInstance().queryEosAccountState(id, coinType);
        String mainEosAccount = EosAccountDBHelper.getInstance().getMainAccount(id, coinType);
        if (!TextUtils.isEmpty(mainEosAccount) && state == IMPORT_EOS) {
            rec = true;
        } else {
            rec = false;
        }
        return rec;
    }

    /**
     * Both lookups always run, and an owner-key match takes precedence over an active-key match.
     * The result is a wallet name, not a key. For example, if the owner key is found in wallet "A"
     * and the active key in wallet "B", the method returns "A".
     */
    public String checkPubliceKeyIsExist(String owner, String active, String coinType) {
        String exitOwerPubKey = isExitOwerPubKey(owner, coinType);
        String exitActivePubKey = isExitActivePubKey(active, coinType);
        if (!TextUtils.isEmpty(exitOwerPubKey)) {
            return exitOwerPubKey;
        }
        if (!TextUtils.isEmpty(exitActivePubKey)) {
            return exitActivePubKey;
        }
        return null;
    }

    /**
     * Two passes over all wallets, returning the name of the first wallet that matches. First, the
     * raw JSON list text of every wallet is searched with contains, so a match can sit in any
     * field of any entry and can also be a substring. queryWalletIdByAccountList then maps that
     * JSON text back to its wallet id. Second, if nothing was found, owner is compared for
     * equality with the addresses EosKeyUtils derives for each wallet.
     */
    public String isExitOwerPubKey(String owner, String coinType) {
        if (TextUtils.isEmpty(owner)) {
            return null;
        }
        String walletId = null;
        List<String> eosAccountList = queryAllEosAccountList(coinType);
        if (eosAccountList != null) {
            for (String account : eosAccountList) {
                if (!TextUtils.isEmpty(account) && account.contains(owner)) {
                    walletId = queryWalletIdByAccountList(account, coinType);
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(walletId)) {
            return ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletNameById(walletId);
        }
        List<String> walletIds = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryAllWalletId();
        for (String id : walletIds) {
            String address = EosKeyUtils.getEthAddressForWallet(id);
            String other = EosKeyUtils.getCoinAddress(CoinTypeUtils.getByName(coinType).coinType, id, coinType);
            // Because && binds tighter than ||, this matches when either the non-empty ETH address
            // or the non-empty coin address equals owner.
            if (!TextUtils.isEmpty(address) && owner.equals(address) || !TextUtils.isEmpty(other) && owner.equals(other)) {
                walletId = id;
                break;
            }
        }
        if (!TextUtils.isEmpty(walletId)) {
            return ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletNameById(walletId);
        }
        return null;
    }


    /**
     * Same two passes as isExitOwerPubKey. In the second pass, active is compared only with the
     * active address from EosKeyUtils.getActiveCoinAddress.
     */
    public String isExitActivePubKey(String active, String coinType) {
        if (TextUtils.isEmpty(active)) {
            return null;
        }
        String walletId = null;
        List<String> eosAccountList = queryAllEosAccountList(coinType);
        if (eosAccountList != null) {
            for (String account : eosAccountList) {
                if (!TextUtils.isEmpty(account) && account.contains(active)) {
                    walletId = queryWalletIdByAccountList(account, coinType);
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(walletId)) {
            return ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletNameById(walletId);
        }
        List<String> walletIds = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryAllWalletId();
        for (String id : walletIds) {
            String address = EosKeyUtils.getActiveCoinAddress(CoinTypeUtils.getByName(coinType).coinType, id, coinType);
            if (!TextUtils.isEmpty(address) && address.equals(active)) {
                walletId = id;
                break;
            }
        }
        if (!TextUtils.isEmpty(walletId)) {
            return ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletNameById(walletId);
        }
        return null;
    }


    /**
     * Unlike the key checks, this uses exact equality against each wallet's main account column
     * and returns the first matching wallet's name in queryAllWalletId order.
     */
    public String isExitMainEosAccount(String mainAccount, String coinType) {
        if (TextUtils.isEmpty(mainAccount)) {
            return null;
        }
        String walletId = null;
        List<String> allWallet = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryAllWalletId();
        for (String id : allWallet) {
            String mainAccountFromDb = getMainAccount(id, coinType);
            if (!TextUtils.isEmpty(mainAccountFromDb) && mainAccountFromDb.equals(mainAccount)) {
                walletId = id;
                break;
            }
        }
        if (!TextUtils.isEmpty(walletId)) {
            return ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryWalletNameById(walletId);
        }
        return null;
    }

    /**
     * Looks up the wallet id by the full JSON list text, so the argument must be the stored column
     * value itself, as queryAllEosAccountList returns it.
     */
    public String queryWalletIdByAccountList(String list, String coinType) {
        return OntAccountDao.getInstance().getWalletIdByEosAccountList(list, coinType);
    }

    /**
     * Collects the non-empty list columns of all wallets for one coin type, in queryAllWalletId
     * order; wallets with no list add nothing.
     */
    private List<String> queryAllEosAccountList(String coinType) {
        List<String> strings = new ArrayList<>();
        List<String> allWallet = ManagerWalletDBHelper.ManagerWalletDBHelperHolder.getInstance().queryAllWalletId();
        for (String id : allWallet) {
            String list = queryEosAccountList(id, coinType);
            if (!TextUtils.isEmpty(list)) {
                strings.add(list);
            }
        }
        return strings;
    }

    public boolean isRegistered(String eosAccount, String coinType) {
        return isRegistered(getWalletId(), eosAccount, coinType);
    }

    /**
     * Decides on the first entry whose name matches and does not look further. It returns false
     * when there is no list, no match, or a flag other than 1.
     */
    public boolean isRegistered(String id, String eosAccount, String coinType) {
        List<EosAccountListBean> eosAccountListBeans = getEosAccountList(id, coinType);
        if (eosAccountListBeans != null && !eosAccountListBeans.isEmpty()) {
            for (EosAccountListBean eosAccountListBean : eosAccountListBeans) {
                if (eosAccountListBean.getEosAccountName().equals(eosAccount)) {
                    if (eosAccountListBean.getIsRegistered_Wallet() == 1) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }
}
