package io.github.novacrypto.bip39;

import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.Collection;

/**
 * Stands in for NovaCrypto BIP39's SeedCalculatorByWordListLookUp (not served).
 */
public class SeedCalculatorByWordListLookUp {

    /**
     * The BIP39 seed: PBKDF2-HMAC-SHA512 of the NFKD words joined by spaces, salted with
     * "mnemonic" and the passphrase, 2048 rounds, 64 bytes.
     */
    public byte[] calculateSeed(Collection<? extends CharSequence> words, String passphrase) {
        String mnemonic = Normalizer.normalize(String.join(" ", words), Normalizer.Form.NFKD);
        String salt = Normalizer.normalize("mnemonic" + passphrase, Normalizer.Form.NFKD);
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA512Digest());
        generator.init(mnemonic.getBytes(StandardCharsets.UTF_8), salt.getBytes(StandardCharsets.UTF_8), 2048);
        return ((KeyParameter) generator.generateDerivedParameters(512)).getKey();
    }
}
