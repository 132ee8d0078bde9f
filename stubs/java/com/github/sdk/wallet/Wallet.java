package com.github.sdk.wallet;

import com.github.ontio.sdk.wallet.ONTAccount;

import java.util.List;

/**
 * Stands in for the Ontology wallet SDK's Wallet (the app's fork of ontology-sdk-java, not
 * served): the accounts of an ONT wallet, the first being its default.
 */
public class Wallet {

    private List<ONTAccount> accounts;

    public List<ONTAccount> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<ONTAccount> accounts) {
        this.accounts = accounts;
    }

    /**
     * The default account, null when the wallet has none.
     */
    public ONTAccount getDefaultAccount() {
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    public String getDefaultAccountAddress() {
        ONTAccount account = getDefaultAccount();
        return account == null ? "" : account.address;
    }
}
