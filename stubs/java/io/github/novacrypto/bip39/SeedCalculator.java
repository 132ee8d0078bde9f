package io.github.novacrypto.bip39;

/**
 * Stands in for NovaCrypto BIP39's SeedCalculator (not served; ontology-sdk-java's MnemonicCode and
 * HdPrivateKey make their seeds with it).
 */
public class SeedCalculator {

    public SeedCalculatorByWordListLookUp withWordsFromWordList(WordList wordList) {
        return new SeedCalculatorByWordListLookUp();
    }
}
