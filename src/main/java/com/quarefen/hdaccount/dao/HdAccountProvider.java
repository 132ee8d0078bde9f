package com.quarefen.hdaccount.dao;

/**
 * Gives the library the app's stores.
 */
public abstract class HdAccountProvider {

    public abstract WalletDao getWalletDao();

    public abstract AddressDao getAddressDao();

    public abstract OntDao getOntDao();
}
