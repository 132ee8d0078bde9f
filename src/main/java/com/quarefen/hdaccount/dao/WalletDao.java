/*
 * Declares every read and write the library needs from the app's wallet database: HD address rows
 * per coin, Lightning wallets with their addresses, passwords, names, backup and host address, and
 * ONT account rows. Implementations supply only the abstract methods. Each default method passes
 * its arguments unchanged to one abstract method and returns its result, so both sets of names
 * reach the same code.
 */
package com.quarefen.hdaccount.dao;

import com.quarefen.hdaccount.bean.LnHdAddressEntity;
import com.quarefen.hdaccount.bean.LnHdWalletEntity;
import com.quarefen.hdaccount.core.HDAccount;
import com.quarefen.hdaccount.core.Out;

import java.util.List;

/**
 * The wallet store (HdWalletStore, the app's OntAccountDao). db.WalletDao and the two static
 * forms in database.dao / db.dao are this type; HDAccount calls it through WalletDaoHolder by the
 * names of the default methods.
 */
public interface WalletDao {

    List<HDAccount.HDAccountAddress> listAddresses(String address, String coinName);

    List<HDAccount.HDAccountAddress> listAddressesInWallet(int hdAccountId, String wallet_id, String coinName);

    int count();

    List<HDAccount.HDAccountAddress> listAddressesByAccountAndAddress(int hdAccountId, String address, String coinName);

    void insertAddresses(List<HDAccount.HDAccountAddress> list);

    void setLnEncryptWalletId(String walletId, String encryptWalletId);

    void deleteLnAddresses(String walletId);

    int countLnWallets();

    void insertLnAddress(LnHdAddressEntity address);

    void insertLnWallet(LnHdWalletEntity entity);

    void clearLnEncryptedPassword(String walletId);

    List<LnHdWalletEntity> listLnWalletsById(String walletId);

    List<LnHdWalletEntity> listLnWallets();

    List<LnHdAddressEntity> listAllLnAddresses();

    List<LnHdAddressEntity> listLnAddresses(String walletId);

    List<LnHdAddressEntity> listLnAddressesByAddress(String address);

    void setLnEncryptedPassword(String walletId, String encryptedPassword);

    void setLnWalletName(String walletId, String wallet_name);

    void deleteLnWallet(String walletId);

    void setLnWalletBackup(String walletId, String backup);

    boolean existsWalletId(String walletId);

    List<HDAccount.HDAccountAddress> listAddressesForOuts(List<Out> listOut, String coinName);

    void deleteCoinAddresses(String walletId, String coinName);

    void insertAddressVersion(String walletId, String coinName, int addressVersion, boolean isNewAddress);

    void setLnHostAddr(String hostAddr, String walletId);

    int countOntAccounts(String walletId, String coinName);

    int saveOntAccount(String address, String walletId, String key, String encAlg, String salt, String hash, String publicKey, String signatureScheme, String coinName);

    /**
     * Its size plus countLnWallets is the wallet total that db.dao.WalletDao.getMultiWalletNum
     * reports.
     */
    List<String> listWalletIds();

    /**
     * Gives the same answer as existsWalletId.
     */
    default boolean hasWallet(String walletId) {
        return existsWalletId(walletId);
    }

    /**
     * This method and queryAddresses both forward to listAddressesInWallet with the same
     * arguments, so they return the same rows.
     */
    default List<HDAccount.HDAccountAddress> queryAllAddresses(int hdAccountId, String walletId, String coinName) {
        return listAddressesInWallet(hdAccountId, walletId, coinName);
    }

    default List<HDAccount.HDAccountAddress> queryAddresses(int hdAccountId, String walletId, String coinName) {
        return listAddressesInWallet(hdAccountId, walletId, coinName);
    }

    /**
     * Forwards to listAddressesForOuts; which outputs match is left to the implementation.
     */
    default List<HDAccount.HDAccountAddress> queryAddressesByOuts(List<Out> outs, String coinName) {
        return listAddressesForOuts(outs, coinName);
    }

    default void deleteAddresses(String walletId, String coinName) {
        deleteCoinAddresses(walletId, coinName);
    }

    /**
     * Forwards to insertAddressVersion, so whether this adds a new row or changes an existing one
     * depends on the implementation.
     */
    default void updateAddressState(String walletId, String coinName, int addressVersion, boolean isNewAddress) {
        insertAddressVersion(walletId, coinName, addressVersion, isNewAddress);
    }

    /**
     * Returns whatever saveOntAccount returns, with the arguments in the same order, so callers
     * must keep that order.
     */
    default int insertOntAccount(String address, String walletId, String key, String encAlg, String salt, String hash,
                                 String publicKey, String signatureScheme, String coinName) {
        return saveOntAccount(address, walletId, key, encAlg, salt, hash, publicKey, signatureScheme, coinName);
    }
}
