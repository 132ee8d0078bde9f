package com.quarefen.hdaccount.db.dao;

import com.quarefen.hdaccount.db.WalletDaoHolder;

/**
 * The wallet store, called statically.
 */
public interface WalletDao extends com.quarefen.hdaccount.dao.WalletDao {

    /**
     * How many wallets there are, multi-coin and single-coin ones with the Lightning ones.
     */
    static int getMultiWalletNum() {
        return WalletDaoHolder.walletDao.listWalletIds().size() + WalletDaoHolder.walletDao.countLnWallets();
    }
}
