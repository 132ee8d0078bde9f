package io.github.novacrypto.bip39.wordlists;

import io.github.novacrypto.bip39.WordList;

/**
 * Stands in for NovaCrypto BIP39's English word list (not served; ontology-sdk-java names it for
 * its seeds). The seed of a mnemonic needs only its words, so no list is carried.
 */
public enum English implements WordList {
    INSTANCE
}
