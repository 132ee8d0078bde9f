/*
 * Checks the ONT accounts that HDAccount hands to the wallet store, both when it is built from a
 * raw private key and when it is built from mnemonic entropy. Before each test, the global DAO is
 * replaced by a proxy that records every insertOntAccount call. Each test then rebuilds the
 * expected address or key with the Ontology SDK and compares it with the recorded arguments.
 */
package com.quarefen.hdaccount.core;

import static org.junit.Assert.assertEquals;

import com.github.ontio.account.Account;
import com.github.ontio.common.Helper;
import com.github.ontio.crypto.SignatureScheme;
import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicCode;
import com.quarefen.hdaccount.dao.WalletDao;
import com.quarefen.hdaccount.db.WalletDaoHolder;
import com.quarefen.hdaccount.db.ont.OntAccountStore;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ONT accounts of a private-key wallet and of a mnemonic wallet, as the wallet store gets them. */
@RunWith(RobolectricTestRunner.class)
public class HDAccountOntTest {

    /**
     * Holds the argument array of each insertOntAccount call, in call order. Index 0 holds the
     * address, 2 the encrypted key, 4 the Base64 salt and 8 the asset name.
     */
    private final List<Object[]> ontRows = new ArrayList<>();

    @Before
    public void recordOntRows() {
        // Must run before HDAccount is built, so that its inserts reach this proxy instead of a
        // database.
        WalletDaoHolder.walletDao = (WalletDao) Proxy.newProxyInstance(WalletDao.class.getClassLoader(),
                new Class<?>[] {WalletDao.class}, (proxy, method, args) -> {
                    if (method.getName().equals("insertOntAccount")) ontRows.add(args);
                    // Boolean and int results cannot be null, because unboxing null would throw,
                    // so these get false and 0.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
    }

    @Test
    public void privateKeyWalletStoresTheSdksAddressAndTheKeyUnderThePassword() throws Exception {
        String key = "c19f16785b8f3543bbaf5e1dbb5d398dfa6c85aaad54fc9d71203ce83e505c07";
        new HDAccount(key, CoinTypeUtils.ONT, "pass1234", false, RuntimeEnvironment.getApplication());

        Object[] ont = ontRows.get(0);
        assertEquals(new Account(Helper.hexToBytes(key), SignatureScheme.SHA256WITHECDSA).getAddressU160().toBase58(), ont[0]);
        // Decrypting field 2 with the password, the address and the salt decoded from field 4
        // gives back the hex key, so the key is stored under that password.
        assertEquals(key, Account.getGcmDecodedPrivateKey((String) ont[2], "pass1234", (String) ont[0],
                Base64.getDecoder().decode((String) ont[4]), 16384, SignatureScheme.SHA256WITHECDSA));
        assertEquals("ONT", ont[8]);
        // The private-key wallet stores at least two rows: ONT first, then ONG.
        assertEquals("ONG", ontRows.get(1)[8]);
    }

    @Test
    public void mnemonicWalletStoresTheAccountTheSdkDerivesFromItsWords() throws Exception {
        new HDAccount(MnemonicCode.getInstance(), new byte[16], "pass1234", false,
                new ArrayList<>(Collections.singletonList("ONT")), RuntimeEnvironment.getApplication());

        String words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
        // Derives the expected address independently from the same words through the SDK's own
        // BIP-44 routine.
        String address = new Account(com.github.ontio.crypto.MnemonicCode.getPrikeyFromMnemonicCodesStrBip44(words),
                SignatureScheme.SHA256WITHECDSA).getAddressU160().toBase58();
        assertEquals(address, ontRows.get(0)[0]);
        // Field 1 is enough for the account store to reload the account with the same address.
        assertEquals(address, OntAccountStore.loadAccount((String) ontRows.get(0)[1]).address);
    }
}
