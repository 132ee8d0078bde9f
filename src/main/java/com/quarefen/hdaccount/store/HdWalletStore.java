/*
 * Stores wallet data in a SQL database for several coin families: wallet rows, HD addresses in
 * hd_address and the older hd_account_addresses table, Lightning wallets and addresses, ONT
 * accounts, EOS account data and per-coin address-version flags. Reads call query or rawQuery with
 * an anonymous callback. The callback turns each cursor row into a model through the private to...
 * and read... helpers and leaves the result in a local list, a one-element array or one of the
 * class's fields. Most writes get the writable database, call beginTransaction, run one
 * parameterized statement through execute, and call endTransaction. migrateWallets combines both
 * sides, moving the addresses of version-0 wallets into hd_address with one copy per coin name.
 */
package com.quarefen.hdaccount.store;

import android.text.TextUtils;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.bean.EtcAddressInfo;
import com.quarefen.hdaccount.bean.LnHdAddressEntity;
import com.quarefen.hdaccount.bean.LnHdWalletEntity;
import com.quarefen.hdaccount.bean.SingleWalletBody;
import com.quarefen.hdaccount.core.AbstractHD;
import com.quarefen.hdaccount.core.HDAccount;
import com.quarefen.hdaccount.core.Out;
import com.quarefen.hdaccount.db.WalletDao;
import com.quarefen.hdaccount.db.ont.OntAccountStore;
import com.quarefen.hdaccount.db.store.database.DbCursor;
import com.quarefen.hdaccount.db.store.database.DbDatabase;
import com.quarefen.hdaccount.exception.AddressFormatException;
import com.quarefen.hdaccount.utils.AddressDecoder;
import com.github.ontio.sdk.wallet.ONTAccount;
import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base holding the SQL for wallets. The database handle and the query, rawQuery and
 * execute helpers come from SqlHelper, and WalletDao fixes the signatures of the overridden
 * methods. A concrete subclass must implement insertOntAccountRow. Many getters keep their result
 * in instance fields, so two calls running at once on one instance write the same fields.
 */
public abstract class HdWalletStore extends SqlHelper implements WalletDao {

    /**
     * Last value built by getSingleWalletBody; each matching row replaces it, and it is read back
     * after the query returns.
     */
    private SingleWalletBody singleWalletBody;
    /**
     * These fields carry results out of the anonymous callbacks. A Java inner class may assign
     * fields but not the enclosing method's local variables, which is also why the counters below
     * use one-element arrays. Each getter writes its own field and then returns it. For getters
     * that do not reset their field, the value given here is what they return before any row has
     * been read.
     */
    String recommendCoinList = "";
    /**
     * Starts as the text "0". getMnemonicLanguage overwrites it only with a non-null column value.
     */
    String mnemonicLanguage = "0";
    /**
     * Filled from the integer current_address_type column by getCurrentAddressType.
     */
    int currentAddressType = 0;
    String passwordSeed = null;
    String randomSeed = null;
    String walletName = null;
    String walletSeed = null;
    String coinIndex = null;
    /**
     * Set by isSingleWallet. It is true only when single_wallet reads exactly "1".
     */
    private boolean singleWallet = false;
    String singleCoin = "";
    /**
     * getDefaultAddress sets this back to null before each query, so a wallet without a matching
     * row yields null rather than another wallet's address.
     */
    String defaultAddress = null;
    String assets = null;
    /**
     * Starts as an empty model. getMultiWalletModel replaces it with the model built from the
     * matching wallet row.
     */
    HDAccount.MultiWalletModel multiWalletModel = new HDAccount.MultiWalletModel();
    /**
     * isMnemonicSaved writes this only when the column holds exactly "true" or "false".
     */
    boolean mnemonicSaved = false;

