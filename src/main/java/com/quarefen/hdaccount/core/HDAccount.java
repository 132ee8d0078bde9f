/*
 * Derives hierarchical deterministic keys from a seed or an imported private key, turns them into
 * per-coin addresses, and stores the address rows through the shared wallet DAO under a wallet id.
 * That id is the hex of a double SHA-256 over a public key. The constructors do all of this when
 * the object is created, and handle each coin in one of three ways: wallet creation through the Go
 * Blockchain bridge, ONT account import through the ONT SDK, or local purpose-44 derivation (plus
 * purpose 49 for BTC) followed by batch address generation. Later calls re-derive keys from the
 * transient seed, either to find the signing key for a stored address row or to sign a built
 * transaction's inputs. Intermediate keys are wiped as soon as their children exist, and the
 * nested classes are serializable row and settings holders.
 */
package com.quarefen.hdaccount.core;

import android.content.Context;
import android.text.TextUtils;

import blockchain.Blockchain;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.db.WalletDaoHolder;
import com.quarefen.hdaccount.bean.GoWalletBean;
import com.quarefen.hdaccount.bean.GoWalletPrivatekeyBean;
import com.quarefen.hdaccount.bean.GoWalletTableBean;
import com.quarefen.hdaccount.bean.LoginSignBody;
import com.quarefen.hdaccount.bean.TxParams;
import com.quarefen.hdaccount.crypto.ECKey;
import com.quarefen.hdaccount.crypto.TransactionSignature;
import com.quarefen.hdaccount.crypto.hd.DeterministicKey;
import com.quarefen.hdaccount.crypto.hd.HDKeyDerivation;
import com.quarefen.hdaccount.crypto.hd.MnemonicFormatter;
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicCode;
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicException;
import com.quarefen.hdaccount.sign.SignatureEncoder;
import com.quarefen.hdaccount.utils.AddressChecker;
import com.quarefen.hdaccount.utils.AddressDecoder;
import com.quarefen.hdaccount.utils.AddressUtils;
import com.quarefen.hdaccount.utils.CacheManager;
import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.HexUtils2;
import com.quarefen.hdaccount.utils.LogUtils;
import com.quarefen.hdaccount.utils.Sha256Hash;
import com.github.LibApp;
import com.github.ontio.sdk.wallet.ONTAccount;
import com.github.sdk.SdkManager;
import com.github.sdk.wallet.manager.WalletManager;
import com.google.gson.Gson;

import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.polkadot.common.keyring.address.AddressCodec;
import org.polkadot.utils.crypto.Nacl;
import org.polkadot.utils.crypto.Types;
import org.spongycastle.crypto.params.KeyParameter;
import org.web3j.crypto.Credentials;

/**
 * The seed and entropy are marked transient, so Java serialization and Gson with default settings
 * skip them. The static walletManager is the only state shared between instances.
 */
public class HDAccount {

    /**
     * Stays -1 until a constructor sets it. saveAddresses overwrites it with every coin it
     * processes, so after a multi-coin constructor it holds the type of the last coin that went
     * through local derivation.
     */
    protected int coinType = -1;

    /**
     * Only the (int, String) constructor and the private-key import constructor assign this field.
     * The seed-based constructors compute the wallet id into a local variable and leave this field
     * null.
     */
    private String walletId;

    /**
     * Holds the master public key for seed-based construction, or the public key of the imported
     * key for private-key construction.
     */
    private byte[] publicKey;

    /**
     * Set only by the private-key import constructor, with the raw private key bytes of the
     * derived key; otherwise it is null.
     */
    private byte[] privateKey;

    /**
     * Every later re-derivation reads this field: deriveCoinKey, the find*Key methods, signInputs,
     * addDotAddress and getMasterKey. After wipeSeeds they all see a zero-length array instead.
     */
    private transient byte[] seed;

    private transient byte[] entropy;

    /**
     * Assigned by initOntSdk and read by importOntWallet. Because it is static, it points at the
     * SDK wallet opened for the most recent wallet id, whichever instance opened it.
     */
    private static WalletManager walletManager;


    /**
     * Only stores the two values. No derivation and no database work happen, so the seed is there
     * for later calls such as findKeyForCoin or signTransaction.
     */
    public HDAccount(int coinType, byte[] seed) {
        this.coinType = coinType;
        this.seed = seed;
    }

    /**
     * Stores the coin type and wallet id only. The seed stays null, so any method that re-derives
     * from the seed needs a different constructor.
     */
    public HDAccount(int coinType, String walletId) {
        this.coinType = coinType;
        this.walletId = walletId;
    }

    /**
     * Builds only the purpose-49 account for the given coin type. The addresses are saved through
     * generateDefaultAddresses with the BTC coin settings, which write rows only when BTC's coin
     * type is 0.
     */
    public HDAccount(byte[] seed, int coinType) {
        this.seed = seed;
        DeterministicKey master = HDKeyDerivation.createMasterKey(seed);
        setPublicKey(master.getPubKey());
        try {
            // The master public key is hashed with SHA-256 twice and hex-encoded. The same master
            // public key therefore always gives the same wallet id, which the DAO uses to group
            // every address row.
            String walletId = HexUtils.toHex(sha256(sha256(getPublicKey())));
            DeterministicKey account = deriveBip49Key(master, coinType);
            // With isBip49 forced to true and a count of 20, a write produces 20 bech32 receive
            // rows and 20 bech32 change rows.
            generateDefaultAddresses(account, false, CoinTypeUtils.BTC, walletId);
            account.clearPrivateKey();
        }catch (Exception e) {

        }

    }

