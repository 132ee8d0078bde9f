/*
 * Derives one DeterministicKey from a fixed hex private key with HexUtils2.deriveKey. It then
 * checks that AddressUtils.deriveAddress turns that same key into a Bitcoin-style address for BTC
 * and a 0x-prefixed lowercase hex address for ETH, with the coin chosen by its name and its coin
 * type together.
 */
package com.quarefen.hdaccount.utils;

import static org.junit.Assert.assertEquals;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.crypto.hd.DeterministicKey;

import org.junit.Test;

public class AddressUtilsTest {

    @Test
    public void privateKeyGivesItsAddress() {
        DeterministicKey key = HexUtils2.deriveKey(
                "0000000000000000000000000000000000000000000000000000000000000001", "BTC");
        assertEquals("1BgGZ9tcN4rm9KBzDn7KprQz87SZ26SAMH",
                AddressUtils.deriveAddress("BTC", CoinTypeUtils.BTC.coinType, key));
        assertEquals("0x7e5f4552091a69125d5dfcb7b8c2659029395bdf",
                AddressUtils.deriveAddress("ETH", CoinTypeUtils.ETH.coinType, key));
    }
}
