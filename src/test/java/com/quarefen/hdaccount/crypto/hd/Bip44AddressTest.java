/*
 * Rebuilds the standard test mnemonic the way HDAccount does and checks the resulting addresses.
 * The words become entropy, the entropy becomes words again, and those words become a seed with an
 * empty passphrase. A master key from that seed is then walked along m/44'/coin'/0'/0/0 for BTC,
 * LTC, DOGE and ETH, and each result is checked against a known address.
 */
package com.quarefen.hdaccount.crypto.hd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.crypto.mnemonic.MnemonicCode;
import com.quarefen.hdaccount.utils.AddressChecker;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.web3j.crypto.Credentials;

/**
 * The BIP-39 test mnemonic, derived as HDAccount does: entropy, words, seed, m/44'/coin'/0'/0/0.
 */
public class Bip44AddressTest {

    @Test
    public void bip39VectorGivesBtcLtcDogeAndEthAddresses() throws Exception {
        List<String> words = Arrays.asList(("abandon abandon abandon abandon abandon abandon abandon abandon abandon "
                + "abandon abandon about").split(" "));
        MnemonicCode code = MnemonicCode.getInstance();
        byte[] entropy = code.toEntropy(words);
        assertArrayEquals(new byte[16], entropy);
        byte[] seed = MnemonicCode.toSeed(code.toMnemonic(entropy), "");
        DeterministicKey master = HDKeyDerivation.createMasterKey(seed);

        // The first three levels (purpose, coin, account) are hardened; the change and index
        // levels are not. The coin level is 0 for BTC.
        DeterministicKey btc = master.deriveHardened(44).deriveHardened(0).deriveHardened(0).deriveSoftened(0).deriveSoftened(0);
        byte[] pub = btc.getPubKey();
        // Passes 0 as the coin type for BTC, while LTC and DOGE pass their CoinTypeUtils values.
        assertEquals("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA",
                AddressChecker.encodeBase58(AddressChecker.hashPublicKey(pub), 0, pub));

        DeterministicKey ltc = master.deriveHardened(44).deriveHardened(2).deriveHardened(0).deriveSoftened(0).deriveSoftened(0);
        DeterministicKey doge = master.deriveHardened(44).deriveHardened(3).deriveHardened(0).deriveSoftened(0).deriveSoftened(0);
        // Joins the LTC and DOGE addresses with a space so that one assertion checks both.
        assertEquals("LUWPbpM43E2p7ZSh8cyTBEkvpHmr3cB8Ez DBus3bamQjgJULBJtYXpEzDWQRwF5iwxgC",
                AddressChecker.encodeBase58(AddressChecker.hashPublicKey(ltc.getPubKey()), CoinTypeUtils.LTC.coinType, ltc.getPubKey()) + " "
                + AddressChecker.encodeBase58(AddressChecker.hashPublicKey(doge.getPubKey()), CoinTypeUtils.DOGE.coinType, doge.getPubKey()));

        DeterministicKey eth = master.deriveHardened(44).deriveHardened(60).deriveHardened(0).deriveSoftened(0).deriveSoftened(0);
        // web3j returns the address in lowercase hex, so the mixed-case expected value is
        // lowercased before the comparison.
        assertEquals("0x9858EfFD232B4033E47d90003D41EC34EcaEda94".toLowerCase(),
                Credentials.create(eth.getPrivKey().toString(16)).getAddress());
    }
}