    /**
     * Finds hd_address rows for one address string and coin name across all wallets and accounts.
     * The select includes address_type, so the results carry their stored type. The address is
     * bound exactly as given, so a stored "PREFIX@..." value matches only the same prefixed
     * string, even though the returned objects show it stripped.
     */
    @Override
    public List<HDAccount.HDAccountAddress> listAddresses(String address, String coinName) {
        final List<HDAccount.HDAccountAddress> list = new ArrayList<>();
        query("select address,pub,path_type,address_index,is_issued,is_synced,hd_account_id, address_type, coin_name from hd_address where address=? and coin_name =?",
                new String[]{address, coinName},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        // toHdAccountAddress always builds a new object, so every row handed to
                        // the callback ends up in the list.
                        HDAccount.HDAccountAddress address = toHdAccountAddress(cursor);
                        if (address != null) {
                            list.add(address);
                        }
                        return null;
                    }
                });
        return list;
    }

    /**
     * Lists the addresses of one account and coin inside one wallet. This select leaves out
     * address_type, so toHdAccountAddress gives every result address type 0. listAddressesOfType
     * selects that column and filters on it.
     */
    @Override
    public List<HDAccount.HDAccountAddress> listAddressesInWallet(int hdAccountId, String wallet_id, String coinName) {
        final List<HDAccount.HDAccountAddress> list = new ArrayList<>();
        query("select address,pub,path_type,address_index,is_issued,is_synced,hd_account_id, coin_name from hd_address where hd_account_id=? and wallet_id =? and coin_name=?",
                new String[]{Integer.toString(hdAccountId), wallet_id, coinName},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        HDAccount.HDAccountAddress address = toHdAccountAddress(cursor);
                        if (address != null) {
                            list.add(address);
                        }
                        return null;
                    }
                });
        return list;
    }

    /**
     * Counts all rows of hd_account_ont, across every wallet and coin name. countOntAccounts
     * narrows the same count to one wallet and coin. ifnull makes the column a number even with no
     * rows.
     */
    @Override
    public int count() {
        // A one-element array holds the count because the callback cannot assign a local variable
        // of the enclosing method.
        final int[] total = {0};
        rawQuery("select ifnull(count(*),0) count from hd_account_ont",
                new String[]{},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        int index = cursor.getColumnIndex("count");

                        // If the count column is not found, total keeps its starting value 0.
                        if (index != -1) {
                            total[0] = cursor.getInt(index);
                        }
                        return null;
                    }
                });
        return total[0];
    }

    /**
     * Returns the rows that match the account id, the exact address text and the coin name. An
     * empty list means the address is not stored for that account and coin. The select leaves out
     * address_type, so the results carry type 0.
     */
    @Override
    public List<HDAccount.HDAccountAddress> listAddressesByAccountAndAddress(int hdAccountId, String address, String coinName) {
        final List<HDAccount.HDAccountAddress> list = new ArrayList<>();
        query("select address,pub,path_type,address_index,is_issued,is_synced,hd_account_id,coin_name from hd_address where hd_account_id=? and address = ? and coin_name = ?",
                new String[]{Integer.toString(hdAccountId), address, coinName},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        HDAccount.HDAccountAddress address = toHdAccountAddress(cursor);
                        if (address != null) {
                            list.add(address);
                        }
                        return null;
                    }
                });
        return list;
    }

    /**
     * Maps one cursor row to an HDAccountAddress and tolerates missing columns. When
     * getColumnIndex gives -1 the column is skipped and a default is used, so the same mapper
     * serves selects with different column lists, including select * on hd_account_addresses. The
     * defaults are: external root path, index 0, not issued, synced, account 0, address type 0,
     * and null address, key and coin name.
     */
    private HDAccount.HDAccountAddress toHdAccountAddress(DbCursor cursor) {
        AbstractHD.PathType pathType = AbstractHD.PathType.EXTERNAL_ROOT_PATH;

        String address = null;
        int addressIndex = cursor.getColumnIndex("address");

        if (addressIndex != -1) {
            address = cursor.getString(addressIndex);
            // A stored address may carry a prefix joined by '@'. Only the text after the last '@'
            // is kept, so "PREFIX@abc" becomes "abc" and "A@B@c" becomes "c".
            if (address.contains("@")){
                String[] split = address.split("@");
                address = split[split.length - 1];
            }
        }
        byte[] pub = null;
        int pubIndex = cursor.getColumnIndex("pub");

        if (pubIndex != -1) {
            // The pub column holds the key in the text form that AddressDecoder.encode writes in
            // insertAddresses. If decoding throws AddressFormatException, the stack trace is
            // printed and pub stays null, but the row is still returned.
            try {
                pub = AddressDecoder.decode(cursor.getString(pubIndex));
            } catch (AddressFormatException e) {
                e.printStackTrace();
            }
        }

        int pathTypeIndex = cursor.getColumnIndex("path_type");

        if (pathTypeIndex != -1) {
            // The stored integer goes back through AbstractHD.pathTypeOf, the counterpart of the
            // getPathType().getValue() that insertAddresses writes.
            pathType = AbstractHD.pathTypeOf(cursor.getInt(pathTypeIndex));
        }

        int addressIndexIndex = cursor.getColumnIndex("address_index");
        int index = 0;

        if (addressIndexIndex != -1) {
            index = cursor.getInt(addressIndexIndex);
        }

        int is_issuedIndex = cursor.getColumnIndex("is_issued");
        boolean isIssued = false;

        if (is_issuedIndex != -1) {
            // Flags are stored as integers and only 1 counts as true, so 0 or any other number
            // reads as false.
            isIssued = cursor.getInt(is_issuedIndex) == 1;
        }

        int is_syncedIndex = cursor.getColumnIndex("is_synced");
        // Defaults to true, unlike isIssued, so a select without is_synced yields addresses that
        // report as synced.
        boolean isSynced = true;

        if (is_syncedIndex != -1) {
            isSynced = cursor.getInt(is_syncedIndex) == 1;
        }

        int hd_account_idIndex = cursor.getColumnIndex("hd_account_id");
        int hd_account_id = 0;

        if (hd_account_idIndex != -1) {
            hd_account_id = cursor.getInt(hd_account_idIndex);
        }
        int addressTypeIndex = cursor.getColumnIndex("address_type");
        int addressType = 0;
        if (addressTypeIndex != -1) {
            addressType = cursor.getInt(addressTypeIndex);
        }
        String coinName = null;
        int coinIndex = cursor.getColumnIndex("coin_name");
        if (coinIndex != -1) {
            coinName = cursor.getString(coinIndex);
        }
        // The constructor arguments follow the order of the columns read above. The wallet id is
        // not read here, so these objects carry none from the row.
        return new HDAccount.HDAccountAddress(
                address,
                pub,
                pathType,
                index,
                isIssued,
                isSynced,
                hd_account_id,
                addressType,
                coinName
        );
    }

    /**
     * Reads wallet_id from a row whose select must include that column. listWalletIds is the
     * caller.
     */
    private String readWalletId(DbCursor cursor) {
        return cursor.getString(cursor.getColumnIndex("wallet_id"));
    }

    /**
     * Reads the assets text of one wallet. A null column value does not overwrite the assets
     * field, and the method returns that field.
     */
    public String getAssets(String wallet_id) {
        query("select assets from wallet where  wallet_id = ?",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String value = readAssets(cursor);

                        if (value != null) {
                            assets = value;
                        }
                        return null;
                    }
                });
        return assets;
    }

    /**
     * Loads the full wallet row for wallet_id into a MultiWalletModel. An empty or null id returns
     * null before any query runs. When a row matches, the shared multiWalletModel field is
     * replaced by the mapped model and returned. If several rows match, the last one handled wins.
     */
    public HDAccount.MultiWalletModel getMultiWalletModel(String wallet_id) {

        if (TextUtils.isEmpty(wallet_id)) {
            return null;
        }

        final List<HDAccount.MultiWalletModel> list = new ArrayList<>();

        query("select *   from wallet  where wallet_id = ?",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        multiWalletModel = toMultiWalletModel(cursor);
                        return null;
                    }
                });
        return multiWalletModel;
    }

    /**
     * Result holders for the EOS getters below. getEosAccountList, listEosAccountJson,
     * getWalletIdByEosAccountList, getEosAccountState and getEosMainAccount each write one of
     * them.
     */
    String eosAccountList = null;
    ArrayList<String> eosAccountJsonList = null;
    String walletIdByEos = null;
    String eosAccountState = null;
    String eosMainAccount = null;

    /**
     * Builds the full model from a select * row of the wallet table. Each of the thirteen columns
     * is read by name without a -1 check, so the row must contain all of them; both callers use
     * select *. The model gets none of assets, mnemonic_language, recommend_coin_list or the eos
     * columns; the summary mapper and the single-column getters read those.
     */
    private HDAccount.MultiWalletModel toMultiWalletModel(DbCursor cursor) {

        HDAccount.MultiWalletModel walletModel = new HDAccount.MultiWalletModel();

        String wallet_id = cursor.getString(cursor.getColumnIndex("wallet_id"));
        String wallet_name = cursor.getString(cursor.getColumnIndex("wallet_name"));
        String wallet_seed = cursor.getString(cursor.getColumnIndex("wallet_seed"));
        String wallet_random_seed = cursor.getString(cursor.getColumnIndex("wallet_random_seed"));
        String wallet_password_seed = cursor.getString(cursor.getColumnIndex("wallet_password_seed"));
        String wallet_phone = cursor.getString(cursor.getColumnIndex("wallet_phone"));
        String wallet_mnemonic_saved = cursor.getString(cursor.getColumnIndex("wallet_mnemonic_saved"));
        String wallet_coin_index = cursor.getString(cursor.getColumnIndex("wallet_coin_index"));
        // isDefaultWallet and hd_address_version are read as integers, and the other columns are
        // read as text.
        int isDefaultWallet = cursor.getInt(cursor.getColumnIndex("isDefaultWallet"));
        String single_wallet = cursor.getString(cursor.getColumnIndex("single_wallet"));
        String single_coin = cursor.getString(cursor.getColumnIndex("single_coin"));
        String single_key = cursor.getString(cursor.getColumnIndex("single_key"));
        int hd_address_version = cursor.getInt(cursor.getColumnIndex("hd_address_version"));

        walletModel.setWalletId(wallet_id);
        walletModel.setWalletName(wallet_name);
        walletModel.setWallet_seed(wallet_seed);
        walletModel.setWallet_random_seed(wallet_random_seed);
        walletModel.setWallet_password_seed(wallet_password_seed);
        walletModel.setWallet_phone(wallet_phone);
        walletModel.setWallet_mnemonic_saved(wallet_mnemonic_saved);
        walletModel.setWallet_coin_index(wallet_coin_index);
        walletModel.setDefaultWallet(isDefaultWallet);
        walletModel.setSingle_wallet(single_wallet);
        walletModel.setSingle_key(single_key);
        walletModel.setSingle_coin(single_coin);
        // migrateWallets processes only wallets whose value here is 0 and skips every other value.
        walletModel.setHd_address_version(hd_address_version);

        return walletModel;
    }

    /**
     * Returns the address stored for account 0, path type 0, index 0 and is_issued 0 in the given
     * wallet. The four fixed values are bound as the string "0". If several rows match, each one
     * overwrites defaultAddress, and the last one handled is returned.
     */
    public String getDefaultAddress(String wallet_id) {
        defaultAddress = null;
        query("select address from hd_address where  hd_account_id = ? and path_type = ? and  address_index = ? and is_issued = ? and wallet_id = ?",
                new String[]{"0", "0", "0", "0", wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String address = readAddress(cursor);

                        if (address != null) {
                            defaultAddress = address;
                        }
                        return null;
                    }
                });
        return defaultAddress;
    }

    /**
     * Each read helper below fetches one named column as a string. The query that produced the row
     * must have selected that column.
     */
    private String readAssets(DbCursor cursor) {
        return cursor.getString(cursor.getColumnIndex("assets"));
    }

    private String readMnemonicSaved(DbCursor cursor) {
        return cursor.getString(cursor.getColumnIndex("wallet_mnemonic_saved"));
    }

    private String readAddress(DbCursor cursor) {
        return cursor.getString(cursor.getColumnIndex("address"));
    }

    private String readEosAccountList(DbCursor cursor) {
        return cursor.getString(cursor.getColumnIndex("eos_account_list"));
    }

    private String readEosAccountState(DbCursor cursor) {
        return cursor.getString(cursor.getColumnIndex("eos_account_state"));
    }

    private String readEosMainAccount(DbCursor cursor) {
        return cursor.getString(cursor.getColumnIndex("eos_main_account"));
    }

    private String readCoinIndex(DbCursor cursor) {
        return cursor.getString(cursor.getColumnIndex("wallet_coin_index"));
    }

    private String readPasswordSeed(DbCursor cursor) {
        return cursor.getString(cursor.getColumnIndex("wallet_password_seed"));
    }

    private String readSingleCoin(DbCursor cursor) {
        return cursor.getString(cursor.getColumnIndex("single_coin"));
    }

    private String readRandomSeed(DbCursor cursor) {
        return cursor.getString(cursor.getColumnIndex("wallet_random_seed"));
    }

    private String readWalletSeed(DbCursor cursor) {
        return cursor.getString(cursor.getColumnIndex("wallet_seed"));
    }

    private String readWalletIdColumn(DbCursor cursor) {
        return cursor.getString(cursor.getColumnIndex("wallet_id"));
    }

    private String readWalletName(DbCursor cursor) {
        return cursor.getString(cursor.getColumnIndex("wallet_name"));
    }

    private String readWalletNameColumn(DbCursor cursor) {
        return cursor.getString(cursor.getColumnIndex("wallet_name"));
    }

    /**
     * Returns a model that has the wallet name set only when the name is non-empty. The model
     * itself is never null, so existsWalletName counts every matching row.
     */
    private HDAccount.MultiWalletModel toWalletNameModel(DbCursor cursor) {

        HDAccount.MultiWalletModel walletModel = new HDAccount.MultiWalletModel();

        String wallet_name = cursor.getString(cursor.getColumnIndex("wallet_name"));

        if (!TextUtils.isEmpty(wallet_name)) {
            walletModel.setWalletName(wallet_name);
        }

        return walletModel;
    }

    /**
     * Same shape for wallet_id. existsWalletId relies only on how many models are added, not on
     * what they contain.
     */
    private HDAccount.MultiWalletModel toWalletIdModel(DbCursor cursor) {

        HDAccount.MultiWalletModel walletModel = new HDAccount.MultiWalletModel();

        String wallet_id = cursor.getString(cursor.getColumnIndex("wallet_id"));

        if (!TextUtils.isEmpty(wallet_id)) {
            walletModel.setWalletId(wallet_id);
        }

        return walletModel;
    }

    /**
     * Builds the lighter model used for wallet lists: id, name, default flag, assets and the two
     * single-wallet columns. Seeds, keys and hd_address_version are not read, so the models from
     * listMultiWalletModels carry none of them.
     */
    private HDAccount.MultiWalletModel toWalletModelSummary(DbCursor cursor) {

        HDAccount.MultiWalletModel walletModel = new HDAccount.MultiWalletModel();

        String wallet_id = cursor.getString(cursor.getColumnIndex("wallet_id"));
        String wallet_name = cursor.getString(cursor.getColumnIndex("wallet_name"));
        int isDefaultWallet = cursor.getInt(cursor.getColumnIndex("isDefaultWallet"));
        String assets = cursor.getString(cursor.getColumnIndex("assets"));
        String single_wallet = cursor.getString(cursor.getColumnIndex("single_wallet"));
        String single_coin = cursor.getString(cursor.getColumnIndex("single_coin"));

        walletModel.setWalletId(wallet_id);
        walletModel.setWalletName(wallet_name);
        walletModel.setDefaultWallet(isDefaultWallet);
        walletModel.setAssets(assets);
        walletModel.setSingle_wallet(single_wallet);
        walletModel.setSingle_coin(single_coin);

        return walletModel;
    }

    /**
     * Pairs the single_coin and single_key columns and passes them through unchanged, including
     * null or empty values.
     */
    private SingleWalletBody toSingleWalletBody(DbCursor cursor) {

        String single_coin = cursor.getString(cursor.getColumnIndex("single_coin"));
        String single_key = cursor.getString(cursor.getColumnIndex("single_key"));

        return new SingleWalletBody(single_coin, single_key);
    }

    /**
     * Maps one hd_ln_wallet row. Null or empty columns are not passed to the setters, so the
     * entity keeps its own default for them. Any exception during mapping is printed and null is
     * returned, and the list methods leave a null out.
     */
    private LnHdWalletEntity toLnHdWalletEntity(DbCursor cursor) {

        try {
            LnHdWalletEntity lnHdWalletEntity = new LnHdWalletEntity();
            String walletId = cursor.getString(cursor.getColumnIndex("wallet_id"));
            String walletName = cursor.getString(cursor.getColumnIndex("wallet_name"));
            String entropy = cursor.getString(cursor.getColumnIndex("entropy"));
            String seed = cursor.getString(cursor.getColumnIndex("seed"));
            String mnemonicSeed = cursor.getString(cursor.getColumnIndex("mnemonic_seed"));
            String current = cursor.getString(cursor.getColumnIndex("current"));
            String backup = cursor.getString(cursor.getColumnIndex("backup"));
            String encryptWalletId = cursor.getString(cursor.getColumnIndex("encrypt_wallet_id"));
            String isNew = cursor.getString(cursor.getColumnIndex("is_new"));
            String wordsType = cursor.getString(cursor.getColumnIndex("words_type"));
            String remarks = cursor.getString(cursor.getColumnIndex("remarks"));
            String coinType = cursor.getString(cursor.getColumnIndex("coin_type"));

            String encryptedPassword = cursor.getString(cursor.getColumnIndex("encrypted_password"));
            String biometrics = cursor.getString(cursor.getColumnIndex("biometrics"));
            if (!TextUtils.isEmpty(walletId)) {
                lnHdWalletEntity.setWalletId(walletId);
            }
            if (!TextUtils.isEmpty(walletName)) {
                lnHdWalletEntity.setWalletName(walletName);
            }
            if (!TextUtils.isEmpty(entropy)) {
                lnHdWalletEntity.setEntropy(entropy);
            }
            if (!TextUtils.isEmpty(seed)) {
                lnHdWalletEntity.setSeed(seed);
            }
            if (!TextUtils.isEmpty(mnemonicSeed)) {
                lnHdWalletEntity.setMnemonicSeed(mnemonicSeed);
            }
            if (!TextUtils.isEmpty(current)) {
                lnHdWalletEntity.setCurrent(current);
            }
            if (!TextUtils.isEmpty(backup)) {
                lnHdWalletEntity.setBackup(backup);
            }
            if (!TextUtils.isEmpty(encryptWalletId)) {
                lnHdWalletEntity.setEncryptWalletId(encryptWalletId);
            }
            if (!TextUtils.isEmpty(isNew)) {
                lnHdWalletEntity.setNew(isNew);
            }
            if (!TextUtils.isEmpty(wordsType)) {
                lnHdWalletEntity.setWordsType(wordsType);
            }
            if (!TextUtils.isEmpty(remarks)) {
                lnHdWalletEntity.setRemarks(remarks);
            }
            if (!TextUtils.isEmpty(coinType)) {
                lnHdWalletEntity.setCoinType(coinType);
            }
            if (!TextUtils.isEmpty(encryptedPassword)) {
                lnHdWalletEntity.setEncryptedPassword(encryptedPassword);
            }
            if (!TextUtils.isEmpty(biometrics)) {
                lnHdWalletEntity.setBiometrics(biometrics);
            }
            return lnHdWalletEntity;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same pattern for hd_ln_address rows. All eleven columns, including issued, synced and
     * is_segwit, are read as strings, and null or empty values are left unset. On an exception the
     * method returns null.
     */
    private LnHdAddressEntity toLnHdAddressEntity(DbCursor cursor) {
        try {
            LnHdAddressEntity lnHdAddressEntity = new LnHdAddressEntity();
            String walletId = cursor.getString(cursor.getColumnIndex("wallet_id"));
            String coinType = cursor.getString(cursor.getColumnIndex("coin_type"));
            String path = cursor.getString(cursor.getColumnIndex("path"));
            String idx = cursor.getString(cursor.getColumnIndex("idx"));
            String address = cursor.getString(cursor.getColumnIndex("address"));
            String aPublic = cursor.getString(cursor.getColumnIndex("public"));
            String issued = cursor.getString(cursor.getColumnIndex("issued"));
            String synced = cursor.getString(cursor.getColumnIndex("synced"));
            String remarks = cursor.getString(cursor.getColumnIndex("remarks"));
            String isSegwit = cursor.getString(cursor.getColumnIndex("is_segwit"));
            String hostAddr = cursor.getString(cursor.getColumnIndex("host_addr"));
            if (!TextUtils.isEmpty(walletId)) {
                lnHdAddressEntity.setWalletId(walletId);
            }
            if (!TextUtils.isEmpty(coinType)) {
                lnHdAddressEntity.setCoinType(coinType);
            }
            if (!TextUtils.isEmpty(path)) {
                lnHdAddressEntity.setPath(path);
            }
            if (!TextUtils.isEmpty(idx)) {
                lnHdAddressEntity.setIdx(idx);
            }
            if (!TextUtils.isEmpty(address)) {
                lnHdAddressEntity.setAddress(address);
            }
            if (!TextUtils.isEmpty(aPublic)) {
                lnHdAddressEntity.setPublic(aPublic);
            }
            if (!TextUtils.isEmpty(issued)) {
                lnHdAddressEntity.setIssued(issued);
            }
            if (!TextUtils.isEmpty(synced)) {
                lnHdAddressEntity.setSynced(synced);
            }
            if (!TextUtils.isEmpty(remarks)) {
                lnHdAddressEntity.setRemarks(remarks);
            }
            if (!TextUtils.isEmpty(isSegwit)) {
                lnHdAddressEntity.setSegWit(isSegwit);
            }
            if (!TextUtils.isEmpty(hostAddr)) {
                lnHdAddressEntity.setHostAddr(hostAddr);
            }
            return lnHdAddressEntity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes each address as one hd_address row inside a single transaction. Flags become "1" or
     * "0". The key goes through AddressDecoder.encode so toHdAccountAddress can decode it. The
     * address text is stored as given, prefix included. An exception from any row is caught, the
     * transaction is ended, and the exception is not rethrown. An empty list opens and ends a
     * transaction with no rows.
     */
    @Override
    public void insertAddresses(List<HDAccount.HDAccountAddress> list) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();

        try {
            // The ten values follow the column order of the insert, so adding a column means
            // changing both lists together.
            for (HDAccount.HDAccountAddress hdAccountAddress : list) {
                execute(writableDatabase, "insert into hd_address(hd_account_id,path_type,address_index,is_issued,address,pub,is_synced,wallet_id,address_type,coin_name) values(?,?,?,?,?,?,?,?,?,?)",
                        new String[]{
                                Integer.toString(hdAccountAddress.getHdAccountId()),
                                Integer.toString(hdAccountAddress.getPathType().getValue()),
                                Integer.toString(hdAccountAddress.getIndex()),
                                hdAccountAddress.isIssued() ? "1" : "0",
                                hdAccountAddress.getAddress(),
                                AddressDecoder.encode(hdAccountAddress.getPub()),
                                hdAccountAddress.isSyncedComplete() ? "1" : "0",
                                hdAccountAddress.getWallet_id(),
                                Integer.toString(hdAccountAddress.getAddressType()),
                                hdAccountAddress.getCoinName()
                        }
                );
            }
            writableDatabase.endTransaction();
        } catch (Exception e) {
            writableDatabase.endTransaction();
        }
    }

    /**
     * Sets encrypt_wallet_id on the hd_ln_wallet row with the given wallet_id. Like the other
     * single-statement writers, it wraps execute between beginTransaction and endTransaction on
     * the writable database.
     */
    @Override
    public void setLnEncryptWalletId(String walletId, String encryptWalletId) {

        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update hd_ln_wallet set encrypt_wallet_id =? where wallet_id=?", new String[]{
                encryptWalletId, walletId
        });
        writableDatabase.endTransaction();

    }

    /**
     * Removes every hd_ln_address row of the wallet. deleteLnWallet removes the matching
     * hd_ln_wallet row separately.
     */
    @Override
    public void deleteLnAddresses(String walletId) {

        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();

        execute(writableDatabase, " delete from hd_ln_address  where wallet_id = ?",
                new String[]{
                        walletId
                }
        );
        writableDatabase.endTransaction();
    }

    /**
     * Counts all hd_ln_wallet rows regardless of wallet. The result is 0 when the table is empty
     * or the count column is missing.
     */
    @Override
    public int countLnWallets() {

        final int[] total = {0};
        rawQuery("select ifnull(count(*),0) count from hd_ln_wallet ",
                new String[]{},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        int index = cursor.getColumnIndex("count");

                        if (index != -1) {
                            total[0] = cursor.getInt(index);
                        }
                        return null;
                    }
                });
        return total[0];
    }

    /**
     * Inserts one hd_ln_address row. The eleven values come from the entity getters in column
     * order, and isSegWit supplies the text stored in is_segwit.
     */
    @Override
    public void insertLnAddress(LnHdAddressEntity address) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "insert into hd_ln_address(wallet_id,coin_type,path,idx,address,public,issued,synced,remarks,is_segwit,host_addr) values(?,?,?,?,?,?,?,?,?,?,?)",
                new String[]{
                        address.getWalletId(), address.getCoinType(), address.getPath(), address.getIdx(), address.getAddress(),
                        address.getPublic(), address.getIssued(), address.getSynced(), address.getRemarks(), address.isSegWit(), address.getHostAddr()
                });
        writableDatabase.endTransaction();

    }

    /**
     * Inserts one hd_ln_wallet row with fourteen columns. The getter order must match the column
     * list, and isNew supplies the is_new text.
     */
    @Override
    public void insertLnWallet(LnHdWalletEntity entity) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "insert into hd_ln_wallet(wallet_id,wallet_name,entropy,seed,mnemonic_seed,current,backup,encrypt_wallet_id,is_new,words_type,remarks,coin_type,encrypted_password,biometrics) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new String[]{
                        entity.getWalletId(), entity.getWalletName(), entity.getEntropy(), entity.getSeed(), entity.getMnemonicSeed(),
                        entity.getCurrent(), entity.getBackup(), entity.getEncryptWalletId(), entity.isNew(), entity.getWordsType(), entity.getRemarks(), entity.getCoinType(),
                        entity.getEncryptedPassword(), entity.getBiometrics()
                });
        writableDatabase.endTransaction();

    }

    /**
     * Stores an empty encrypted_password for the wallet and sets biometrics to 1. It uses the same
     * statement as setLnEncryptedPassword, but binds "" as the password.
     */
    @Override
    public void clearLnEncryptedPassword(String walletId) {

        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update hd_ln_wallet set encrypted_password =?, biometrics=1  where wallet_id=?", new String[]{
                "", walletId
        });
        writableDatabase.endTransaction();

    }

    /**
     * Returns the hd_ln_wallet rows for one wallet_id. A row whose mapping threw is left out, so
     * the list can be shorter than the number of rows.
     */
    @Override
    public List<LnHdWalletEntity> listLnWalletsById(String walletId) {
        final List<LnHdWalletEntity> lnHdWalletEntities = new ArrayList<>();

        query("select * from hd_ln_wallet where wallet_id=?",
                new String[]{walletId},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        LnHdWalletEntity entity = toLnHdWalletEntity(cursor);
                        if (entity != null) {
                            lnHdWalletEntities.add(entity);
                        }
                        return null;
                    }
                });
        return lnHdWalletEntities;
    }

    /**
     * Returns every Lightning wallet row mapped through toLnHdWalletEntity, in whatever order the
     * query yields them.
     */
    @Override
    public List<LnHdWalletEntity> listLnWallets() {
        final List<LnHdWalletEntity> lnHdWalletEntities = new ArrayList<>();

        query("select * from hd_ln_wallet",
                new String[]{},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        LnHdWalletEntity entity = toLnHdWalletEntity(cursor);
                        if (entity != null) {
                            lnHdWalletEntities.add(entity);
                        }
                        return null;
                    }
                });
        return lnHdWalletEntities;
    }


    /**
     * Returns the hd_ln_address rows of all wallets.
     */
    @Override
    public List<LnHdAddressEntity> listAllLnAddresses() {
        final List<LnHdAddressEntity> lnHdAddressEntities = new ArrayList<>();

        query("select * from hd_ln_address",
                new String[]{},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        LnHdAddressEntity entity = toLnHdAddressEntity(cursor);
                        if (entity != null) {
                            lnHdAddressEntities.add(entity);
                        }
                        return null;
                    }
                });
        return lnHdAddressEntities;

    }

    /**
     * Returns the hd_ln_address rows whose wallet_id equals the argument.
     */
    @Override
    public List<LnHdAddressEntity> listLnAddresses(String walletId) {
        final List<LnHdAddressEntity> lnHdAddressEntities = new ArrayList<>();

        query("select * from hd_ln_address where wallet_id=?",
                new String[]{walletId},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        LnHdAddressEntity entity = toLnHdAddressEntity(cursor);
                        if (entity != null) {
                            lnHdAddressEntities.add(entity);
                        }
                        return null;
                    }
                });
        return lnHdAddressEntities;
    }

    /**
     * Matches the address column exactly. Nothing on this table strips an '@' prefix, either on
     * read or here.
     */
    @Override
    public List<LnHdAddressEntity> listLnAddressesByAddress(String address) {
        final List<LnHdAddressEntity> lnHdAddressEntities = new ArrayList<>();

        query("select * from hd_ln_address where address=?",
                new String[]{address},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        LnHdAddressEntity entity = toLnHdAddressEntity(cursor);
                        if (entity != null) {
                            lnHdAddressEntities.add(entity);
                        }
                        return null;
                    }
                });
        return lnHdAddressEntities;
    }

    /**
     * Stores the encrypted password and sets biometrics to 1 in the same update, so the two
     * columns change together.
     */
    @Override
    public void setLnEncryptedPassword(String walletId, String encryptedPassword) {

        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update hd_ln_wallet set encrypted_password =?, biometrics=1  where wallet_id=?", new String[]{
                encryptedPassword, walletId
        });
        writableDatabase.endTransaction();
    }

    /**
     * Renames the Lightning wallet in hd_ln_wallet only. setWalletName changes the wallet table.
     */
    @Override
    public void setLnWalletName(String walletId, String wallet_name) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update hd_ln_wallet set wallet_name =? where wallet_id=?", new String[]{
                wallet_name, walletId
        });
        writableDatabase.endTransaction();
    }

    /**
     * Removes the hd_ln_wallet row. The wallet's address rows need deleteLnAddresses.
     */
    @Override
    public void deleteLnWallet(String walletId) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, " delete from hd_ln_wallet  where wallet_id = ?",
                new String[]{
                        walletId
                }
        );
        writableDatabase.endTransaction();
    }

    /**
     * Stores the backup text for the Lightning wallet with the given id.
     */
    @Override
    public void setLnWalletBackup(String walletId, String backup) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update hd_ln_wallet set backup =? where wallet_id=?", new String[]{
                backup, walletId
        });
        writableDatabase.endTransaction();
    }

    /**
     * True when at least one wallet row has this wallet_id. Only the number of added models
     * matters, not their content.
     */
    @Override
    public boolean existsWalletId(String walletId) {
        final List<HDAccount.MultiWalletModel> list = new ArrayList<>();
        query("select wallet_id from wallet where  wallet_id = ? ",
                new String[]{walletId},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        HDAccount.MultiWalletModel walletModel = toWalletIdModel(cursor);
                        if (walletModel != null) {
                            list.add(walletModel);
                        }
                        return null;
                    }
                });
        return list.size() > 0;
    }

    /**
     * Runs listAddresses once for each output address with the same coin name and joins the
     * results in output order. Two outputs to the same address add that address twice. An empty
     * output list returns an empty list without querying.
     */
    @Override
    public List<HDAccount.HDAccountAddress> listAddressesForOuts(List<Out> listOut, String coinName) {
        List<HDAccount.HDAccountAddress> listHdAccountAddress = new ArrayList<>();
        for (int j = 0; j < listOut.size(); j++) {
            listHdAccountAddress.addAll(listAddresses(listOut.get(j).getOutAddress(), coinName));
        }
        return listHdAccountAddress;
    }

    /**
     * Removes one coin's rows from hd_address for a wallet and leaves the wallet's other coins in
     * place. deleteHdAddresses removes all of them.
     */
    @Override
    public void deleteCoinAddresses(String walletId, String coinName) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, " delete from hd_address  where wallet_id = ? and coin_name = ?",
                new String[]{
                        walletId, coinName
                }
        );
        writableDatabase.endTransaction();
    }

    /**
     * Lists the wallet_id of every wallet row and skips null values.
     */
    public List<String> listWalletIds() {
        final List<String> result = new ArrayList<>();

        query("select wallet_id from wallet",
                new String[]{},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String walletIds = readWalletId(cursor);

                        if (walletIds != null) {
                            result.add(walletIds);
                        }
                        return null;
                    }
                });
        return result;
    }

    /**
     * Builds full models for all wallets through toMultiWalletModel. migrateWallets starts from
     * this list because it needs hd_address_version and the single-wallet columns.
     */
    public List<HDAccount.MultiWalletModel> listMultiWalletModelsAll() {
        final List<HDAccount.MultiWalletModel> list = new ArrayList<>();

        query("select *  from wallet",
                new String[]{},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        HDAccount.MultiWalletModel walletModel = toMultiWalletModel(cursor);
                        if (walletModel != null) {
                            list.add(walletModel);
                        }

                        return null;
                    }
                });
        return list;
    }

    /**
     * Builds summary models for all wallets. The statement has no placeholders and passes null
     * where the other queries pass an empty array.
     */
    public List<HDAccount.MultiWalletModel> listMultiWalletModels() {
        final List<HDAccount.MultiWalletModel> list = new ArrayList<>();

        query("select *  from  wallet",
                null,
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        HDAccount.MultiWalletModel walletModel = toWalletModelSummary(cursor);
                        if (walletModel != null) {
                            list.add(walletModel);
                        }

                        return null;
                    }
                });
        return list;
    }

    /**
     * Returns the distinct coin names stored in hd_account_ont for a wallet and skips null or
     * empty names. For a wallet migrated by migrateWallets, the ONT path has inserted both ONT and
     * ONG rows.
     */
    public List<String> listCoinNamesOnt(String wallet_id) {

        final List<String> result = new ArrayList<>();

        query("select distinct coin_name from hd_account_ont where wallet_id=?",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String coinNames = cursor.getString(cursor.getColumnIndex("coin_name"));
                        if (!TextUtils.isEmpty(coinNames)) {
                            result.add(coinNames);
                        }

                        return null;
                    }
                });
        return result;
    }

    /**
     * Returns the distinct non-empty coin names among the wallet's hd_address rows. After
     * migration these are the names set by copyAddresses and copyAddressesByType.
     */
    public List<String> listCoinNamesInWallet(String wallet_id) {

        final List<String> result = new ArrayList<>();

        query("select distinct coin_name from hd_address where wallet_id=?",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String coinNames = cursor.getString(cursor.getColumnIndex("coin_name"));
                        if (!TextUtils.isEmpty(coinNames)) {
                            result.add(coinNames);
                        }

                        return null;
                    }
                });
        return result;
    }

    /**
     * Unlike most getters here, the column is assigned without a null check, so a null stored
     * value is returned as null.
     */
    public String getRecommendCoinList(String wallet_id) {
        query("select recommend_coin_list from wallet where  wallet_id = ?",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        recommendCoinList = cursor.getString(cursor.getColumnIndex("recommend_coin_list"));

                        return null;
                    }
                });
        return recommendCoinList;
    }

    /**
     * Overwrites recommend_coin_list for the wallet with the given text.
     */
    public void setRecommendCoinList(String wallet_id, String recommend_coin_list) {

        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update wallet set recommend_coin_list=? where wallet_id=?", new String[]{
                recommend_coin_list, wallet_id
        });
        writableDatabase.endTransaction();
    }

    /**
     * Returns the mnemonic_language text for the wallet. insertWallet stores it from an integer
     * through String.valueOf.
     */
    public String getMnemonicLanguage(String wallet_id) {
        query("select mnemonic_language from wallet where  wallet_id = ?",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String language = readMnemonicLanguage(cursor);

                        if (language != null) {
                            mnemonicLanguage = language;
                        }
                        return null;
                    }
                });
        return mnemonicLanguage;
    }

    private String readMnemonicLanguage(DbCursor cursor) {
        return cursor.getString(cursor.getColumnIndex("mnemonic_language"));
    }

    /**
     * The column holds text, not a number, and markMnemonicSaved writes "true". Only the exact
     * strings "true" and "false" change the result.
     */
    public boolean isMnemonicSaved(String wallet_id) {
        query("select wallet_mnemonic_saved from wallet where  wallet_id = ?",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String isSaved = readMnemonicSaved(cursor);
                        if (isSaved.equals("true")) {
                            mnemonicSaved = true;
                        } else if (isSaved.equals("false")) {
                            mnemonicSaved = false;
                        }
                        return null;
                    }
                });
        return mnemonicSaved;
    }

    /**
     * Writes the literal "true", the value that isMnemonicSaved compares against.
     */
    public void markMnemonicSaved(String wallet_id) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update wallet set wallet_mnemonic_saved=? where wallet_id=?", new String[]{
                "true", wallet_id
        });
        writableDatabase.endTransaction();
    }

    /**
     * Compares with "1".equals, so a null column value gives false instead of throwing.
     * migrateWallets uses the same test on the model.
     */
    public boolean isSingleWallet(String wallet_id) {
        query("select single_wallet from wallet where  wallet_id = ?",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        singleWallet = "1".equals(readSingleWallet(cursor));
                        return null;
                    }
                });
        return singleWallet;
    }

    /**
     * Reads current_address_type as an int. setCurrentAddressType stores it as decimal text
     * through Integer.toString.
     */
    public int getCurrentAddressType(String wallet_id) {
        query("select current_address_type from wallet where wallet_id =?",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        currentAddressType = cursor.getInt(cursor.getColumnIndex("current_address_type"));
                        return null;
                    }
                });
        return currentAddressType;
    }

    public void setCurrentAddressType(String wallet_id, int addressType) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update wallet set current_address_type =? where wallet_id=?", new String[]{
                Integer.toString(addressType), wallet_id
        });
        writableDatabase.endTransaction();
    }


    /**
     * Counts the non-null address values of one coin in one wallet. count(address) skips rows
     * whose address is null, unlike the count(*) used elsewhere. coinName is bound as given, while
     * countAddressesByAccount upper-cases it.
     */
    public int countAddressesInWallet(String wallet_id, String coinName) {
        final int[] total = {0};

        rawQuery("select ifnull(count(address),0) count  from hd_address  where wallet_id=? and coin_name=?",
                new String[]{wallet_id, coinName},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        int index = cursor.getColumnIndex("count");

                        if (index != -1) {
                            total[0] = cursor.getInt(index);
                        }
                        return null;
                    }
                });
        return total[0];
    }

    /**
     * Lists every wallet_name in the wallet table and skips null names.
     */
    public List<String> listWalletNames() {
        final List<String> result = new ArrayList<>();

        query("select wallet_name from  wallet",
                new String[]{},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String walletNames = readWalletNameColumn(cursor);

                        if (walletNames != null) {
                            result.add(walletNames);
                        }
                        return null;
                    }
                });
        return result;
    }

    /**
     * Maps the wallet's hd_account_ont rows to ONTAccount objects; the one-element array carries
     * the result out of the callback. With several rows, such as the ONT and ONG rows that
     * migrateWallets inserts, the last one handled is returned. The result is null when no row
     * matches.
     */
    public ONTAccount getOntAccount(String wallet_id) {
        ONTAccount[] ontAccounts = new ONTAccount[1];
        rawQuery("select * from hd_account_ont where wallet_id=?",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        ONTAccount account = toOntAccount(cursor);
                        ontAccounts[0] = account;
                        return null;
                    }
                });
        return ontAccounts[0];
    }

    /**
     * Removes the wallet's ONT rows by passing a delete statement to rawQuery. The callback
     * ignores its cursor and returns null.
     */
    public void deleteOntAccounts(String walletId) {
        rawQuery("delete from hd_account_ont  where wallet_id =?",
                new String[]{walletId},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        return null;
                    }
                });
    }

    /**
     * Adds the hd_address_version row for one wallet and coin. The coin name is upper-cased, for
     * example "eth" becomes "ETH", and getHdAddressVersion, updateAddressVersion and
     * updateNewAddress upper-case it too, so they match regardless of the caller's case.
     */
    @Override
    public void insertAddressVersion(String walletId, String coinName, int addressVersion, boolean isNewAddress) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "insert into hd_address_version(wallet_id,coin_type,address_version,is_new_address) values(?,?,?,?)",
                new String[]{
                        walletId,
                        coinName.toUpperCase(),
                        Integer.toString(addressVersion),
                        isNewAddress ? "1" : "0",
                }
        );
        writableDatabase.endTransaction();
    }

    /**
     * Returns the mapped row for the wallet and the upper-cased coin, or null when no row exists.
     * With several rows the last one handled wins.
     */
    public EtcAddressInfo getHdAddressVersion(String wallet_id, String coinName) {
        EtcAddressInfo etcAddressInfos[] = new EtcAddressInfo[1];

        query("select * from hd_address_version where  wallet_id =? and coin_type =?",
                new String[]{wallet_id, coinName.toUpperCase()},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        EtcAddressInfo addressInfo = toEtcAddressInfo(cursor);
                        if (addressInfo != null) {
                            etcAddressInfos[0] = addressInfo;
                        }
                        return null;
                    }
                });

        return etcAddressInfos[0];
    }

    /**
     * Replaces address_version for one wallet and upper-cased coin. The integer is written as
     * decimal text.
     */
    public void updateAddressVersion(String walletId, String coinName, int addressVersion) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update hd_address_version set address_version =? where wallet_id=? and coin_type =?",
                new String[]{
                        Integer.toString(addressVersion),
                        walletId,
                        coinName.toUpperCase()
                });
        writableDatabase.endTransaction();
    }

    /**
     * Turns the two integer columns into booleans that are true only for 1. An address_version of
     * 1 gives true, and 0 gives false.
     */
    private EtcAddressInfo toEtcAddressInfo(DbCursor cursor) {
        EtcAddressInfo etcAddressInfo = new EtcAddressInfo();
        String walletId = cursor.getString(cursor.getColumnIndex("wallet_id"));
        String coinType = cursor.getString(cursor.getColumnIndex("coin_type"));
        int addressVersion = cursor.getInt(cursor.getColumnIndex("address_version"));
        int isNewAddress = cursor.getInt(cursor.getColumnIndex("is_new_address"));

        etcAddressInfo.setWalletId(walletId);
        etcAddressInfo.setCoinType(coinType);
        etcAddressInfo.setAddressVersion(addressVersion == 1);
        etcAddressInfo.setNewAddress(isNewAddress == 1);
        return etcAddressInfo;
    }

    /**
     * Writes "1" or "0" into is_new_address for one wallet and upper-cased coin.
     */
    public void updateNewAddress(String walletId, String coinName, boolean isNewAddress) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update hd_address_version set is_new_address =? where wallet_id=? and coin_type =?",
                new String[]{
                        isNewAddress ? "1" : "0",
                        walletId,
                        coinName.toUpperCase()
                });
        writableDatabase.endTransaction();
    }

    /**
     * Sets host_addr on every hd_ln_address row of the wallet. The parameters come in the order
     * hostAddr, then walletId.
     */
    @Override
    public void setLnHostAddr(String hostAddr, String walletId) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update hd_ln_address set host_addr =? where wallet_id=?", new String[]{
                hostAddr, walletId
        });
        writableDatabase.endTransaction();
    }

    /**
     * Counts the hd_account_ont rows of one wallet and coin name. The name is bound as given, for
     * example "ONT" or "ONG" as migrateWallets stores them.
     */
    @Override
    public int countOntAccounts(String walletId, String coinName) {
        final int[] total = {0};
        rawQuery("select ifnull(count(*),0) count from hd_account_ont where wallet_id=? and coin_name=?", new String[]{walletId, coinName},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        int index = cursor.getColumnIndex("count");
                        if (index != -1) {
                            total[0] = cursor.getInt(index);

                        }
                        return null;
                    }
                });
        return total[0];
    }

    /**
     * Reads the older hd_account_addresses table, which migrateWallets copies from. It uses select
     * *, so toHdAccountAddress picks up whatever columns the table has and defaults the rest.
     * migrateWallets passes a coin type number as hdAccountId.
     */
    public List<HDAccount.HDAccountAddress> listHdAccountAddresses(int hdAccountId, String wallet_id) {
        final List<HDAccount.HDAccountAddress> list = new ArrayList<>();

        query("select *from hd_account_addresses where hd_account_id=? and wallet_id =? ",
                new String[]{Integer.toString(hdAccountId), wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        HDAccount.HDAccountAddress address = toHdAccountAddress(cursor);
                        if (address != null) {
                            list.add(address);
                        }
                        return null;
                    }
                });
        return list;
    }

    /**
     * Clones the source addresses under a new coin name and wallet id after filtering by coin.
     * USDT keeps only the external-root address at index 0. BTG, SBTC and BCD keep external-root
     * addresses with index 0 to 19. Any other name keeps every address. For example, 30 external
     * addresses at indexes 0-29 plus 10 others give 1 copy for USDT, 20 for BTG and 40 for BTC.
     * Each copy has its '@' prefix stripped.
     */
    public List<HDAccount.HDAccountAddress> copyAddresses(List<HDAccount.HDAccountAddress> addresses, String coinName, String walletId) {
        List<HDAccount.HDAccountAddress> newAddresses = new ArrayList<>();

        for (HDAccount.HDAccountAddress hdAccountAddress : addresses) {
            // coinName must not be null, and the comparison is case-sensitive, so "usdt" falls
            // through to the last branch and keeps every address.
            if (coinName.equals("USDT")) {
                // The empty branches act as filters: an address is copied only if it passes every
                // test of its coin's branch.
                if (hdAccountAddress.getPathType() != AbstractHD.PathType.EXTERNAL_ROOT_PATH) {
                } else if (hdAccountAddress.getIndex() != 0) {
                } else {
                    HDAccount.HDAccountAddress newAddress = hdAccountAddress.clone();
                    String address = newAddress.getAddress();
                    address = stripAddressPrefix(address);
                    newAddress.setAddress(address);
                    newAddress.setCoinName(coinName);
                    newAddress.setWallet_id(walletId);
                    newAddresses.add(newAddress);
                }
            } else if (coinName.equals("BTG") || coinName.equals("SBTC") || coinName.equals("BCD")) {
                if (hdAccountAddress.getPathType() != AbstractHD.PathType.EXTERNAL_ROOT_PATH) {
                } else if (hdAccountAddress.getIndex() >= 20) {
                } else {
                    HDAccount.HDAccountAddress newAddress = hdAccountAddress.clone();
                    String address = newAddress.getAddress();
                    address = stripAddressPrefix(address);
                    newAddress.setAddress(address);
                    newAddress.setCoinName(coinName);
                    newAddress.setWallet_id(walletId);
                    newAddresses.add(newAddress);
                }
            } else {
                HDAccount.HDAccountAddress newAddress = hdAccountAddress.clone();
                String address = newAddress.getAddress();
                address = stripAddressPrefix(address);
                newAddress.setAddress(address);
                newAddress.setCoinName(coinName);
                newAddress.setWallet_id(walletId);
                newAddresses.add(newAddress);
            }
        }

        return newAddresses;
    }

    /**
     * Moves the addresses of every wallet still on address version 0 from
     * hd_account_addresses into hd_address, one copy per coin, then marks the wallet as version 1.
     */
    public Boolean migrateWallets() {
        // Any exception from any wallet stops the whole loop and returns false. Wallets handled
        // before the failure keep hd_address_version 1, and the rest stay at 0 for the next run. A
        // null single_wallet is treated as a multi-coin wallet.
        try {
            List<HDAccount.MultiWalletModel> multiWalletModels = listMultiWalletModelsAll();
            for (int i = 0; i < multiWalletModels.size(); i++) {
                HDAccount.MultiWalletModel multiWalletModel = multiWalletModels.get(i);
                // Collects every copy for this wallet, so that a single insertAddresses call below
                // writes them all.
                List<HDAccount.HDAccountAddress> newAddresses = new ArrayList<>();
                // Wallets with any non-zero version are skipped, so repeated runs pass over
                // wallets that are already migrated.
                if (multiWalletModel.getHd_address_version() != 0) {
                    continue;
                }
                if ("1".equals(multiWalletModel.getSingle_wallet())) {
                    final int coinType;
                    switch (multiWalletModel.getSingle_coin()) {
                        // ONT addresses are not copied from hd_account_addresses. Instead the
                        // account is loaded through OntAccountStore and saved into hd_account_ont
                        // twice, under ONT and under ONG.
                        case "ONT":
                            ONTAccount account = OntAccountStore.loadAccount(multiWalletModel.walletId);
                            insertOntAccount(account, "ONT");
                            insertOntAccount(account, "ONG");
                            break;
                        default:
                            // The coin type found for the name selects the
                            // hd_account_addresses rows (as hd_account_id), and the copies are
                            // stored under the single_coin name.
                            coinType = CoinTypeUtils.getByName(multiWalletModel.getSingle_coin()).coinType;
                            List<HDAccount.HDAccountAddress> addresses = listHdAccountAddresses(coinType, multiWalletModel.walletId);
                            newAddresses.addAll(copyAddresses(addresses, multiWalletModel.getSingle_coin(), multiWalletModel.walletId));
                            break;
                    }
                } else {
                    // The multi-coin path walks these fourteen coin type numbers in order. Every
                    // number except 1024 is used as hd_account_id when reading
                    // hd_account_addresses.
                    int[] coinTypes = new int[]{0, 60, 61, 194, 195, 88, 1024, 118, 2, 3, 145, 354, 889, 10194};
                    for (int coinType : coinTypes) {
                        switch (coinType) {
                            case 0:
                                // Coin type 0 feeds five coin names from one read. BTC gets every
                                // address, while USDT and the three forks get the filtered copies
                                // that copyAddresses makes.
                                List<HDAccount.HDAccountAddress> btcList = listHdAccountAddresses(0, multiWalletModel.walletId);
                                newAddresses.addAll(copyAddresses(btcList, "BTC", multiWalletModel.walletId));
                                newAddresses.addAll(copyAddresses(btcList, "USDT", multiWalletModel.walletId));
                                newAddresses.addAll(copyAddresses(btcList, "BTG", multiWalletModel.walletId));
                                newAddresses.addAll(copyAddresses(btcList, "SBTC", multiWalletModel.walletId));
                                newAddresses.addAll(copyAddresses(btcList, "BCD", multiWalletModel.walletId));
                                break;
                            case 1024:
                                ONTAccount account = OntAccountStore.loadAccount(multiWalletModel.walletId);
                                insertOntAccount(account, "ONT");
                                insertOntAccount(account, "ONG");
                                break;
                            default:
                                List<HDAccount.HDAccountAddress> addresses = listHdAccountAddresses(coinType, multiWalletModel.walletId);
                                // Any other number gets one copy set, named by
                                // copyAddressesByType.
                                newAddresses.addAll(copyAddressesByType(addresses, coinType, multiWalletModel.walletId));
                                break;
                        }
                    }
                }
                // All copies for the wallet are written first. Only afterwards are the source rows
                // in hd_account_addresses deleted and the version set to 1.
                insertAddresses(newAddresses);
                deleteHdAccountAddresses(multiWalletModel.walletId);
                setHdAddressVersion(multiWalletModel.walletId, 1);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Removes every hd_address row of the wallet, whatever its coin. deleteWallet calls this
     * before it removes the wallet row.
     */
    public void deleteHdAddresses(String walletId) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, " delete from hd_address  where wallet_id = ?",
                new String[]{
                        walletId
                }
        );
        writableDatabase.endTransaction();
    }

    /**
     * Sets hd_account_id to the given number on every row of the wallet in the hd_addresses table.
     */
    public void updateHdAccountId(String walletId, int hdAccountId) {

        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update hd_addresses set hd_account_id =? where wallet_id=? ", new String[]{
                Integer.toString(hdAccountId), walletId
        });
        writableDatabase.endTransaction();
    }

    /**
     * Writes the version as decimal text. migrateWallets passes 1 once a wallet's rows have been
     * moved.
     */
    public void setHdAddressVersion(String wallet_id, int hd_address_version) {

        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update wallet set hd_address_version =? where wallet_id=?", new String[]{
                String.valueOf(hd_address_version), wallet_id
        });
        writableDatabase.endTransaction();
    }

    /**
     * Removes the hd_address_version rows of every coin for the wallet.
     */
    public void deleteHdAddressVersion(String wallet_id) {

        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, " delete from hd_address_version where wallet_id = ?",
                new String[]{
                        wallet_id
                }
        );
        writableDatabase.endTransaction();
    }

    /**
     * Removes the wallet's rows from the older hd_account_addresses table. migrateWallets does
     * this after it has written the copies.
     */
    public void deleteHdAccountAddresses(String walletId) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, " delete from hd_account_addresses where wallet_id= ?",
                new String[]{
                        walletId
                }
        );
        writableDatabase.endTransaction();
    }

    /**
     * Returns the rows for one account, index, wallet and coin. The coin name is bound without
     * changing its case.
     */
    public List<HDAccount.HDAccountAddress> listHdAddresses(int hdAccountId, int addressIndex, String wallet_id, String coinName) {
        final List<HDAccount.HDAccountAddress> list = new ArrayList<>();

        query("select address,pub,path_type,address_index,is_issued,is_synced,hd_account_id,address_type,coin_name from hd_address where hd_account_id=? and address_index=? and wallet_id =? and coin_name =? ",
                new String[]{Integer.toString(hdAccountId), Integer.toString(addressIndex), wallet_id, coinName},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        HDAccount.HDAccountAddress address = toHdAccountAddress(cursor);
                        if (address != null) {
                            list.add(address);
                        }
                        return null;
                    }
                });
        return list;
    }

    /**
     * Returns the first external-root address at the given account and index, or null. A row must
     * pass both the path_type = 0 filter in SQL and the EXTERNAL_ROOT_PATH check after mapping.
     * The coin name is upper-cased before binding.
     */
    public HDAccount.HDAccountAddress getExternalAddress(int hdAccountId, int addressIndex, String wallet_id, String coinName) {
        final List<HDAccount.HDAccountAddress> list = new ArrayList<>();

        query("select address,pub,path_type,address_index,is_issued,is_synced,hd_account_id,address_type, coin_name from hd_address where path_type = 0 and hd_account_id=? and address_index=? and  wallet_id =? and  coin_name =?",
                new String[]{Integer.toString(hdAccountId), Integer.toString(addressIndex), wallet_id, coinName.toUpperCase()},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        HDAccount.HDAccountAddress address = toHdAccountAddress(cursor);
                        if (address != null) {
                            if (address.getPathType() == AbstractHD.PathType.EXTERNAL_ROOT_PATH) {
                                list.add(address);
                            }
                        }
                        return null;
                    }
                });
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Filters in Java rather than SQL. Among the rows for the account, index, wallet and coin,
     * only external-root rows with the requested address type count. The first one's address is
     * returned, already stripped of any prefix by toHdAccountAddress, or an empty string when none
     * matches.
     */
    public String getAddressOfType(int hdAccountId, int addressIndex, String wallet_id, int addressType, String coinName) {
        final List<HDAccount.HDAccountAddress> list = new ArrayList<>();

        query("select address,pub,path_type,address_index,is_issued,is_synced,hd_account_id, address_type, coin_name from hd_address where hd_account_id=? and address_index=? and  wallet_id =? and coin_name =?",
                new String[]{Integer.toString(hdAccountId), Integer.toString(addressIndex), wallet_id, coinName},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        HDAccount.HDAccountAddress address = toHdAccountAddress(cursor);
                        if (address != null) {
                            if (address.getPathType() == AbstractHD.PathType.EXTERNAL_ROOT_PATH) {
                                if (address.getAddressType() == addressType) {
                                    list.add(address);
                                }
                            }
                        }
                        return null;
                    }
                });
        if (list.size() > 0) {
            return list.get(0).getAddress();
        }
        return "";
    }

    /**
     * A non-empty prefix is matched as "PREFIX@address".
     */
    public boolean existsAddress(String address, String wallet_id, String prefix, String coinName) {
        // For example, prefix "eos" with address "abc" is looked up as "EOS@abc", and a null or
        // empty prefix looks up "abc". The match is against the stored text as written, and
        // coinName is bound as given.
        String fullAddress = !TextUtils.isEmpty(prefix) ? prefix.toUpperCase() + "@" + address : address;
        final List<HDAccount.HDAccountAddress> list = new ArrayList<>();

        query("select address,pub,path_type,address_index,is_issued,is_synced,hd_account_id,address_type, coin_name from hd_address where address=? and wallet_id =? and coin_name =?",
                new String[]{fullAddress, wallet_id, coinName},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        HDAccount.HDAccountAddress address = toHdAccountAddress(cursor);
                        if (address != null) {
                            list.add(address);
                        }
                        return null;
                    }
                });
        return list.size() > 0;
    }

    /**
     * Returns every external-root address of the given type for one account, wallet and coin. The
     * type is tested after mapping, so address_type must be in the select, and it is.
     */
    public List<HDAccount.HDAccountAddress> listAddressesOfType(int hdAccountId, String wallet_id, int addressType, String coinName) {
        final List<HDAccount.HDAccountAddress> list = new ArrayList<>();

        query("select address,pub,path_type,address_index,is_issued,is_synced,hd_account_id,address_type, coin_name from hd_address where hd_account_id=? and wallet_id =? and coin_name =?",
                new String[]{Integer.toString(hdAccountId), wallet_id, coinName},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        HDAccount.HDAccountAddress address = toHdAccountAddress(cursor);
                        if (address != null) {
                            if (address.getPathType() == AbstractHD.PathType.EXTERNAL_ROOT_PATH) {
                                if (address.getAddressType() == addressType) {
                                    list.add(address);
                                }
                            }
                        }
                        return null;
                    }
                });
        return list;
    }

    /**
     * Counts the non-null addresses of one account and coin across all wallets. The coin name is
     * upper-cased, so "btc" and "BTC" give the same count.
     */
    public int countAddressesByAccount(int hdAccountId, String coinName) {
        final int[] total = {0};

        rawQuery("select ifnull(count(address),0) count  from hd_address  where hd_account_id=? and coin_name=?",
                new String[]{String.valueOf(hdAccountId), coinName.toUpperCase()},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        int index = cursor.getColumnIndex("count");

                        if (index != -1) {
                            total[0] = cursor.getInt(index);
                        }
                        return null;
                    }
                });
        return total[0];
    }

    /**
     * Maps a coin type number to the name stored on the copies: for example, 60 gives "ETH" and
     * 195 gives "TRX". A number with no case leaves the name as the empty string. Unlike
     * copyAddresses, it copies every address without filtering; each copy has its prefix stripped
     * and its wallet id replaced.
     */
    public List<HDAccount.HDAccountAddress> copyAddressesByType(List<HDAccount.HDAccountAddress> addresses, int coinType, String walletId) {
        List<HDAccount.HDAccountAddress> newAddresses = new ArrayList<>();
        String coinName = "";

        switch (coinType) {
            case 2:
                coinName = "LTC";
                break;
            case 3:
                coinName = "DOGE";
                break;
            case 60:
                coinName = "ETH";
                break;
            case 61:
                coinName = "ETC";
                break;
            case 118:
                coinName = "ATOM";
                break;
            case 145:
                coinName = "BCH";
                break;
            case 354:
                coinName = "DOT";
                break;
            case 889:
                coinName = "TOMO";
                break;
            case 10194:
                coinName = "VEX";
                break;
            case 194:
                coinName = "EOS";
                break;
            case 195:
                coinName = "TRX";
                break;
            default:
                break;
        }
        for (HDAccount.HDAccountAddress address : addresses) {
            HDAccount.HDAccountAddress newAddress = address.clone();
            String address1 = newAddress.getAddress();
            address1 = stripAddressPrefix(address1);
            newAddress.setAddress(address1);
            newAddress.setCoinName(coinName);
            newAddress.setWallet_id(walletId);
            newAddresses.add(newAddress);
        }

        return newAddresses;
    }

    /**
     * Renames the wallet in the wallet table. existsWalletName checks the same column.
     */
    public void setWalletName(String walletId, String name) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update wallet set wallet_name=? where wallet_id=?", new String[]{
                name, walletId
        });
        writableDatabase.endTransaction();

    }

    /**
     * Changes the id only in the wallet table. Rows in hd_address, hd_account_ont, eos_account and
     * the other tables keyed by wallet_id keep the old id; moveEosAccount moves eos_account rows.
     */
    public void updateWalletId(String walletId, String newWalletId) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update wallet set wallet_id=? where wallet_id=?", new String[]{
                newWalletId, walletId
        });
        writableDatabase.endTransaction();
    }

    /**
     * Returns the wallet_name of the given wallet. A null column value leaves the walletName field
     * unchanged.
     */
    public String getWalletName(String wallet_id) {
        query("select wallet_name from wallet where  wallet_id = ?",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String name = readWalletName(cursor);

                        if (name != null) {
                            walletName = name;
                        }
                        return null;
                    }
                });
        return walletName;
    }

    /**
     * Returns wallet_password_seed for the wallet. updateSeeds and updatePasswordAndKey also write
     * this column.
     */
    public String getPasswordSeed(String wallet_id) {
        query("select wallet_password_seed from wallet where  wallet_id = ?",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String walletPasswordSeed = readPasswordSeed(cursor);

                        if (walletPasswordSeed != null) {
                            passwordSeed = walletPasswordSeed;
                        }
                        return null;
                    }
                });
        return passwordSeed;
    }

    /**
     * Overwrites only wallet_password_seed. updateSeeds sets all three seed columns together.
     */
    public void setPasswordSeed(String wallet_id, String wallet_password_seed) {

        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update wallet set wallet_password_seed =? where wallet_id=?", new String[]{
                wallet_password_seed, wallet_id
        });
        writableDatabase.endTransaction();
    }

    /**
     * Returns wallet_random_seed for the wallet. A null column value does not overwrite the
     * randomSeed field.
     */
    public String getRandomSeed(String wallet_id) {
        query("select wallet_random_seed from wallet where  wallet_id = ?",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String walletRandomSeed = readRandomSeed(cursor);

                        if (walletRandomSeed != null) {
                            randomSeed = walletRandomSeed;
                        }
                        return null;
                    }
                });
        return randomSeed;
    }

    /**
     * Stores the phone text in wallet_phone, which toMultiWalletModel copies into the model.
     */
    public void setPhone(String wallet_id, String phone) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update wallet set wallet_phone=? where wallet_id=?", new String[]{
                phone, wallet_id
        });
        writableDatabase.endTransaction();
    }

    /**
     * Overwrites only wallet_random_seed for the wallet.
     */
    public void setRandomSeed(String wallet_id, String wallet_random_seed) {

        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update wallet set wallet_random_seed=? where wallet_id=?", new String[]{
                wallet_random_seed, wallet_id
        });
        writableDatabase.endTransaction();
    }

    /**
     * Stores the assets text that getAssets and toWalletModelSummary read back.
     */
    public void setAssets(String wallet_id, String assets) {

        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update wallet set assets=? where wallet_id=?", new String[]{
                assets, wallet_id
        });
        writableDatabase.endTransaction();
    }

    /**
     * Overwrites only wallet_seed for the wallet.
     */
    public void setWalletSeed(String wallet_id, String wallet_seed) {

        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update wallet set wallet_seed =? where wallet_id=?", new String[]{
                wallet_seed, wallet_id
        });
        writableDatabase.endTransaction();
    }

    /**
     * Sets walletSeed back to null before querying, so a missing row or a null column yields null.
     */
    public String getWalletSeed(String wallet_id) {
        walletSeed = null;
        query("select wallet_seed from wallet where  wallet_id = ?",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String seed = readWalletSeed(cursor);

                        if (seed != null) {
                            walletSeed = seed;
                        }
                        return null;
                    }
                });

        return walletSeed;
    }

    /**
     * Returns wallet_coin_index as text. setCoinIndex writes the same column.
     */
    public String getCoinIndex(String wallet_id) {
        query("select wallet_coin_index from wallet where  wallet_id = ?",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String index = readCoinIndex(cursor);

                        if (index != null) {
                            coinIndex = index;
                        }
                        return null;
                    }
                });

        return coinIndex;
    }

    /**
     * Overwrites wallet_coin_index for the wallet with the given text.
     */
    public void setCoinIndex(String wallet_id, String coin_index) {

        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update wallet set wallet_coin_index =? where wallet_id=?", new String[]{
                coin_index, wallet_id
        });
        writableDatabase.endTransaction();
    }

    /**
     * Inserts one wallet row with twenty-three columns, and the value array must keep the same
     * order as the column list. Integer model fields become text through String.valueOf. The
     * hd_address_version given here decides whether migrateWallets later processes the wallet: 0
     * makes it eligible.
     */
    public void insertWallet(HDAccount.MultiWalletModel multiWalletModel) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();

        execute(writableDatabase, "insert into wallet(wallet_id,wallet_name,wallet_random_seed,wallet_seed,wallet_password_seed,wallet_phone,wallet_mnemonic_saved,wallet_coin_index,isDefaultWallet,assets,eos_account,eos_default_account,eos_seed,eos_ower_pub,eos_active_pub,eos_other,mnemonic_language,single_wallet,single_coin,single_key,current_address_type, recommend_coin_list, hd_address_version) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new String[]{
                        multiWalletModel.getWalletId(),
                        multiWalletModel.getWalletName(),
                        multiWalletModel.getWallet_random_seed(),
                        multiWalletModel.getWallet_seed(),
                        multiWalletModel.getWallet_password_seed(),
                        multiWalletModel.getWallet_phone(),
                        multiWalletModel.getWallet_mnemonic_saved(),
                        multiWalletModel.getWallet_coin_index(),
                        String.valueOf(multiWalletModel.getIsDefaultWallet()),
                        multiWalletModel.getAssets(),
                        multiWalletModel.getEos_account(),
                        multiWalletModel.getEos_default_account(),
                        multiWalletModel.getEos_seed(),
                        multiWalletModel.getEos_ower_pub(),
                        multiWalletModel.getEos_active_pub(),
                        multiWalletModel.getEos_other(),
                        String.valueOf(multiWalletModel.getMnemonic_language()),
                        multiWalletModel.getSingle_wallet(),
                        multiWalletModel.getSingle_coin(),
                        multiWalletModel.getSingle_key(),
                        String.valueOf(multiWalletModel.getCurrent_address_type()),
                        multiWalletModel.getRecommend_coin_list(),
                        String.valueOf(multiWalletModel.getHd_address_version())
                }
        );

        writableDatabase.endTransaction();
    }

    /**
     * Updates wallet_password_seed and single_key in one statement, so both columns change
     * together for the wallet.
     */
    public void updatePasswordAndKey(String wallet_id, String password, String prikey) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update wallet set wallet_password_seed =?, single_key =? where wallet_id=?", new String[]{
                password, prikey, wallet_id
        });
        writableDatabase.endTransaction();
    }

    /**
     * Writes the random, wallet and password seeds in a single update, in that parameter order.
     */
    public void updateSeeds(String wallet_id, String random_seed, String wallet_seed, String password_seed) {

        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update wallet set wallet_random_seed =?, wallet_seed =?,  wallet_password_seed =? where wallet_id=?", new String[]{
                random_seed, wallet_seed, password_seed, wallet_id
        });
        writableDatabase.endTransaction();
    }

    /**
     * Overwrites only single_key. updatePasswordAndKey changes it together with the password seed.
     */
    public void setSingleKey(String wallet_id, String single_key) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update wallet set single_key=? where wallet_id=?", new String[]{
                single_key, wallet_id
        });
        writableDatabase.endTransaction();
    }

    /**
     * Sets singleCoin back to the empty string first, so a wallet with no row or a null
     * single_coin yields "". It uses select *, but only single_coin is read.
     */
    public String getSingleCoin(String wallet_id) {
        singleCoin = "";
        query("select * from wallet where  wallet_id = ?",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String coin = readSingleCoin(cursor);

                        if (coin != null) {
                            singleCoin = coin;
                        }
                        return null;
                    }
                });
        return singleCoin;
    }

    /**
     * Returns the single coin and key of the wallet through toSingleWalletBody. The result is kept
     * in the singleWalletBody field.
     */
    public SingleWalletBody getSingleWalletBody(String wallet_id) {
        query("select * from wallet where  wallet_id = ?",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        singleWalletBody = toSingleWalletBody(cursor);
                        return null;
                    }
                });
        return singleWalletBody;
    }

    /**
     * Unpacks the ONTAccount fields into saveOntAccount. migrateWallets calls this with the same
     * account under two coin names.
     */
    public void insertOntAccount(ONTAccount account, String coinName) {
        saveOntAccount(account.address, account.walletId, account.key, account.encAlg, account.salt, account.hash, account.publicKey, account.signatureScheme, coinName);
    }


    /**
     * Strips any '@' prefix from the address, then hands the insert to the subclass inside one
     * transaction. It returns the id from insertOntAccountRow, or -1 if that throws. The
     * transaction is ended on both paths.
     */
    @Override
    public int saveOntAccount(String address, String walletId, String key, String encAlg, String salt, String hash, String publicKey, String signatureScheme, String coinName) {
        int id = 0;
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            id = insertOntAccountRow(writableDatabase, stripAddressPrefix(address), walletId, key, encAlg, salt, hash, publicKey, signatureScheme, coinName);
            writableDatabase.endTransaction();
        } catch (Exception e) {
            writableDatabase.endTransaction();
            return -1;
        }
        return id;
    }

    /**
     * Drops everything up to and including the last '@'.
     */
    private String stripAddressPrefix(String address) {
        // Java's split drops trailing empty strings, so "A@B@c" gives "c" and "c@" also gives "c".
        if (address.contains("@")) {
            String[] split = address.split("@");
            address = split[split.length - 1];
        }
        return address;
    }

    /**
     * Subclasses perform the actual insert on the handle passed in, which already has a
     * transaction open, and return the new row's id. saveOntAccount treats any exception from here
     * as failure.
     */
    protected abstract int insertOntAccountRow(DbDatabase db, String address, String walletId, String key, String encAlg, String salt, String hash, String publicKey, String signatureScheme, String coinName);

    /**
     * Each column falls back to the empty string when it is absent from the row.
     */
    private ONTAccount toOntAccount(DbCursor cursor) {

        String address = "";
        int addressIndex = cursor.getColumnIndex("address");

        if (addressIndex != -1) {
            address = cursor.getString(addressIndex);
        }

        String walletIdString = "";
        int walletIdIndex = cursor.getColumnIndex("wallet_id");

        if (walletIdIndex != -1) {
            walletIdString = cursor.getString(walletIdIndex);
        }

        String keyString = "";
        int keyIndex = cursor.getColumnIndex("key");

        if (keyIndex != -1) {
            keyString = cursor.getString(keyIndex);
        }

        String encAlg = "";
        int encAlgIndex = cursor.getColumnIndex("enc_alg");

        if (encAlgIndex != -1) {
            encAlg = cursor.getString(encAlgIndex);
        }

        String salt = "";
        int saltIndex = cursor.getColumnIndex("salt");

        if (saltIndex != -1) {
            salt = cursor.getString(saltIndex);
        }

        String hash = "";
        int hashIndex = cursor.getColumnIndex("hash");

        if (hashIndex != -1) {
            hash = cursor.getString(hashIndex);
        }
        String publicKey = "";
        int publicKeyIndex = cursor.getColumnIndex("public_key");

        if (publicKeyIndex != -1) {
            publicKey = cursor.getString(publicKeyIndex);
        }
        String sigSch = "";
        int sigSchIndex = cursor.getColumnIndex("signature_scheme");

        if (sigSchIndex != -1) {
            sigSch = cursor.getString(sigSchIndex);
        }
        // The constructor takes walletId before address, the reverse of the order the columns are
        // read above.
        return new ONTAccount(walletIdString, address, keyString, encAlg, salt, hash, publicKey, sigSch);
    }

    /**
     * Inserts one eos_account row with thirteen values. coin_type is upper-cased, and most EOS
     * getters and setters below upper-case their argument the same way before matching.
     */
    public void insertEosAccount(HDAccount.EosAccountDBModel eosAccountModel) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();

        execute(writableDatabase, "insert into  eos_account ( wallet_id,balance,eos_account_list,eos_main_account,eos_ower_pub,eos_active_pub,eos_ower_priv_encry,eos_active_priv_encry,eos_eth_priv_encry,eos_account_state,eos_registered_wallet,eos_other, coin_type) values(?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new String[]{
                        eosAccountModel.getWallet_id(),
                        eosAccountModel.getBalance(),
                        eosAccountModel.getEos_account_list(),
                        eosAccountModel.getEos_main_account(),
                        eosAccountModel.getEos_ower_pub(),
                        eosAccountModel.getEos_active_pub(),
                        eosAccountModel.getEos_ower_priv_encry(),
                        eosAccountModel.getEos_active_priv_encry(),
                        eosAccountModel.getEos_eth_priv_encry(),
                        eosAccountModel.getEos_account_state(),
                        eosAccountModel.getEos_registered_Wallet(),
                        eosAccountModel.getEos_other(),
                        eosAccountModel.getCoin_type().toUpperCase()
                }
        );

        writableDatabase.endTransaction();
    }

    /**
     * Deletes the wallet's hd_address rows first, in their own transaction, then the wallet row.
     * ONT, EOS, hd_address_version and Lightning rows are not touched here; deleteOntAccounts,
     * deleteEosAccounts, deleteHdAddressVersion, deleteLnWallet and deleteLnAddresses handle
     * those.
     */
    public void deleteWallet(String wallet_id) {

        deleteHdAddresses(wallet_id);
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, " delete from wallet  where wallet_id = ?",
                new String[]{
                        wallet_id
                }
        );
        writableDatabase.endTransaction();
    }

    /**
     * Removes the wallet's eos_account rows for every coin type.
     */
    public void deleteEosAccounts(String walletId) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, " delete from eos_account  where wallet_id = ?",
                new String[]{
                        walletId
                }
        );
        writableDatabase.endTransaction();
    }

    /**
     * Returns the stored account-list text for one wallet and upper-cased coin type. A null column
     * value does not overwrite the field.
     */
    public String getEosAccountList(String walletId, String coinType) {
        query("select eos_account_list from eos_account where  wallet_id = ? and coin_type = ?",
                new String[]{walletId, coinType.toUpperCase()},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String eosJsonAccounts = readEosAccountList(cursor);

                        if (eosJsonAccounts != null) {
                            eosAccountList = eosJsonAccounts;
                        }
                        return null;
                    }
                });

        return eosAccountList;
    }

    /**
     * Overwrites eos_account_list for one wallet and upper-cased coin type.
     */
    public void setEosAccountList(String walletId, String eosAccountJson, String coinType) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update eos_account  set eos_account_list =? where wallet_id =? and coin_type = ?", new String[]{
                eosAccountJson, walletId, coinType.toUpperCase()
        });
        writableDatabase.endTransaction();
    }

    /**
     * Starts a new list in the shared field on each call and adds one JSON object string for each
     * row whose account list is non-empty, for example
     * {"wallet_id":"w1","eos_account_list":"..."}. The account list goes in as a string value, not
     * as nested JSON. A row with a null or empty list produces an empty object, which the length
     * check leaves out.
     */
    public ArrayList<String> listEosAccountJson(String coin_type) {

        eosAccountJsonList = new ArrayList<>();

        query("select eos_account_list, wallet_id from eos_account where coin_type = ?",
                new String[]{coin_type.toUpperCase()},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String eosJsonAccountsLiat = cursor.getString(cursor.getColumnIndex("eos_account_list"));
                        String eosWalletId = cursor.getString(cursor.getColumnIndex("wallet_id"));
                        JSONObject jsonObject = new JSONObject();
                        try {
                            if (!TextUtils.isEmpty(eosJsonAccountsLiat)) {
                                jsonObject.put("wallet_id", eosWalletId);
                                jsonObject.put("eos_account_list", eosJsonAccountsLiat);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (jsonObject.length() > 0) {
                            eosAccountJsonList.add(jsonObject.toString());

                        }

                        return null;
                    }
                });

        return eosAccountJsonList;
    }

    /**
     * Looks up a wallet by the exact stored account-list text, so the JSON string must match
     * character for character. The result is reset to null first.
     */
    public String getWalletIdByEosAccountList(String eosJsonListStr, String coinType) {
        walletIdByEos = null;
        query("select wallet_id from eos_account where  eos_account_list = ? and coin_type = ?",
                new String[]{eosJsonListStr, coinType.toUpperCase()},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String eosWalletId = readWalletIdColumn(cursor);

                        if (eosWalletId != null) {
                            walletIdByEos = eosWalletId;
                        }
                        return null;
                    }
                });

        return walletIdByEos;
    }

    /**
     * The coin type is bound as given here, while setEosAccountState and insertEosAccount
     * upper-case it.
     */
    public String getEosAccountState(String walletId, String coinType) {
        query("select eos_account_state from eos_account where  wallet_id = ? and coin_type=?",
                new String[]{walletId, coinType},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String eosStatus = readEosAccountState(cursor);

                        if (eosStatus != null) {
                            eosAccountState = eosStatus;
                        }
                        return null;
                    }
                });
        return eosAccountState;
    }

    /**
     * Writes eos_account_state for one wallet and upper-cased coin type.
     */
    public void setEosAccountState(String walletId, String eosAccountStatus, String coinType) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update eos_account  set eos_account_state =? where wallet_id =? and coin_type = ?", new String[]{
                eosAccountStatus, walletId, coinType.toUpperCase()
        });
        writableDatabase.endTransaction();
    }

    /**
     * Returns eos_main_account for one wallet and upper-cased coin type. A null column value does
     * not overwrite the field.
     */
    public String getEosMainAccount(String walletId, String coinType) {
        query("select eos_main_account from eos_account where  wallet_id = ? and coin_type = ?",
                new String[]{walletId, coinType.toUpperCase()},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        String mainAccount = readEosMainAccount(cursor);

                        if (mainAccount != null) {
                            eosMainAccount = mainAccount;
                        }
                        return null;
                    }
                });
        return eosMainAccount;
    }

    /**
     * Writes eos_main_account for one wallet and upper-cased coin type.
     */
    public void setEosMainAccount(String walletId, String eosMainAccount, String coinType) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update eos_account  set eos_main_account =? where wallet_id =? and coin_type = ?", new String[]{
                eosMainAccount, walletId, coinType.toUpperCase()
        });
        writableDatabase.endTransaction();
    }

    /**
     * Reassigns the eos_account row of one coin type from one wallet id to another. Other coin
     * types stay on the old wallet.
     */
    public void moveEosAccount(String walletIdFrom, String walletIdTo, String coinType) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update eos_account  set wallet_id =? where wallet_id =? and coin_type = ?", new String[]{
                walletIdTo, walletIdFrom, coinType.toUpperCase()
        });
        writableDatabase.endTransaction();
    }

    /**
     * Writes eos_other on the wallet table, not on eos_account.
     */
    public void setEosOther(String wallet_id, String eos_other) {
        DbDatabase writableDatabase = getWritableDatabase();
        writableDatabase.beginTransaction();
        execute(writableDatabase, "update wallet set eos_other =? where wallet_id=?", new String[]{
                eos_other, wallet_id
        });
        writableDatabase.endTransaction();
    }

    /**
     * Reads single_wallet as text. isSingleWallet compares it with "1".
     */
    private String readSingleWallet(DbCursor cursor) {
        return cursor.getString(cursor.getColumnIndex("single_wallet"));
    }

    /**
     * Collects hd_account_id from every hd_account_addresses row of the wallet, then removes
     * duplicates through a LinkedHashSet, which keeps first-seen order. For example, [0, 60, 0, 2]
     * becomes [0, 60, 2].
     */
    public List<Integer> listHdAccountIds(String wallet_id) {

        final List<Integer> list = new ArrayList<>();

        query("select hd_account_id from hd_account_addresses where wallet_id =? ",
                new String[]{wallet_id},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {

                        int id = cursor.getInt(cursor.getColumnIndex("hd_account_id"));
                        list.add(id);
                        return null;
                    }
                });
        LinkedHashSet<Integer> set = new LinkedHashSet<Integer>(list);
        ArrayList<Integer> arrayList = new ArrayList<>(set);

        return arrayList;
    }

    /**
     * True when any wallet row has exactly this name, using SQL equality on the stored text.
     */
    public boolean existsWalletName(String walletName) {
        final List<HDAccount.MultiWalletModel> list = new ArrayList<>();
        query("select wallet_name from wallet where  wallet_name = ? ",
                new String[]{walletName},
                new Function<DbCursor, Void>() {
                    @Nullable
                    @Override
                    public Void apply(@Nullable DbCursor cursor) {
                        HDAccount.MultiWalletModel walletModel = toWalletNameModel(cursor);
                        if (walletModel != null) {
                            list.add(walletModel);
                        }
                        return null;
                    }
                });
        return list.size() > 0;
    }

}
