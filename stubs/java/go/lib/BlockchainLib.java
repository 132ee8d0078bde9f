package go.lib;

import com.google.gson.Gson;

import org.bouncycastle.crypto.digests.Blake2bDigest;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Base32;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.Sign;

import com.quarefen.hdaccount.utils.HexUtils2;
import wallet.gem.com.gem.eos.crypto.ec.EcPublicKey;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the Go library's package blockchain, reached through the natives of
 * blockchain.Blockchain (stubs/c/gojni.c). It makes the wallets of a mnemonic and the wallet of an
 * imported private key, as the JSON the app reads:
 * {"table":[{"addresslist":[{"address","publickey","privatekey","addressindex"}]}]}.
 * Coins: FIL (secp256k1 at m/44'/461'/0'/0/i, f1 addresses), ETH, HT, BNB (0x addresses at
 * m/44'/60'/0'/0/i, m/44'/1010'/0'/0/i, m/44'/714'/0'/0/i, as the wallet derives them), and DOT, KSM,
 * KAR (ed25519 from the first 32 bytes of the BIP-39 seed, hard-derived //i for i > 0, SS58 with
 * prefix 0, 2, 8), VEX (secp256k1 at m/44'/616'/0'/0/i, the wallet's VEX path, its public key in
 * the chain's text form) and XWC (secp256k1 at m/44'/559'/0'/0/i, "XWC" and the Base58Check of version 0x35
 * and the RIPEMD-160 of the SHA-256 of the compressed key). Any other coin is an error, as for a coin
 * the library doesn't know.
 */
public class BlockchainLib {

    private static final int HARDENED = Bip32ECKeyPair.HARDENED_BIT;

    /** The version byte of an XWC address's Base58Check payload. */
    private static final byte XWC_VERSION = 0x35;

    /**
     * count wallets (address index 0..count-1) of the coin. mnemonic is the phrase, or the hex of
     * its entropy (read as English words) or of its 64-byte BIP-39 seed. The keys are hex for every
     * coin served here, so the WIF/hex flag changes nothing.
     */
    public static String createWallets(String mnemonic, String coinName, long count, boolean wifAndHex) throws Exception {
        byte[] seed = seedOf(mnemonic);
        List<Map<String, Object>> table = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            table.add(wallet(coinName, keyAt(coinName, seed, i), i));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("table", table);
        return new Gson().toJson(result);
    }

    /**
     * The wallet of one private key (hex, or base64 for FIL's exported form).
     */
    public static String importPrivateKey(String coinName, String privateKey, boolean isSegwit, boolean isHex) throws Exception {
        return new Gson().toJson(wallet(coinName, parseKey(privateKey), 0));
    }

    private static Map<String, Object> wallet(String coinName, byte[] privateKey, int index) throws Exception {
        String coin = coinName == null ? "" : coinName.toUpperCase(Locale.ROOT);
        byte[] publicKey;
        String address;
        switch (coin) {
            case "FIL":
                publicKey = secp256k1Public(privateKey, false);
                byte[] payload = blake2b(publicKey, 160);
                byte[] checksum = blake2b(concat(new byte[]{1}, payload), 32);
                address = "f1" + Base32.toBase32String(concat(payload, checksum)).replace("=", "").toLowerCase(Locale.ROOT);
                break;
            case "ETH":
            case "HT":
            case "BNB":
                publicKey = secp256k1Public(privateKey, false);
                address = Keys.toChecksumAddress(Keys.getAddress(new BigInteger(1, Arrays.copyOfRange(publicKey, 1, 65))));
                break;
            case "DOT":
            case "KSM":
            case "KAR":
                publicKey = new Ed25519PrivateKeyParameters(privateKey, 0).generatePublicKey().getEncoded();
                address = ss58(ss58Prefix(coin), publicKey);
                break;
            case "VEX":
                publicKey = secp256k1Public(privateKey, true);
                address = "VEX" + new EcPublicKey(publicKey).toString().substring(3);
                break;
            case "XWC":
                publicKey = secp256k1Public(privateKey, true);
                byte[] xwcPayload = concat(new byte[]{XWC_VERSION}, ripemd160(Hash.sha256(publicKey)));
                address = "XWC" + base58(concat(xwcPayload, Arrays.copyOf(Hash.sha256(Hash.sha256(xwcPayload)), 4)));
                break;
            default:
                throw new Exception("unsupported coin " + coinName);
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("address", address);
        entry.put("publickey", Hex.toHexString(publicKey));
        entry.put("privatekey", Hex.toHexString(privateKey));
        entry.put("addressindex", index);
        List<Map<String, Object>> addresses = new ArrayList<>();
        addresses.add(entry);
        Map<String, Object> wallet = new LinkedHashMap<>();
        wallet.put("addresslist", addresses);
        return wallet;
    }

    private static byte[] keyAt(String coinName, byte[] seed, int index) throws Exception {
        String coin = coinName == null ? "" : coinName.toUpperCase(Locale.ROOT);
        switch (coin) {
            case "FIL":
                return bip44(seed, 461, index);
            case "ETH":
                return bip44(seed, 60, index);
            case "VEX":
                return bip44(seed, 616, index);
            case "HT":
                return bip44(seed, 1010, index);
            case "BNB":
                return bip44(seed, 714, index);
            case "DOT":
            case "KSM":
            case "KAR":
                byte[] key = Arrays.copyOf(seed, 32);
                return index == 0 ? key : ed25519HardDerive(key, index);
            case "XWC":
                return bip44(seed, 559, index);
            default:
                throw new Exception("unsupported coin " + coinName);
        }
    }

    private static byte[] bip44(byte[] seed, int coinType, int index) {
        Bip32ECKeyPair master = Bip32ECKeyPair.generateKeyPair(seed);
        Bip32ECKeyPair child = Bip32ECKeyPair.deriveKeyPair(master,
                new int[]{44 | HARDENED, coinType | HARDENED, HARDENED, 0, index});
        return toBytes32(child.getPrivateKey());
    }

    /**
     * Substrate's hard junction //index for ed25519: blake2b-256(SCALE("Ed25519HDKD") ‖ seed ‖
     * chain code), the chain code being the index as 64-bit little endian, padded to 32 bytes.
     */
    private static byte[] ed25519HardDerive(byte[] seed, long index) {
        byte[] chainCode = new byte[32];
        for (int i = 0; i < 8; i++) {
            chainCode[i] = (byte) (index >>> (8 * i));
        }
        byte[] tag = "Ed25519HDKD".getBytes(StandardCharsets.US_ASCII);
        return blake2b(concat(concat(new byte[]{(byte) (tag.length << 2)}, tag), concat(seed, chainCode)), 256);
    }

    private static byte[] seedOf(String mnemonic) {
        String text = mnemonic == null ? "" : mnemonic.trim();
        if (text.matches("[0-9a-fA-F]+")) {
            if (text.length() == 128) {
                return Hex.decode(text);
            }
            if (text.length() % 8 == 0 && text.length() >= 32 && text.length() <= 64) {
                text = MnemonicUtils.generateMnemonic(Hex.decode(text));
            }
        }
        byte[] pass = Normalizer.normalize(text, Normalizer.Form.NFKD).getBytes(StandardCharsets.UTF_8);
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA512Digest());
        generator.init(pass, "mnemonic".getBytes(StandardCharsets.UTF_8), 2048);
        return ((KeyParameter) generator.generateDerivedParameters(512)).getKey();
    }

    private static byte[] parseKey(String privateKey) throws Exception {
        String key = privateKey == null ? "" : privateKey.trim();
        if (key.startsWith("0x") || key.startsWith("0X")) {
            key = key.substring(2);
        }
        if (key.matches("[0-9a-fA-F]{64}([0-9a-fA-F]{64})?")) {
            // 32 bytes, or a 64-byte ed25519 secret (seed ‖ public key)
            return Arrays.copyOf(Hex.decode(key), 32);
        }
        try {
            byte[] decoded = Base64.decode(key);
            if (decoded.length == 32) {
                return decoded;
            }
        } catch (RuntimeException ignored) {
        }
        // WIF (VEX)
        return Hex.decode(HexUtils2.toHexPrivateKey(key));
    }

    private static byte[] secp256k1Public(byte[] privateKey, boolean compressed) {
        return Sign.publicPointFromPrivate(new BigInteger(1, privateKey)).getEncoded(compressed);
    }

    private static int ss58Prefix(String coin) {
        switch (coin) {
            case "KSM":
                return 2;
            case "KAR":
                return 8;
            default:
                return 0;
        }
    }

    private static String ss58(int prefix, byte[] publicKey) {
        byte[] body = concat(new byte[]{(byte) prefix}, publicKey);
        byte[] hash = blake2b(concat("SS58PRE".getBytes(StandardCharsets.US_ASCII), body), 512);
        return base58(concat(body, Arrays.copyOf(hash, 2)));
    }

    private static final String BASE58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

    private static String base58(byte[] data) {
        StringBuilder sb = new StringBuilder();
        BigInteger value = new BigInteger(1, data);
        BigInteger base = BigInteger.valueOf(58);
        while (value.signum() > 0) {
            BigInteger[] qr = value.divideAndRemainder(base);
            sb.append(BASE58.charAt(qr[1].intValue()));
            value = qr[0];
        }
        for (int i = 0; i < data.length && data[i] == 0; i++) {
            sb.append('1');
        }
        return sb.reverse().toString();
    }

    private static byte[] ripemd160(byte[] data) {
        RIPEMD160Digest digest = new RIPEMD160Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[20];
        digest.doFinal(out, 0);
        return out;
    }

    static byte[] blake2b(byte[] data, int bits) {
        Blake2bDigest digest = new Blake2bDigest(bits);
        digest.update(data, 0, data.length);
        byte[] out = new byte[bits / 8];
        digest.doFinal(out, 0);
        return out;
    }

    private static byte[] toBytes32(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[32];
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, out, 32 - length, length);
        return out;
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
