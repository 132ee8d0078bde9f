package com.quarefen.hdaccount.db;

/**
 * The wallet store HDAccount writes to; the app sets it (OntAccountDao.getInstance()).
 */
public class WalletDaoHolder {

    public static com.quarefen.hdaccount.dao.WalletDao walletDao;
}
