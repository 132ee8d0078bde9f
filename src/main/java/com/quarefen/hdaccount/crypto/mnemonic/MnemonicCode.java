/*
 * Implements BIP-39 over 2048-word lists. toMnemonic appends SHA-256 checksum bits to the entropy
 * and reads off 11-bit word indexes. toEntropy reverses that and verifies the checksum. toSeed
 * stretches the phrase into a 64-byte seed without needing any list. Word lists are loaded lazily
 * per type, from a stream provider set on the class or, for English, from the class path, and
 * cached on the shared instance. setWordList picks the list that toMnemonic and toEntropy use, so
 * it has to run before them to switch away from English.
 */
package com.quarefen.hdaccount.crypto.mnemonic;

import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * BIP-39: entropy to words and back, and words to the 64-byte seed.
 */
public class MnemonicCode {

    /**
     * BIP-39's iteration count; changing it changes every seed.
     */
    private static final int PBKDF2_ROUNDS = 2048;

    /** Where the English list sits on the class path when no stream provider is set (web3j's copy). */
    private static final String CLASSPATH_ENGLISH = "/en-mnemonic-word-list.txt";

    /**
     * Created lazily; getInstance is synchronized, so only one instance is ever made.
     */
    private static MnemonicCode instance;

    /**
     * Static and shared by all callers; set it before the first getWordList for a type, since a
     * cached list is not read again.
     */
    private static WordListStreamProvider wordListStreamProvider;

    /**
     * Loaded lists by type; a list that failed to load is not stored, so a later call tries again.
     */
    private final HashMap<MnemonicWordList, List<String>> wordLists = new HashMap<>();

    private MnemonicWordList wordListType = MnemonicWordList.English;

    public static synchronized MnemonicCode getInstance() {
        if (instance == null) {
            instance = new MnemonicCode();
        }
        return instance;
    }

    public static MnemonicCode instance() {
        return getInstance();
    }

    public static void setWordListStreamProvider(WordListStreamProvider provider) {
        wordListStreamProvider = provider;
    }

    public void setWordList(MnemonicWordList wordList) {
        this.wordListType = wordList;
    }

