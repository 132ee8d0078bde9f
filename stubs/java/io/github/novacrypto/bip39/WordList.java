package io.github.novacrypto.bip39;

/**
 * Stands in for NovaCrypto BIP39's WordList (not served; ontology-sdk-java's MnemonicCode and
 * HdPrivateKey need it): a BIP39 word list.
 */
public interface WordList {
}
