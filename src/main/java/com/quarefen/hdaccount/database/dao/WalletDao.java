/*
 * Static shortcuts that forward Lightning wallet deletes and the host address write to
 * WalletDaoHolder.walletDao, which must be set first or every call fails with a
 * NullPointerException.
 */
package com.quarefen.hdaccount.database.dao;

import com.quarefen.hdaccount.db.WalletDaoHolder;

/**
 * The wallet store's Lightning rows, called statically.
 */
public interface WalletDao extends com.quarefen.hdaccount.dao.WalletDao {

    static void removeWallet(String walletId) {
        WalletDaoHolder.walletDao.deleteLnWallet(walletId);
    }

    static void removeAddresses(String walletId) {
        WalletDaoHolder.walletDao.deleteLnAddresses(walletId);
    }

    static void saveEscrowAddr(String escrowAddr, String walletId) {
        WalletDaoHolder.walletDao.setLnHostAddr(escrowAddr, walletId);
    }
}