    /**
     * Creates a wallet from mnemonic entropy for a list of coin names, then caches a login
     * signature derived from the master key. Unlike the other seed constructors, it first checks
     * the DAO and does nothing more when the wallet id is already stored.
     */
    public HDAccount(MnemonicCode mnemonicCode, byte[] entropy, CharSequence mnemonicStr, boolean needBackupMnemonic,
            ArrayList<String> coinNames, Context context) throws MnemonicException.MnemonicLengthException {
        this.entropy = entropy;
        // The entropy is turned back into a word list and then into a seed with an empty
        // passphrase. The mnemonicStr argument does not affect the seed; it is only handed to the
        // ONT import.
        this.seed = mnemonicToSeed(mnemonicCode, entropy);
        DeterministicKey master = HDKeyDerivation.createMasterKey(seed);
        setPublicKey(master.getPubKey());
        try {
            // wallet id: double SHA-256 of the master public key
            String walletId = HexUtils.toHex(sha256(sha256(getPublicKey())));
            // When the id already exists, every coin and the login signature are skipped, so
            // importing the same mnemonic again adds no rows.
            if (!WalletDaoHolder.walletDao.hasWallet(walletId)) {
                for (String coinName : coinNames) {
                    CoinTypeUtils coinTypeUtils = CoinTypeUtils.getByName(coinName);
                    // Go-backed coins get their addresses from the bridge, fed with a mnemonic
                    // rebuilt from the entropy rather than from the master key derived here.
                    if (coinTypeUtils.isGo) {
                        createGoWallets(coinTypeUtils, walletId, entropy);
                        continue;
                    }
                    // ONT-type coins are imported through the ONT SDK, under this coin's name, and
                    // skip local derivation.
                    if (CoinTypeUtils.isONT(coinTypeUtils.coinType)) {
                        importOntWallet(walletId, mnemonicStr.toString(), coinName);
                        continue;
                    }
                    // The account key sits at purpose 44', coin type', account 0'.
                    // generateAddresses derives its two chains and then writes the rows for this
                    // coin.
                    DeterministicKey account = deriveBip44Key(master, coinTypeUtils.coinType);
                    generateAddresses(account, needBackupMnemonic, coinTypeUtils, walletId, false);
                    // Cleared only after generateAddresses has derived the internal and external
                    // chain keys from it.
                    account.clearPrivateKey();
                    // BTC also gets a purpose-49 account. Passing isBip49 true makes encodeAddress
                    // take its bech32 branch, and it stores addressType 1.
                    if (CoinTypeUtils.isBTC(coinTypeUtils.coinType)) {
                        DeterministicKey segwit = deriveBip49Key(master, coinTypeUtils.coinType);
                        generateAddresses(segwit, needBackupMnemonic, coinTypeUtils, walletId, true);
                        segwit.clearPrivateKey();
                    }
                }
                // Runs once after all the coins, with the same master key, so the cached login
                // body belongs to the whole wallet id rather than to any one coin.
                createLoginSign(context, master, walletId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Imports a single private key for one coin. HexUtils2.deriveKey turns the key string and the
     * coin name into a DeterministicKey. Unlike the seed constructors, the wallet id here also
     * depends on the coin name.
     */
    public HDAccount(String privateKey, CoinTypeUtils coinTypeUtils, CharSequence seed, boolean needBackupMnemonic, Context context){

        DeterministicKey key = HexUtils2.deriveKey(privateKey, coinTypeUtils.name());
        publicKey = key.getPubKey();
        this.privateKey = key.getPrivKeyBytes();
        int accountCoinType = coinTypeUtils.coinType;
        // The id input is the public key bytes followed by the bytes of the upper-cased coin name.
        // For example, the coin "btc" appends the bytes 0x42 0x54 0x43. Importing the same key
        // under two coins therefore gives two different wallet ids.
        byte[] newhdSeed = HexUtils.fromHex((HexUtils.toHex(publicKey) + HexUtils.encodeHexString(coinTypeUtils.name().toUpperCase().getBytes())));
        try {
            walletId = HexUtils.toHex(sha256(sha256(newhdSeed)));
            // An id already in the DAO skips both the address rows and the login signature.
            if (!WalletDaoHolder.walletDao.hasWallet(walletId)){
                if (coinTypeUtils.isGo){
                    importGoAddress(coinTypeUtils,walletId,privateKey);
                }else if (CoinTypeUtils.isONT(accountCoinType)){
                    // A null account from AddressUtils means no ONT row is written, but
                    // saveLoginSign still runs below.
                    ONTAccount account = AddressUtils.createOntAccount(coinTypeUtils.name(),seed,key);
                    if (account != null){
                        WalletDaoHolder.walletDao.insertOntAccount(account.address,walletId,account.key,account.encAlg,account.salt,account.hash,account.publicKey,account.signatureScheme,coinTypeUtils.name());
                        // 拷贝一份ONG的
                        WalletDaoHolder.walletDao.insertOntAccount(account.address,walletId,account.key,account.encAlg,account.salt,account.hash,account.publicKey,account.signatureScheme,"ONG");
                    }
                }else {
                    // deriveSecondAddress may return an empty string, and then only the first row
                    // is stored.
                    String one_address = AddressUtils.deriveAddress(coinTypeUtils.name(), accountCoinType, key);
                    String second_address = AddressUtils.deriveSecondAddress(coinTypeUtils.name(), accountCoinType, key);
                    List<HDAccountAddress> hdAccountAddresses = new ArrayList<>();
                    // The short constructor's fifth parameter is isSyncedComplete, so
                    // needBackupMnemonic is stored in that flag. The row uses the external path,
                    // index 0 and addressType 0.
                    HDAccountAddress hdAccountAddress = new HDAccountAddress(one_address, publicKey,
                            AbstractHD.PathType.EXTERNAL_ROOT_PATH,
                            0, needBackupMnemonic, accountCoinType, 0, coinTypeUtils.name());
                    hdAccountAddress.setWallet_id(walletId);
                    hdAccountAddresses.add(hdAccountAddress);
                    WalletDaoHolder.walletDao.insertAddresses(hdAccountAddresses);
                    // The second address shares index 0 with the first. addressType 1 is the only
                    // field that tells the two rows apart.
                    if (!TextUtils.isEmpty(second_address)){
                        List<HDAccountAddress> list = new ArrayList<>();
                        HDAccountAddress hdAccountAddress1 = new HDAccountAddress(second_address, publicKey,
                                AbstractHD.PathType.EXTERNAL_ROOT_PATH,
                                0, needBackupMnemonic, accountCoinType, 1, coinTypeUtils.name());
                        hdAccountAddress1.setWallet_id(walletId);
                        list.add(hdAccountAddress1);
                        WalletDaoHolder.walletDao.insertAddresses(list);

                    }
                }
                // Reached for the Go, ONT and plain-key branches alike, whenever the wallet id was
                // new.
                saveLoginSign(context,key,walletId,coinTypeUtils.name());
            }
        } catch
                (Exception e) {
        }

    }


    /**
     * Single-coin version of the mnemonic flow. It runs no hasWallet check and creates no login
     * signature, so callers must make sure the rows are not already present.
     */
    public HDAccount(byte[] seed, boolean needBackupMnemonic, CoinTypeUtils coinTypeUtils, String mnemonicStr, byte[] entropy){
        this.seed = seed;
        DeterministicKey master = HDKeyDerivation.createMasterKey(seed);
        setPublicKey(master.getPubKey());
        try {
            String walletId = HexUtils.toHex(sha256(sha256(getPublicKey())));
            int accountCoinType = coinTypeUtils.coinType;

            // Same three-way choice as the multi-coin constructors: bridge, ONT SDK, or local
            // purpose-44 derivation with an extra purpose-49 pass for BTC.
            if (coinTypeUtils.isGo){
                createGoWallets(coinTypeUtils,walletId,entropy);
            }else if (CoinTypeUtils.isONT(accountCoinType)){
                importOntWallet(walletId, mnemonicStr,coinTypeUtils.name());
            }else {
                DeterministicKey account = deriveBip44Key(master, accountCoinType);
                    generateAddresses(account, needBackupMnemonic, coinTypeUtils, walletId,false);
                    account.clearPrivateKey();
                    if (CoinTypeUtils.isBTC(accountCoinType)) {
                        DeterministicKey segwit = deriveBip49Key(master, accountCoinType);
                        generateAddresses(segwit, needBackupMnemonic, coinTypeUtils, walletId,true);
                        segwit.clearPrivateKey();
                    }

            }
        }catch (Exception e){

        }
    }

    /**
     * Multi-coin version that takes a ready-made seed. Like the single-coin constructor, it skips
     * both the existing-wallet check and the login signature.
     */
    public HDAccount(byte[] seed, boolean needBackupMnemonic, ArrayList<String> coinNames, String mnemonicStr, byte[] entropy) {
        this.seed = seed;
        DeterministicKey master = HDKeyDerivation.createMasterKey(seed);
        setPublicKey(master.getPubKey());
        try {
            String walletId = HexUtils.toHex(sha256(sha256(getPublicKey())));
            // Coins are processed in list order. Each one is independent, so one coin's rows do
            // not depend on another's.
            for (String coinName : coinNames) {
                CoinTypeUtils coinTypeUtils = CoinTypeUtils.getByName(coinName);
                if (coinTypeUtils.isGo) {
                    createGoWallets(coinTypeUtils, walletId, entropy);
                    continue;
                }
                if (CoinTypeUtils.isONT(coinTypeUtils.coinType)) {
                    importOntWallet(walletId, mnemonicStr, coinName);
                    continue;
                }
                DeterministicKey account = deriveBip44Key(master, coinTypeUtils.coinType);
                generateAddresses(account, needBackupMnemonic, coinTypeUtils, walletId, false);
                account.clearPrivateKey();
                if (CoinTypeUtils.isBTC(coinTypeUtils.coinType)) {
                    DeterministicKey segwit = deriveBip49Key(master, coinTypeUtils.coinType);
                    generateAddresses(segwit, needBackupMnemonic, coinTypeUtils, walletId, true);
                    segwit.clearPrivateKey();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaces this coin's rows for the wallet with addresses produced by the Go bridge. The
     * bridge receives the coin name, the coin's goAddressCount and its supportWIFAndHex flag.
     */
    private void createGoWallets(CoinTypeUtils coinTypeUtils, String walletId,byte[] entropy){
        try {
            List<HDAccountAddress> addresses = WalletDaoHolder.walletDao.queryAllAddresses(coinTypeUtils.coinType, walletId,coinTypeUtils.name());
            // Existing rows are deleted before the bridge is called. If the result is empty
            // afterwards, the coin is left with no rows for this wallet.
            if (!addresses.isEmpty()) {
                WalletDaoHolder.walletDao.deleteAddresses(walletId,coinTypeUtils.name());
            }
            // The word list is rebuilt from the entropy and formatted before it is handed to the
            // bridge.
            String mnemonicStr = MnemonicFormatter.format(MnemonicCode.getInstance().toMnemonic(entropy));
            String result = Blockchain.createWallets(mnemonicStr,coinTypeUtils.name(),coinTypeUtils.goAddressCount,coinTypeUtils.supportWIFAndHex);
            LogUtils.debug("jy createETHAddress = ,",coinTypeUtils.name());
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                // The JSON is mapped onto GoWalletBean. Each table entry then goes to
                // saveGoAddress, which keeps only the first address of that entry.
                GoWalletBean walletBean = gson.fromJson(result, GoWalletBean.class);
                if (walletBean != null) {
                    List<GoWalletTableBean> wallets = walletBean.getTable();
                    for (int i = 0 ;i < wallets.size();i++){
                        saveGoAddress(walletId,coinTypeUtils,wallets.get(i));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Imports one private key through the bridge. The bridge receives the coin name, the raw key
     * string, a false flag and the key as re-encoded by HexUtils2.encodeKey.
     */
    private void importGoAddress(CoinTypeUtils coinTypeUtils, String walletId,String privatekey){
        try {
            String privAddress = Blockchain.importPrivateKey(coinTypeUtils.name(),privatekey,false,HexUtils2.encodeKey(privatekey));
                LogUtils.debug("jy privAddress= ",coinTypeUtils.name());
                if (!TextUtils.isEmpty(privAddress)) {
                    Gson gson = new Gson();
                    // The bridge result is parsed as a single table entry rather than as the
                    // wrapper bean that createGoWallets reads.
                    GoWalletTableBean wallet = gson.fromJson(privAddress, GoWalletTableBean.class);
                    saveGoAddress(walletId,coinTypeUtils,wallet);
                }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Stores one row per table entry, using only the first element of its address list. A null
     * entry, a null list or an empty list writes nothing.
     */
    private void saveGoAddress(String walletId, CoinTypeUtils coinTypeUtils,GoWalletTableBean wallets){
        if (wallets != null && wallets.getAddresslist() != null && wallets.getAddresslist().size() > 0){
            List<HDAccountAddress> needBackupAddresses = new ArrayList<>();
            // The element is cast to GoWalletPrivatekeyBean, so the bridge JSON must map its
            // address entries to that type.
            GoWalletPrivatekeyBean wallet = (GoWalletPrivatekeyBean) wallets.getAddresslist().get(0);
            String wAddress = wallet.getAddress();
            String wPublicKey = wallet.getPublickey();
            // The public key arrives as hex and is parsed back to bytes. The row uses the external
            // path, the index the bridge reported, isSyncedComplete false and addressType 0.
            HDAccountAddress hdAccountAddress = new HDAccountAddress(wAddress, HexUtils.parseHex(wPublicKey),
                    AbstractHD.PathType.EXTERNAL_ROOT_PATH,
                    wallet.getAddressindex(), false, coinTypeUtils.coinType, coinTypeUtils.name());
            hdAccountAddress.setWallet_id(walletId);
            hdAccountAddress.setHdAccountId(coinTypeUtils.coinType);
            needBackupAddresses.add(hdAccountAddress);
            WalletDaoHolder.walletDao.insertAddresses(needBackupAddresses);
            // For DOT, the state update must follow the insert, because it changes the row the
            // insert has just created.
            if (CoinTypeUtils.isDOT(coinTypeUtils.coinType)){
                WalletDaoHolder.walletDao.updateAddressState(walletId,coinTypeUtils.name(),2,true);
            }
        }
    }



    /**
     * Points the ONT SDK singleton at its REST endpoint, makes the REST connector the default,
     * opens an SDK wallet and keeps that wallet's manager in the static field.
     */
    public static void initOntSdk(String walletId){
        try {
            SdkManager sdkManager = SdkManager.getInstance();
            sdkManager.setRestfulUrl("http://polaris1.ont.io:20334");
            sdkManager.setDefaultConnector(sdkManager.getRestfulConnector());
            // The wallet id is used as the SharedPreferences file name in private mode, so each
            // wallet's ONT SDK data lives in its own preferences file.
            sdkManager.openWallet(LibApp.instance.getAppContext().getSharedPreferences(walletId, Context.MODE_PRIVATE));
            walletManager = sdkManager.getWalletManager();
        } catch (Exception e) {
        }
    }

    /**
     * initOntSdk must run first, because walletManager is static and must refer to this wallet
     * id's preferences file before an account is created.
     */
    private void importOntWallet(String walletId, String mnemonicStr,String coinName){
        try {
            initOntSdk(walletId);
            // The private key is taken from this instance's seed through the ONT library's BIP32
            // implementation on its default path. It is then hex-encoded and passed together with
            // the mnemonic.
            ONTAccount account = walletManager.createAccountFromMnemonic(mnemonicStr, HexUtils.toHex(com.github.ontio.crypto.bip32.HdPrivateKey.fromSeed(seed, "Nist256p1 seed".getBytes(), com.github.ontio.crypto.bip32.Bitcoin.MAIN_NET).fromPath().getPrivateKey()));
            // The wallet id is set on the account object, and the same id is also passed to
            // insertOntAccount as a separate argument.
            account.setWalletId(walletId);
            String address = account.address;
            WalletDaoHolder.walletDao.insertOntAccount(address,walletId,account.key,account.encAlg,account.salt,account.hash,account.publicKey,account.signatureScheme,coinName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the field's own array, not a copy. It is null after the (int, String) constructor
     * and zero-length after wipeSeeds.
     */
    public byte[] getSeed() {
        return seed;
    }

    /**
     * Only the entropy constructor and setEntropy fill this field; the other constructors leave it
     * null.
     */
    public byte[] getEntropy() {
        return entropy;
    }

    public void setEntropy(byte[] entropy) {
        this.entropy = entropy;
    }

    /**
     * Non-null only after the private-key import constructor.
     */
    public byte[] getPrivateKey() {
        return privateKey;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }


    /**
     * Null for instances built from a seed. Those constructors keep the id they compute in a local
     * variable only.
     */
    public String getWalletId() {
        return walletId;
    }

    /**
     * 处理完成后，应用层调用该方法清理seed和entropy
     */
    public void wipeSeeds() {
        // Both references are replaced with zero-length arrays. Any later re-derivation from the
        // seed therefore starts from an empty seed instead of the original one.
        seed = new byte[0];
        entropy = new byte[0];
    }

    private void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }


    /**
     * Each call gets its own MessageDigest, so concurrent callers share no digest state. Wallet
     * ids come from sha256(sha256(x)), and each call produces a 32-byte digest.
     */
    public static byte[] sha256(byte[] data) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(data);
        return digest.digest();
    }


    /**
     * Returns the account-level key at purpose 44', type', account 0', not a chain or address key.
     * It returns null when no master key can be built.
     */
    public DeterministicKey deriveCoinKey(int type) {
        DeterministicKey master = HDKeyDerivation.createMasterKey(seed);
        if (master == null) {
            return null;
        }
        return deriveBip44Key(master, type);
    }

    /**
     * Used for private-key wallets: a single key derived from txParams signs every input. The
     * number of signatures equals the number of address rows matched against the outs.
     */
    private Tx signUnsignedTx(Tx tx, TxParams txParams){
        CoinTypeUtils coinTypeUtils = CoinTypeUtils.getByName(txParams.getCoinName());
        List<HDAccountAddress> addresses = queryAddresses(txParams.getOuts(),txParams.getCoinName());
        AccountCoin coin = txParams.getAccountCoin();
        DeterministicKey masterKey = HexUtils2.deriveKey(txParams.getPrivateKey(),txParams.getCoinName());
        // If HexUtils2 cannot derive a key, the transaction is returned as null and left unsigned.
        if (masterKey == null){
            return null;
        }
        List<byte[]> inHashs = coin.getUnsignedInHashes(tx, txParams.getOuts(),txParams.getCoinName());
        List scripts = new ArrayList<>();
        // inHashs is read by the same positions as the address rows, so it needs an entry at every
        // index the loop reaches.
        for (int i = 0; i < addresses.size(); i++) {
            byte[] hash = inHashs.get(i);
            ECKey key = masterKey;
            TransactionSignature.SigHash sigHash = coinTypeUtils.sigHash;
            // The sighash type comes from the coin's CoinTypeUtils entry. Each input hash is
            // signed with the same key.
            TransactionSignature transactionSignature = new TransactionSignature(key.sign(hash, null), sigHash, false);
            scripts.add(SignatureEncoder.encode(transactionSignature, key).toScript());
        }
        tx.setScripts(scripts);
        // The key is wiped only after every script has been built from it.
        masterKey.wipe();
        return tx;

    }

    /**
     * Scans every stored row for this coin and wallet, and returns the address-level key for the
     * first row whose address matches and whose path type is external or internal. It returns null
     * when no row matches.
     */
    public DeterministicKey findKeyByAddress(String address, int type,String walletId,String coinName) {
        DeterministicKey masterKey = HDKeyDerivation.createMasterKey(seed);
        if (masterKey == null) {
            return null;
        }
        DeterministicKey account = deriveBip44Key(masterKey, type);
        // Both chain keys are derived before the account and master keys are wiped. The child keys
        // derived later need only the chain keys.
        DeterministicKey external = deriveChainKey(account, AbstractHD.PathType.EXTERNAL_ROOT_PATH);
        DeterministicKey internal = deriveChainKey(account, AbstractHD.PathType.INTERNAL_ROOT_PATH);
        account.wipe();
        masterKey.wipe();
        List<HDAccountAddress> addresses = WalletDaoHolder.walletDao.queryAllAddresses(type,walletId,coinName);
        for (int i = 0; i < addresses.size(); i++) {
            HDAccountAddress addr = addresses.get(i);
            // The row's path type picks the chain and its index picks the child. For example, an
            // external row with index 3 gives the external chain's softened child 3.
            if (addr.getPathType() == AbstractHD.PathType.EXTERNAL_ROOT_PATH && addr.getAddress().equals(address)) {
                System.out.println("EXTERNAL_PUB------" + HexUtils.toHex(external.deriveSoftened(addr.getIndex()).getPubKey()));
                System.out.println("EXTERNAL_PUB------" + HexUtils.toHex(addr.getPub())+"EXTERNAL_Add------"+addr.getAddress());
                return external.deriveSoftened(addr.getIndex());
            } else if (addr.getPathType() == AbstractHD.PathType.INTERNAL_ROOT_PATH && addr.getAddress().equals(address)) {
                System.out.println("EXTERNAL_PUB------" + HexUtils.toHex(internal.deriveSoftened(addr.getIndex()).getPubKey()));
                System.out.println("EXTERNAL_PUB------" + HexUtils.toHex(addr.getPub())+"EXTERNAL_Add------"+addr.getAddress());
                return internal.deriveSoftened(addr.getIndex());
            }
        }
        return null;
    }

    /**
     * Re-derives the purpose-44 account for coinType and returns the key for the first row that
     * the DAO returns.
     */
    public DeterministicKey findKeyForCoin(String walletId, int coinType,String coinName) {
        DeterministicKey masterKey = HDKeyDerivation.createMasterKey(seed);
        if (masterKey == null) {
            return null;
        }
        DeterministicKey account = deriveBip44Key(masterKey, coinType);
        DeterministicKey external = deriveChainKey(account, AbstractHD.PathType.EXTERNAL_ROOT_PATH);
        DeterministicKey internal = deriveChainKey(account, AbstractHD.PathType.INTERNAL_ROOT_PATH);
        account.wipe();
        masterKey.wipe();
        // coin type 354 uses the external chain key itself
        if (coinType == 354) {
            return external;
        }
        // Only the first row decides the result, so the order of queryAddresses matters. It
        // returns null when there are no rows.
        List<HDAccountAddress> addresses = WalletDaoHolder.walletDao.queryAddresses(coinType,walletId,coinName);
        if (addresses != null && addresses.size() > 0) {
            HDAccountAddress addr = addresses.get(0);
            if (addr.getPathType() == AbstractHD.PathType.EXTERNAL_ROOT_PATH) {
                return external.deriveSoftened(addr.getIndex());
            } else {
                return internal.deriveSoftened(addr.getIndex());
            }
        }
        return null;
    }

    /**
     * Same lookup as findKeyForCoin but on the purpose-49 account. DOT returns the external chain
     * key itself instead of a child.
     */
    public DeterministicKey findBip49KeyForCoin(String walletId, int coinType, String coinName) {
        DeterministicKey masterKey = HDKeyDerivation.createMasterKey(seed);
        if (masterKey == null) {
            return null;
        }
        DeterministicKey account = deriveBip49Key(masterKey, coinType);
        DeterministicKey external = deriveChainKey(account, AbstractHD.PathType.EXTERNAL_ROOT_PATH);
        DeterministicKey internal = deriveChainKey(account, AbstractHD.PathType.INTERNAL_ROOT_PATH);
        account.wipe();
        masterKey.wipe();
        if (CoinTypeUtils.isDOT(coinType)) {
            return external;
        }
        List<HDAccountAddress> addresses = WalletDaoHolder.walletDao.queryAddresses(coinType, walletId, coinName);
        if (addresses != null && addresses.size() > 0) {
            HDAccountAddress addr = addresses.get(0);
            if (addr.getPathType() == AbstractHD.PathType.EXTERNAL_ROOT_PATH) {
                return external.deriveSoftened(addr.getIndex());
            } else {
                return internal.deriveSoftened(addr.getIndex());
            }
        }
        return null;
    }

    /**
     * VEX addresses are derived on the EOS account path.
     */
    public DeterministicKey findVexKey(String walletId) {
        // The account key uses EOS's coin type, but the address rows are looked up under VEX's
        // coin type and name.
        DeterministicKey masterKey = HDKeyDerivation.createMasterKey(seed);
        if (masterKey == null) {
            return null;
        }
        DeterministicKey account = deriveBip44Key(masterKey, CoinTypeUtils.EOS.coinType);
        DeterministicKey external = deriveChainKey(account, AbstractHD.PathType.EXTERNAL_ROOT_PATH);
        DeterministicKey internal = deriveChainKey(account, AbstractHD.PathType.INTERNAL_ROOT_PATH);
        account.wipe();
        masterKey.wipe();
        CoinTypeUtils vex = CoinTypeUtils.VEX;
        List<HDAccountAddress> addresses = WalletDaoHolder.walletDao.queryAddresses(vex.coinType, walletId, vex.name());
        if (addresses != null && addresses.size() > 0) {
            HDAccountAddress addr = addresses.get(0);
            if (addr.getPathType() == AbstractHD.PathType.EXTERNAL_ROOT_PATH) {
                return external.deriveSoftened(addr.getIndex());
            } else {
                return internal.deriveSoftened(addr.getIndex());
            }
        }
        return null;
    }

    /**
     * Returns the stored rows whose addresses appear in the given outs for the coin. The DAO
     * chooses how they are ordered.
     */
    private List<HDAccountAddress> queryAddresses( List<Out> inList, String coinName) {
        return WalletDaoHolder.walletDao.queryAddressesByOuts(inList,coinName);
    }

    /**
     * Scales the amounts when needed, builds the unsigned transaction, tags it, then signs it.
     * Mnemonic wallets go through signInputs and private-key wallets through signUnsignedTx. The
     * result is null when the account coin is missing or signing fails.
     */
    public Tx signTransaction(TxParams txParams) throws Exception {
        List<Out> outList = txParams.getOuts();
        long feeRate = txParams.getFee();
        AccountCoin coin = txParams.getAccountCoin();
        if (coin == null) {
            return null;
        }
        // For BIF id 3, the fee rate and every output value are divided by 10 using integer
        // division. A fee of 25 becomes 2 and a value of 1005 becomes 100. The outs are changed in
        // place inside txParams.
        if (coin.getBifID() == 3) {
            feeRate = feeRate / 10;
            for (Out out : outList) {
                out.setValue(out.getValue() / 10);
            }
        }
        // The scaled fee is written back before TxBuilder reads txParams, so the builder sees the
        // adjusted values.
        txParams.setFee(feeRate);
        Tx unsignedTx = TxBuilder.getInstance().build(txParams);
        unsignedTx.setCoinType(txParams.getCoinType());
        unsignedTx.setBifId(coin.getBifID());
        // The coin applies txParams' version to the transaction before any signature is made,
        // because the input hashes are computed from the transaction as built.
        coin.handleVersion(unsignedTx, txParams.getVersion());
        txParams.setAccountCoin(coin);
        if (!txParams.isPrivateKeyWallet()) {
            unsignedTx.setCoinName(txParams.getCoinName());
            unsignedTx = signInputs(unsignedTx, txParams);
        } else {
            unsignedTx.setCoinName(txParams.getCoinName());
            // Only the private-key path sets signCoinName, to the same coin name.
            unsignedTx.setSignCoinName(txParams.getCoinName());
            unsignedTx = signUnsignedTx(unsignedTx, txParams);
        }
        return unsignedTx;
    }

    private DeterministicKey deriveBip44Key(DeterministicKey master, int coinType) {
        return deriveAccountKey(master, coinType, 44);
    }

    /**
     * The derived path is purpose', coinType', 0', all hardened. Only account 0 is ever used.
     */
    private DeterministicKey deriveAccountKey(DeterministicKey master, int coinType, int purpose) {
        DeterministicKey account = deriveHardenedPath(master, purpose, coinType, 0);
        return account;
    }

    private DeterministicKey deriveBip49Key(DeterministicKey master, int coinType) {
        return deriveAccountKey(master, coinType, 49);
    }

    /**
     * Picks how many address indices to generate for the coin and hands both chain keys to
     * saveAddresses. The account key is wiped right after its chains are derived.
     */
    private void generateAddresses(DeterministicKey account, boolean isBackup, CoinTypeUtils coinTypeUtils, String walletId, boolean isBip49) {
        try {
            DeterministicKey internal = deriveChainKey(account, AbstractHD.PathType.INTERNAL_ROOT_PATH);
            DeterministicKey external = deriveChainKey(account, AbstractHD.PathType.EXTERNAL_ROOT_PATH);
            String coinName = coinTypeUtils.name();
            account.wipe();
            // One-address coins get 1 index, two-address coins 2, hundred-address coins 100, USDT
            // 1, and every other coin 20. With a count of 1 or 2, saveAddresses stores no change
            // rows.
            int num = 20;
            if (CoinTypeUtils.isOneAddress(coinName)){
                num = 1;
            }else if (CoinTypeUtils.isTwoAddress(coinName)){
                num = 2;
            }else if (CoinTypeUtils.isHundredAddress(coinName)){
                num = 100;
            }else {
                if (coinTypeUtils == CoinTypeUtils.USDT){
                    num = 1;
                }else {
                    num = 20;
                }
            }
            saveAddresses(coinTypeUtils,walletId,external,internal,num,isBackup,isBip49);
            internal.wipe();
            external.wipe();
        } catch (Exception e) {
        }
    }

    /**
     * Writes 20 bech32 receive and change pairs, but only when the coin's type is 0 and the
     * external chain exists. Both chain keys are wiped in either case.
     */
    private void generateDefaultAddresses(DeterministicKey account, boolean isBackup, CoinTypeUtils coinTypeUtils, String walletId) {
        DeterministicKey internal = deriveChainKey(account, AbstractHD.PathType.INTERNAL_ROOT_PATH);
        DeterministicKey external = deriveChainKey(account, AbstractHD.PathType.EXTERNAL_ROOT_PATH);
        if (coinTypeUtils.coinType == 0 && external != null) {
            saveAddresses(coinTypeUtils,walletId, external,internal,20,isBackup,true);
        }
        internal.wipe();
        external.wipe();

    }

    /**
     * Builds one receive row per index from 0 to count minus 1, plus a change row per index when
     * the count is above 2, then inserts both lists. It also overwrites this.coinType with the
     * coin being saved.
     */
    private void saveAddresses(CoinTypeUtils coinTypeUtils,  String walletId, DeterministicKey external, DeterministicKey interna,int count, boolean isBackup,boolean isBip49) {
        this.coinType = coinTypeUtils.coinType;
        // The ETH-like branch and the TRX branch build the address from this child-0 key's private
        // key in hex. In those branches the stored pub is still the external child of the current
        // index.
        DeterministicKey receiveKey = external.deriveSoftened(0);
        List<HDAccountAddress> needBackupAddresses = new ArrayList<>();
        List<HDAccountAddress> changeAddresses = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            byte[] p = external.deriveSoftened(i).getPubKey();
            HDAccountAddress hdAccountAddress = null;
            String addr = "";
            if (CoinTypeUtils.isETH(coinType) || CoinTypeUtils.isETC(coinType) || CoinTypeUtils.isHT(coinType) || CoinTypeUtils.isBNB(coinType) || CoinTypeUtils.isTOMO(coinType)) {
                Credentials credentials = Credentials.create(receiveKey.getPrivKey().toString(16));
                String address = credentials.getAddress();
                hdAccountAddress = new HDAccountAddress(address, p, AbstractHD.PathType.EXTERNAL_ROOT_PATH, i, isBackup, coinTypeUtils.coinType, coinTypeUtils.name());
            } else if (CoinTypeUtils.isTRX(coinType)) {
                String address = Credentials.create(receiveKey.getPrivKey().toString(16)).getAddress();
                // The TRX form swaps the leading 0x of the hex address for 41 and then encodes it
                // with AddressDecoder.
                String trxAddress = address.replaceFirst("0x", "41");
                addr = AddressDecoder.encode(trxAddress);
                hdAccountAddress = new HDAccountAddress(addr, p, AbstractHD.PathType.EXTERNAL_ROOT_PATH,
                        i, isBackup, coinTypeUtils.coinType, coinTypeUtils.name());
            } else if (CoinTypeUtils.isDOT(coinType)) {
             // Only indices 0 and 1 get a key pair. They come from the external and internal chain
             // keys themselves, not from their children, and the row's isSyncedComplete flag is
             // forced to false.
             Types.Keypair pair = null;
             if (i == 0){
                 pair = Nacl.fromSecretKey(external.getPrivKeyBytes());
             }else if (i == 1){
                 pair = Nacl.fromSecretKey(interna.getPrivKeyBytes());
             }
             addr = AddressCodec.encodeAddress(pair.getPublicKey());
                hdAccountAddress = new HDAccountAddress(addr, pair.getPublicKey(),
                        AbstractHD.PathType.EXTERNAL_ROOT_PATH,
                        i, false, coinTypeUtils.coinType, coinTypeUtils.name());
            } else {
                // For other coins, isBip49 picks the bech32 branch of encodeAddress and also sets
                // addressType 1 on the row. Otherwise base58 is used with addressType 0.
                addr = encodeAddress(p, coinType, isBip49? 1 : 0);
                hdAccountAddress = new HDAccountAddress(addr, p, AbstractHD.PathType.EXTERNAL_ROOT_PATH,
                        i, isBackup, coinTypeUtils.coinType, isBip49?1:0 , coinTypeUtils.name());
            }
            needBackupAddresses.add(hdAccountAddress);
            byte[] c = interna.deriveSoftened(i).getPubKey();
            String addr2;
            // Change rows exist only when the count is above 2. For the default of 20, this gives
            // 20 receive rows and 20 change rows.
            if (count > 2){
                addr2 = encodeAddress(c, coinType, isBip49? 1 : 0);
                HDAccountAddress addr2Account = new HDAccountAddress(addr2,
                        c,
                        AbstractHD.PathType.INTERNAL_ROOT_PATH,
                        i, isBackup, coinType, isBip49? 1 : 0, coinTypeUtils.name());
                changeAddresses.add(addr2Account);
            }
        }

        // The wallet id and account id are attached only after both lists are complete. The
        // account id is the coin type.
        for (HDAccountAddress address : needBackupAddresses) {
            address.setWallet_id(walletId);
            address.setHdAccountId(coinType);
        }

        for (HDAccountAddress address : changeAddresses) {
            address.setWallet_id(walletId);
            address.setHdAccountId(coinType);
        }
        // Receive rows are inserted first and change rows second. The change list can be empty.
        WalletDaoHolder.walletDao.insertAddresses(needBackupAddresses);
        WalletDaoHolder.walletDao.insertAddresses(changeAddresses);
    }

    /**
     * Hashes the public key and encodes the hash: 0 gives base58, which also needs the coin type
     * and the public key, and 1 gives bech32. Any other value returns an empty string.
     */
    private String encodeAddress(byte[] pub, int coinType, int isBip49) {
        String addr = "";
        byte[] hash = AddressChecker.hashPublicKey(pub);
        if (isBip49 == 0) {
            addr =AddressChecker.encodeBase58(hash, coinType, pub);
        } else if (isBip49 == 1){
            addr = AddressChecker.encodeBech32(hash, coinType);
        }
        return addr;
    }

    /**
     * Returns null for a null account. Otherwise it returns the non-hardened child at the path
     * type's value.
     */
    private DeterministicKey deriveChainKey(DeterministicKey account, AbstractHD.PathType pathType) {
        if (account == null) {
            return null;
        }
        DeterministicKey chain = account.deriveSoftened(pathType.getValue());
        return chain;

    }


    /**
     * Only the first three path elements are used. Fewer than three throws
     * ArrayIndexOutOfBoundsException, and any extra elements are ignored. The two intermediate
     * keys are wiped, but the input key is not, so the caller stays responsible for it.
     */
    protected DeterministicKey deriveHardenedPath(DeterministicKey in, int... path) {
        DeterministicKey key1 = in.deriveHardened(path[0]);
        DeterministicKey key2 = key1.deriveHardened(path[1]);
        DeterministicKey key = key2.deriveHardened(path[2]);
        key1.wipe();
        key2.wipe();
        return key;
    }

    private static byte[] mnemonicToSeed(MnemonicCode code, byte[] entropy) throws MnemonicException.MnemonicLengthException {
        // The passphrase is empty, so the seed depends only on the entropy's word list.
        return MnemonicCode.toSeed(code.toMnemonic(entropy), "");
    }

    /**
     * Signs a mnemonic wallet's inputs, deriving a key for each matched address row. It returns
     * null on any exception.
     */
    private Tx signInputs(Tx unsigned, TxParams txParams) {
        try {
            CoinTypeUtils coinTypeUtils = CoinTypeUtils.getByName(txParams.getCoinName());
            List<HDAccountAddress> addresses = new ArrayList<>();
            List<Out> inList = txParams.getOuts();
            // iterate over each input - we'll need the hash of each address
            for (Out out : inList) {
                List<Out> array = new ArrayList<>();
                array.add(out);
                List<HDAccountAddress> list = queryAddresses(new ArrayList<Out>(array), txParams.getCoinName());
                addresses.addAll(list);
                // For BCH, BTC rows matching the same out are added as well, so one BCH out can
                // contribute more than one row.
                if ("BCH".equals(txParams.getCoinName())){
                    List<HDAccountAddress> list1 = queryAddresses(array,"BTC");
                    addresses.addAll(list1);
                }

            }
            AccountCoin coin = txParams.getAccountCoin();
            DeterministicKey master = HDKeyDerivation.createMasterKey(seed);
            List<byte[]> inHashs = coin.getUnsignedInHashes(unsigned, txParams.getOuts(), txParams.getCoinName());
            // each signature/pubkey pair goes into a Script object
            List scripts = new ArrayList<>();
            Map<String, DeterministicKey> signingAddresses = new HashMap<>(addresses.size());
            for (int i = 0; i < addresses.size(); i++) {
                HDAccountAddress addr = addresses.get(i);
                byte[] hash = inHashs.get(i);
                DeterministicKey account;
                // Addresses that AddressChecker marks as special are signed from the purpose-49
                // account with the transaction's coin type. All others use purpose 44 with the
                // row's stored account id.
                if (AddressChecker.isSpecialAddress(addr.getAddress())){
                    account = deriveBip49Key(master, txParams.getCoinType());
                }else{
                    account = deriveBip44Key(master, addr.hdAccountId);
                }
                DeterministicKey external = deriveChainKey(account, AbstractHD.PathType.EXTERNAL_ROOT_PATH);
                DeterministicKey internal = deriveChainKey(account, AbstractHD.PathType.INTERNAL_ROOT_PATH);
                account.wipe();
                // The map caches one signing key per address. The first row for an address fixes
                // its key, and later inputs from that address reuse it.
                if (!signingAddresses.containsKey(addr.getAddress())) {
                    if (addr.getPathType() == AbstractHD.PathType.EXTERNAL_ROOT_PATH) {
                        signingAddresses.put(addr.getAddress(), external.deriveSoftened(addr.index));
                    } else {
                        signingAddresses.put(addr.getAddress(), internal.deriveSoftened(addr.index));
                    }
                }
                ECKey key = signingAddresses.get(addr.getAddress());
                TransactionSignature.SigHash sigHash = coinTypeUtils.sigHash;
                TransactionSignature transactionSignature = new TransactionSignature(key.sign(hash, null), sigHash, false);
                scripts.add(SignatureEncoder.encode(transactionSignature, key).toScript());
            }
            // The master key is wiped after the loop, and each cached address key is wiped after
            // the scripts are attached.
            master.wipe();
            unsigned.setScripts(scripts);
            for (DeterministicKey key : signingAddresses.values()) {
                key.wipe();
            }
            return unsigned;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * One stored address row, holding the address string, the public key, the chain path type, the
     * child index, an account id (the coin type in the code here) and two flags. It also holds
     * addressType, the coin name and the owning wallet id.
     */
    public static class HDAccountAddress implements Serializable {
        private String address;
        private byte[] pub;
        private AbstractHD.PathType pathType;
        private int index;
        private int hdAccountId;
        private boolean isIssued;
        private boolean isSyncedComplete;
        private int addressType;
        private String coinName;
        private String wallet_id;

        /**
         * isIssued is false and addressType is 0. The wallet id is left for setWallet_id.
         */
        HDAccountAddress(String address, byte[] pub, AbstractHD.PathType pathType, int index, boolean isSyncedComplete, int hdAccountId,
                                String coinName) {
            this(address, pub, pathType, index, false, isSyncedComplete, hdAccountId,0, coinName);
        }

        /**
         * isIssued is false and the wallet id is left unset. Use this form when addressType must
         * be 1, as for bech32 rows and second addresses.
         */
        HDAccountAddress(String address, byte[] pub, AbstractHD.PathType pathType, int index, boolean isSyncedComplete, int hdAccountId,int addressType,
                                String coinName) {
            this(address, pub, pathType, index, false, isSyncedComplete, hdAccountId,addressType, coinName);
        }

        public HDAccountAddress(String address, byte[] pub, AbstractHD.PathType pathType, int index, boolean isIssued, boolean isSyncedComplete, int hdAccountId,
                                int addressType,String coinName) {
            this.pub = pub;
            this.address = address;
            this.pathType = pathType;
            this.index = index;
            this.isIssued = isIssued;
            this.isSyncedComplete = isSyncedComplete;
            this.hdAccountId = hdAccountId;
            this.addressType = addressType;
            this.coinName = coinName;
        }

        /**
         * The only constructor that also takes the wallet id; clone relies on it so that every
         * field is copied.
         */
        public HDAccountAddress(String address, byte[] pub, AbstractHD.PathType pathType, int index, boolean isIssued, boolean isSyncedComplete,
                                int hdAccountId,int addressType, String coinName,String wallet_id) {
            this.pub = pub;
            this.address = address;
            this.pathType = pathType;
            this.index = index;
            this.isIssued = isIssued;
            this.isSyncedComplete = isSyncedComplete;
            this.hdAccountId = hdAccountId;
            this.addressType = addressType;
            this.coinName = coinName;
            this.wallet_id = wallet_id;
        }

        /**
         * Builds a new row with the same field values without calling Object.clone. The pub array
         * is shared with the copy, not duplicated.
         */
        @Override
        public HDAccountAddress clone() {
            return new HDAccountAddress(address, pub, pathType, index, isIssued, isSyncedComplete,hdAccountId,addressType, coinName,wallet_id);
        }

        public String getAddress() {
            return address;
        }

        public int getAddressType() {
            return addressType;
        }

        public String getCoinName() {
            return coinName;
        }

        public int getHdAccountId() {
            return hdAccountId;
        }

        public int getIndex() {
            return index;
        }

        public AbstractHD.PathType getPathType() {
            return pathType;
        }

        public byte[] getPub() {
            return pub;
        }

        public String getWallet_id() {
            return wallet_id;
        }

        public boolean isIssued() {
            return isIssued;
        }

        public boolean isSyncedComplete() {
            return isSyncedComplete;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressType(int addressType) {
            this.addressType = addressType;
        }

        public void setCoinName(String coinName) {
            this.coinName = coinName;
        }

        public void setHdAccountId(int hdAccountId) {
            this.hdAccountId = hdAccountId;
        }

        public void setIssued(boolean issued) {
            isIssued = issued;
        }

        public void setSyncedComplete(boolean syncedComplete) {
            isSyncedComplete = syncedComplete;
        }

        public void setWallet_id(String wallet_id) {
            this.wallet_id = wallet_id;
        }
    }

    /**
     * Serializable settings record for one wallet, covering its name, id, assets, seeds, mnemonic
     * state, single-coin import data and EOS details. The setters and getters only read and write
     * fields, apart from isSingle.
     */
    public static class MultiWalletModel implements Serializable {
        public int hd_address_version;

        String wallet_coin_index;
        int current_address_type;
        String wallet_mnemonic_saved;
        String wallet_random_seed;
        String wallet_password_seed;
        String wallet_seed;
        int isDefaultWallet;
        int mnemonic_language;

        public String walletName;
        public String walletId;
        public String assets;


        String single_wallet; // "1"
        public String single_coin;
        public String single_key;
        public String recommend_coin_list;


        public String getAssets() {
            return assets;
        }

        public int getCurrent_address_type() {
            return current_address_type;
        }

        public String getRecommend_coin_list() {
            return recommend_coin_list;
        }

        public String getSingle_coin() {
            return single_coin;
        }

        public String getSingle_wallet() {
            return single_wallet;
        }


        /**
         * True only when single_wallet equals "1". Null or any other value gives false.
         */
        public boolean isSingle(){
            return "1".equals(single_wallet);
        }

        public int getMnemonic_language() {
            return mnemonic_language;
        }

        /**
         * Returns the same int as getIsDefaultWallet.
         */
        public int isDefaultWallet() {
            return isDefaultWallet;
        }

        public String getWalletId() {
            return walletId;
        }

        public String getWalletName() {
            return walletName;
        }

        public String getWallet_coin_index() {
            return wallet_coin_index;
        }

        public String getWallet_mnemonic_saved() {
            return wallet_mnemonic_saved;
        }

        public String getWallet_random_seed() {
            return wallet_random_seed;
        }

        public String getSingle_key() {
            return single_key;
        }

        public String getWallet_password_seed() {
            return wallet_password_seed;
        }

        public String getWallet_seed() {
            return wallet_seed;
        }

        public int getIsDefaultWallet() {
            return isDefaultWallet;
        }

        public int getHd_address_version() {
            return hd_address_version;
        }

        boolean isLn;
        String eos_ower_pub;
        String eos_active_pub;

        String eos_default_account;
        public  String  eos_account;

        String eos_other;
        String eos_seed;


        String wallet_phone;

        public void setAssets(String assets) {
            this.assets = assets;
        }

        public void setCurrent_address_type(int current_address_type) {
            this.current_address_type = current_address_type;
        }

        /**
         * Writes the same field as setIsDefaultWallet.
         */
        public void setDefaultWallet(int defaultWallet) {
            isDefaultWallet = defaultWallet;
        }

        public void setEos_account(String eos_account) {
            this.eos_account = eos_account;
        }


        public void setMnemonic_language(int mnemonic_language) {
            this.mnemonic_language = mnemonic_language;
        }

        public void setRecommend_coin_list(String recommend_coin_list) {
            this.recommend_coin_list = recommend_coin_list;
        }

        public void setSingle_coin(String single_coin) {
            this.single_coin = single_coin;
        }

        public void setSingle_key(String single_key) {
            this.single_key = single_key;
        }

        public void setSingle_wallet(String single_wallet) {
            this.single_wallet = single_wallet;
        }

        public void setWalletId(String walletId) {
            this.walletId = walletId;
        }

        public void setWalletName(String walletName) {
            this.walletName = walletName;
        }

        public void setWallet_coin_index(String wallet_coin_index) {
            this.wallet_coin_index = wallet_coin_index;
        }

        public void setWallet_mnemonic_saved(String wallet_mnemonic_saved) {
            this.wallet_mnemonic_saved = wallet_mnemonic_saved;
        }

        public void setWallet_password_seed(String wallet_password_seed) {
            this.wallet_password_seed = wallet_password_seed;
        }

        public void setWallet_random_seed(String wallet_random_seed) {
            this.wallet_random_seed = wallet_random_seed;
        }


        public void setIsDefaultWallet(int defaultWallet) {
            isDefaultWallet = defaultWallet;
        }

        public void setWallet_seed(String wallet_seed) {
            this.wallet_seed = wallet_seed;
        }

        public void setHd_address_version(int hd_address_version) {
            this.hd_address_version = hd_address_version;
        }

        public boolean isLn() {
            return isLn;
        }

        public void setLn(boolean ln) {
            isLn = ln;
        }

        public String getEos_active_pub() {
            return eos_active_pub;
        }

        public String getEos_default_account() {
            return eos_default_account;
        }

        public String getEos_account() {
            return eos_account;
        }


        public String getEos_other() {
            return eos_other;
        }

        public String getEos_ower_pub() {
            return eos_ower_pub;
        }

        public String getEos_seed() {
            return eos_seed;
        }

        public void setEos_active_pub(String eos_active_pub) {
            this.eos_active_pub = eos_active_pub;
        }

        public void setEos_default_account(String eos_default_account) {
            this.eos_default_account = eos_default_account;
        }


        public void setEos_other(String eos_other) {
            this.eos_other = eos_other;
        }

        public void setEos_ower_pub(String eos_ower_pub) {
            this.eos_ower_pub = eos_ower_pub;
        }

        public void setEos_seed(String eos_seed) {
            this.eos_seed = eos_seed;
        }


        public String getWallet_phone() {
            return wallet_phone;
        }


        public void setWallet_phone(String wallet_phone) {
            this.wallet_phone = wallet_phone;
        }


    }

    /**
     * Serializable holder of one EOS account record. Every field is a String and every accessor
     * plainly reads or writes its field.
     */
    public static class EosAccountDBModel implements Serializable {
        private String wallet_id;
        private String coin_type;
        private String eos_account_list;
        private String eos_account_state; // 账户状态
        private String eos_main_account;
        private String eos_active_pub;
        private String eos_ower_pub;
        private String eos_ower_priv_encry;
        private  String eos_active_priv_encry;

        private String eos_eth_priv_encry; // eth的私钥
        private String eos_registered_Wallet;

        private String eos_other;

        private String balance;

        public String getBalance() {
            return balance;
        }

        public String getCoin_type() {
            return coin_type;
        }

        public String getEos_ower_priv_encry() {
            return eos_ower_priv_encry;
        }

        public String getWallet_id() {
            return wallet_id;
        }

        public String getEos_account_list() {
            return eos_account_list;
        }

        public String getEos_account_state() {
            return eos_account_state;
        }

        public String getEos_active_priv_encry() {
            return eos_active_priv_encry;
        }

        public String getEos_active_pub() {
            return eos_active_pub;
        }

        public String getEos_eth_priv_encry() {
            return eos_eth_priv_encry;
        }

        public String getEos_main_account() {
            return eos_main_account;
        }

        public String getEos_ower_pub() {
            return eos_ower_pub;
        }

        public String getEos_registered_Wallet() {
            return eos_registered_Wallet;
        }

        public String getEos_other() {
            return eos_other;
        }


        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCoin_type(String coin_type) {
            this.coin_type = coin_type;
        }

        public void setEos_ower_priv_encry(String eos_ower_priv_encry) {
            this.eos_ower_priv_encry = eos_ower_priv_encry;
        }

        public void setWallet_id(String wallet_id) {
            this.wallet_id = wallet_id;
        }

        public void setEos_account_list(String eos_account_list) {
            this.eos_account_list = eos_account_list;
        }

        public void setEos_account_state(String eos_account_state) {
            this.eos_account_state = eos_account_state;
        }

        public void setEos_active_priv_encry(String eos_active_priv_encry) {
            this.eos_active_priv_encry = eos_active_priv_encry;
        }

        public void setEos_ower_pub(String eos_ower_pub) {
            this.eos_ower_pub = eos_ower_pub;
        }

        public void setEos_active_pub(String eos_active_pub) {
            this.eos_active_pub = eos_active_pub;
        }

        public void setEos_eth_priv_encry(String eos_eth_priv_encry) {
            this.eos_eth_priv_encry = eos_eth_priv_encry;
        }

        public void setEos_main_account(String eos_main_account) {
            this.eos_main_account = eos_main_account;
        }

        public void setEos_registered_Wallet(String eos_registered_Wallet) {
            this.eos_registered_Wallet = eos_registered_Wallet;
        }

        public void setEos_other(String eos_other) {
            this.eos_other = eos_other;
        }
    }

    /**
     * Adds the DOT row for index 1 from the internal chain of the purpose-44 DOT account. This is
     * the same key pair that saveAddresses uses for DOT index 1. publicKey is overwritten with the
     * master public key.
     */
    public void addDotAddress() {
        CoinTypeUtils coinTypeUtils = CoinTypeUtils.DOT;
        DeterministicKey master = HDKeyDerivation.createMasterKey(seed);
        setPublicKey(master.getPubKey());
        String walletId = "";
        try {
            // If hashing throws, the wallet id stays an empty string, and the row below is
            // inserted with that value.
            walletId = HexUtils.toHex(sha256(sha256(getPublicKey())));
        }catch (Exception e){}
        DeterministicKey key = deriveBip44Key(master, coinTypeUtils.coinType);

        DeterministicKey change = deriveChainKey(key,AbstractHD.PathType.INTERNAL_ROOT_PATH);

        Types.Keypair pair = Nacl.fromSecretKey(change.getPrivKeyBytes());
        String addr1 = AddressCodec.encodeAddress(pair.getPublicKey());
        // Stored with the external path type and index 1 even though the key comes from the
        // internal chain key.
        HDAccountAddress hdAccountAddress = new HDAccountAddress(addr1, pair.getPublicKey(),
                AbstractHD.PathType.EXTERNAL_ROOT_PATH,
                1, false, coinTypeUtils.coinType, coinTypeUtils.name());
        List<HDAccountAddress> needBackupAddresses = new ArrayList<>();
        needBackupAddresses.add(hdAccountAddress);
        for (HDAccountAddress address : needBackupAddresses) {
            address.setWallet_id(walletId);
            // The account id is set to 354 rather than taken from coinTypeUtils.
            address.setHdAccountId(354);
        }
        WalletDaoHolder.walletDao.insertAddresses(needBackupAddresses);
    }

    /**
     * 保存登录签名数据
     */
    private void saveLoginSign(Context context,DeterministicKey key,String walletId,String coinName){
        try {
            // the private key bytes are used as entropy for a separate login key tree
            DeterministicKey master = HDKeyDerivation.createMasterKey(mnemonicToSeed(MnemonicCode.getInstance(),key.getPrivKeyBytes()));
            // Hardened child 66 of the separate login tree supplies the value that gets signed.
            // Its public key, in hex, becomes signHash.
            DeterministicKey child = master.deriveHardened(66);
            String signHash = HexUtils.toHex(child.getPubKey());
            // The message is the SHA-256 of signHash's hex string bytes, not of the raw public key
            // bytes.
            byte[] msgHash = com.quarefen.hdaccount.utils.Sha256Hash.create(signHash.getBytes()).getBytes();
            // The signature is made by the imported key itself. The body stores that key's public
            // key, signHash, the child's private key in hex, the signature and the coin name.
            byte[] signature = key.signHashForTRX(msgHash, new KeyParameter(key.getPrivKeyBytes()));
            String sigResult = HexUtils.toHex(signature);
            LoginSignBody body = new LoginSignBody(HexUtils.toHex(key.getPubKey()),signHash,HexUtils.toHex(child.getPrivKeyBytes()),sigResult,coinName);
            // Cached under LOGIN_SIGN_ plus the wallet id, so a later login body for the same id
            // replaces this one.
            CacheManager.getInstance(context).put(body,"LOGIN_SIGN_"+walletId);
           } catch (
                Exception e) {
        }
    }

    /**
     * Same login body as saveLoginSign, but child 66 is taken straight from the given master key
     * and the master key signs. It returns the body it cached, or null on any exception.
     */
    public LoginSignBody createLoginSign(Context context, DeterministicKey master, String walletId){
        try {
            DeterministicKey child = master.deriveHardened(66);
            String signHash = HexUtils.toHex(child.getPubKey());
            byte[] msgHash = com.quarefen.hdaccount.utils.Sha256Hash.create(signHash.getBytes()).getBytes();
            byte[] signature = master.signHashForTRX(msgHash, new KeyParameter(master.getPrivKeyBytes()));
            String sigResult = HexUtils.toHex(signature);
            // This body carries no coin name, unlike the one built by saveLoginSign.
            LoginSignBody body = new LoginSignBody(HexUtils.toHex(master.getPubKey()),signHash,HexUtils.toHex(child.getPrivKeyBytes()),sigResult);
            CacheManager.getInstance(context).put(body,"LOGIN_SIGN_"+walletId);
            return body;
        } catch (
                Exception e) {
        }
        return null;
    }

    /**
     * Each call derives a new master key from the current seed. The caller owns the result and
     * must wipe it.
     */
    public DeterministicKey getMasterKey(){
        DeterministicKey key = HDKeyDerivation.createMasterKey(seed);
        return key;
    }
}