    /**
     * The words of the current list, or null when the list can't be read.
     */
    public synchronized List<String> getWordList() {
        List<String> words = wordLists.get(wordListType);
        if (words == null) {
            try {
                words = readWordList(openWordList(wordListType));
                wordLists.put(wordListType, words);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return words;
    }

    private static InputStream openWordList(MnemonicWordList type) throws IOException {
        // The provider's stream takes precedence over the class path; a provider that lacks the
        // type falls through.
        if (wordListStreamProvider != null) {
            InputStream stream = wordListStreamProvider.getWordListStreams().get(type);
            if (stream != null) {
                return stream;
            }
        }
        // Only English has a fallback here, so ZhCN needs a provider that supplies it.
        if (type == MnemonicWordList.English) {
            InputStream stream = MnemonicCode.class.getResourceAsStream(CLASSPATH_ENGLISH);
            if (stream != null) {
                return stream;
            }
        }
        throw new IOException("no word list " + type);
    }

    private static List<String> readWordList(InputStream stream) throws IOException {
        List<String> words = new ArrayList<>(2048);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty()) {
                    words.add(line);
                }
            }
        }
        // 2048 words give exactly 11 bits per index. Blank lines and surrounding whitespace are
        // dropped before counting, so a trailing empty line still passes.
        if (words.size() != 2048) {
            throw new IOException("word list has " + words.size() + " words");
        }
        return words;
    }

    public List<String> toMnemonic(byte[] entropy) throws MnemonicException.MnemonicLengthException {
        // Entropy must be a multiple of 4 bytes, since the checksum takes one bit per 32 entropy
        // bits.
        if (entropy.length % 4 > 0) {
            throw new MnemonicException.MnemonicLengthException("entropy length not multiple of 32 bits");
        }
        if (entropy.length == 0) {
            throw new MnemonicException.MnemonicLengthException("entropy is empty");
        }
        List<String> wordList = getWordList();
        byte[] hash = sha256(entropy);
        boolean[] hashBits = bytesToBits(hash);
        boolean[] entropyBits = bytesToBits(entropy);
        int checksumLengthBits = entropyBits.length / 32;

        boolean[] concatBits = new boolean[entropyBits.length + checksumLengthBits];
        System.arraycopy(entropyBits, 0, concatBits, 0, entropyBits.length);
        System.arraycopy(hashBits, 0, concatBits, entropyBits.length, checksumLengthBits);

        ArrayList<String> words = new ArrayList<>();
        // Example: 16 bytes give 128 bits plus 4 checksum bits, 132 bits, 12 words; 32 bytes give
        // 256 plus 8, 24 words. A multiple of 32 plus a thirty-second of it is always a multiple
        // of 11.
        int nwords = concatBits.length / 11;
        for (int i = 0; i < nwords; ++i) {
            // Each index is read most significant bit first, giving a value from 0 to 2047.
            int index = 0;
            for (int j = 0; j < 11; ++j) {
                index <<= 1;
                if (concatBits[(i * 11) + j]) {
                    index |= 0x1;
                }
            }
            words.add(wordList.get(index));
        }
        return words;
    }

    public byte[] toEntropy(List<String> words) throws MnemonicException.MnemonicLengthException,
            MnemonicException.MnemonicWordException, MnemonicException.MnemonicChecksumException {
        if (words.size() % 3 > 0) {
            throw new MnemonicException.MnemonicLengthException("Word list size must be multiple of three words.");
        }
        if (words.size() == 0) {
            throw new MnemonicException.MnemonicLengthException("Word list is empty.");
        }
        List<String> wordList = getWordList();
        int concatLenBits = words.size() * 11;
        boolean[] concatBits = new boolean[concatLenBits];
        int wordindex = 0;
        for (String word : words) {
            // indexOf is an exact, case-sensitive match against the current list, searched
            // linearly.
            int ndx = wordList.indexOf(word);
            if (ndx < 0) {
                throw new MnemonicException.MnemonicWordException(word);
            }
            for (int ii = 0; ii < 11; ++ii) {
                concatBits[(wordindex * 11) + ii] = (ndx & (1 << (10 - ii))) != 0;
            }
            ++wordindex;
        }

        // There is one checksum bit in every 33: 12 words give 132 bits, 4 checksum bits and 128
        // entropy bits, 16 bytes.
        int checksumLengthBits = concatLenBits / 33;
        int entropyLengthBits = concatLenBits - checksumLengthBits;

        byte[] entropy = new byte[entropyLengthBits / 8];
        for (int ii = 0; ii < entropy.length; ++ii) {
            for (int jj = 0; jj < 8; ++jj) {
                if (concatBits[(ii * 8) + jj]) {
                    entropy[ii] |= 1 << (7 - jj);
                }
            }
        }

        // Recomputes the checksum from the rebuilt entropy and compares it bit by bit with the
        // trailing bits of the words.
        boolean[] hashBits = bytesToBits(sha256(entropy));
        for (int i = 0; i < checksumLengthBits; ++i) {
            if (concatBits[entropyLengthBits + i] != hashBits[i]) {
                throw new MnemonicException.MnemonicChecksumException();
            }
        }
        return entropy;
    }

    /**
     * PBKDF2-HMAC-SHA512 over the space-joined words, salt "mnemonic" + passphrase, both NFKD.
     */
    public static byte[] toSeed(List<String> words, String passphrase) {
        // The seed depends only on the exact strings given and their single-space joining, not on
        // any word list.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < words.size(); i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(words.get(i));
        }
        byte[] pass = Normalizer.normalize(sb, Normalizer.Form.NFKD).getBytes(StandardCharsets.UTF_8);
        byte[] salt = Normalizer.normalize("mnemonic" + passphrase, Normalizer.Form.NFKD).getBytes(StandardCharsets.UTF_8);
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA512Digest());
        generator.init(pass, salt, PBKDF2_ROUNDS);
        // 512 bits make the 64-byte seed.
        return ((KeyParameter) generator.generateDerivedParameters(512)).getKey();
    }

    private static byte[] sha256(byte[] data) {
        try {
            // Every Java platform must provide SHA-256, so the catch is not expected to run.
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean[] bytesToBits(byte[] data) {
        boolean[] bits = new boolean[data.length * 8];
        for (int i = 0; i < data.length; ++i) {
            for (int j = 0; j < 8; ++j) {
                // Most significant bit first, matching the bit order that toMnemonic and toEntropy
                // use.
                bits[(i * 8) + j] = (data[i] & (1 << (7 - j))) != 0;
            }
        }
        return bits;
    }
}
