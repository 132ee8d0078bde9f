package io.github.novacrypto.bip39;

/**
 * Stands in for NovaCrypto BIP39's MnemonicGenerator (not served): only its type, which
 * ontology-sdk-java's MnemonicCode needs to load; new mnemonics are made by the app.
 */
public class MnemonicGenerator {

    public interface Target {
    }
}
