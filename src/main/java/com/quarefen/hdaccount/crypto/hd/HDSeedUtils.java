package com.quarefen.hdaccount.crypto.hd;

import com.quarefen.hdaccount.crypto.mnemonic.MnemonicCode;
import com.quarefen.hdaccount.utils.HexUtils;

import java.util.List;

public class HDSeedUtils {

    /**
     * The BIP-39 seed of the words (empty passphrase), as hex.
     */
    public static String mnemonicToSeed(List<String> words) {
        return HexUtils.toHex(MnemonicCode.toSeed(words, ""));
    }
}
