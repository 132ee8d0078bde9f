package com.quarefen.hdaccount.db;

/**
 * The wallet store; the same type as dao.WalletDao.
 */
public interface WalletDao extends com.quarefen.hdaccount.dao.WalletDao {
}
