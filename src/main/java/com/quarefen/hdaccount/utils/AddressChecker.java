/*
 * Turns 20-byte public-key hashes into coin addresses and checks address strings. Base58Check work
 * goes through AddressDecoder, with a version byte chosen per coin by versionOf. Bech32 strings
 * are built here from convertBits, bech32Checksum and polymod, which share the hrpExpand form of
 * the human-readable part. Validation decodes the address and matches its version byte per coin.
 * The password rule and a stream reader sit alongside and share no state with the rest.
 */
package com.quarefen.hdaccount.utils;

import com.quarefen.hdaccount.CoinTypeUtils;
import com.quarefen.hdaccount.exception.AddressFormatException;

import org.bouncycastle.crypto.digests.RIPEMD160Digest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;

/**
 * Address encoding and checks for the Bitcoin-style coins, and the password rule.
 */
public class AddressChecker {

    /**
     * This is the Bech32 alphabet: a 5-bit value v is written as the character at index v, and
     * isBech32 maps each character back with indexOf.
     */
    private static final String BECH32_CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l";

    /**
     * encodeBech32 and isBech32 both use this part, so only "bc1" strings are made and accepted as
     * segwit.
     */
    private static final String BTC_HRP = "bc";

    /**
     * RIPEMD-160 of the SHA-256 of the public key.
     */
    public static byte[] hashPublicKey(byte[] pub) {
        // The key is hashed once with SHA-256, and RIPEMD-160 of that 32-byte digest then fills
        // the 20-byte output.
        byte[] sha = Sha256Hash.create(pub).getBytes();
        RIPEMD160Digest digest = new RIPEMD160Digest();
        digest.update(sha, 0, sha.length);
        byte[] out = new byte[20];
        digest.doFinal(out, 0);
        return out;
    }

    public static byte[] hash160(byte[] pub) {
        return hashPublicKey(pub);
    }

    /**
     * The checksum hash of a Base58Check payload: double SHA-256 of length bytes from offset.
     */
    public static byte[] doubleSha256(byte[] data, int offset, int length) {
        return AddressDecoder.doubleSha256(data, offset, length);
    }

    /**
     * Picks the version byte of the pay-to-pubkey-hash address; every coin not listed here, BTC
     * and BCH included, falls back to 0x00.
     */
    private static int versionOf(int coinType) {
        if (coinType == CoinTypeUtils.BTG.coinType) {
            return 0x26;
        }
        if (coinType == CoinTypeUtils.LTC.coinType) {
            return 0x30;
        }
        if (coinType == CoinTypeUtils.DOGE.coinType) {
            return 0x1e;
        }
        return 0x00;
    }

    /**
     * The pay-to-pubkey-hash address of the coin; EOS and VEX write the public key as their prefix
     * plus Base58 of the key and the first 4 bytes of its RIPEMD-160, ATOM the hash in Bech32
     * ("cosmos1...").
     */
    public static String encodeBase58(byte[] hash, int coinType, byte[] pub) {
        // For ATOM the 20-byte hash regroups to 32 five-bit values (160 / 5), with no
        // witness-version value in front, unlike encodeBech32.
        if (coinType == CoinTypeUtils.ATOM.coinType) {
            return bech32("cosmos", convertBits(hash, 8, 5, true));
        }
        if (CoinTypeUtils.isEOS(coinType) || CoinTypeUtils.isVEX(coinType)) {
            String prefix = CoinTypeUtils.isEOS(coinType) ? "EOS" : "VEX";
            RIPEMD160Digest digest = new RIPEMD160Digest();
            digest.update(pub, 0, pub.length);
            byte[] md = new byte[20];
            digest.doFinal(md, 0);
            // Arrays.copyOf pads the key with four zero bytes, which the next line overwrites with
            // the digest's first four bytes; the hash parameter is not used on this path.
            byte[] data = Arrays.copyOf(pub, pub.length + 4);
            System.arraycopy(md, 0, data, pub.length, 4);
            return prefix + AddressDecoder.encode(data);
        }
        // All other coins get Base58Check of the version byte plus the hash: a 20-byte hash gives
        // a 21-byte payload, and 25 bytes once the checksum is added.
        return toAddress(hash, versionOf(coinType));
    }

    /**
     * Base58Check of the version byte and the 20-byte hash.
     */
    public static String toAddress(byte[] hash160, int version) {
        // The payload is one byte longer than the hash, and the (byte) cast keeps only the low 8
        // bits of version.
        byte[] payload = new byte[hash160.length + 1];
        payload[0] = (byte) version;
        System.arraycopy(hash160, 0, payload, 1, hash160.length);
        return AddressDecoder.encodeChecked(payload);
    }

    /**
     * The native segwit (P2WPKH, witness version 0) address of the 20-byte key hash.
     */
    public static String encodeBech32(byte[] hash, int coinType) {
        // The 20 bytes give 32 five-bit values; the 0 put in front is the witness version, so data
        // holds 33 values before the 6 checksum values follow. coinType is not read, so every
        // result carries the "bc" part.
        byte[] program = convertBits(hash, 8, 5, true);
        byte[] data = new byte[program.length + 1];
        data[0] = 0;
        System.arraycopy(program, 0, data, 1, program.length);
        return bech32(BTC_HRP, data);
    }

    /**
     * The Bech32 string of the 5-bit values under the human-readable part.
     */
    private static String bech32(String hrp, byte[] data) {
        // The checksum covers both the human-readable part and the data, so the same data under
        // another hrp gets a different tail.
        byte[] checksum = bech32Checksum(hrp, data);
        StringBuilder sb = new StringBuilder(hrp).append('1');
        // Each value must be in 0..31 to index the 32-character alphabet; convertBits and
        // bech32Checksum only produce such values.
        for (byte b : data) {
            sb.append(BECH32_CHARSET.charAt(b));
        }
        for (byte b : checksum) {
            sb.append(BECH32_CHARSET.charAt(b));
        }
        return sb.toString();
    }

    /**
     * True for a valid "bc1" address (the wallet's segwit addresses).
     */
    public static boolean isBech32(String address) {
        if (address == null) {
            return false;
        }
        // Lowercasing first lets all-upper-case and mixed-case input through to the checksum test.
        String s = address.toLowerCase(Locale.ROOT);
        int pos = s.lastIndexOf('1');
        // Rejects the string unless its last '1' sits right after "bc" and at least six characters
        // follow it for the checksum. The alphabet has no '1', so any later '1' fails this test.
        if (!s.startsWith(BTC_HRP + "1") || pos != BTC_HRP.length() || s.length() < pos + 7) {
            return false;
        }
        // values holds every character after the separator, data and checksum together, as 5-bit
        // numbers; a character outside the alphabet ends the check with false.
        int[] values = new int[s.length() - pos - 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = BECH32_CHARSET.indexOf(s.charAt(pos + 1 + i));
            if (values[i] < 0) {
                return false;
            }
        }
        // A valid string, checksum included, folds to exactly 1. Only the checksum is tested here,
        // not the witness version or the program length.
        return polymod(hrpExpand(BTC_HRP), values) == 1;
    }

    public static boolean isSegwitAddress(String address) {
        return isBech32(address);
    }

    /**
     * Addresses whose keys come from the m/49' account.
     */
    public static boolean isSpecialAddress(String address) {
        return isBech32(address);
    }

    /**
     * A Base58Check address of 21 payload bytes (version and hash).
     */
    public static boolean isValid(String address) {
        // A 25-byte decoded string with a matching checksum gives a 21-byte payload, and any
        // version byte passes. Bad characters, short input or a bad checksum all end in false.
        try {
            return AddressDecoder.decodeChecked(address).length == 21;
        } catch (AddressFormatException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Checks the address against the coin's version bytes; BTC also takes segwit addresses.
     */
    public static boolean isValid(String coinName, String address) {
        // An unknown coin name gives false before any decoding.
        CoinTypeUtils coin = CoinTypeUtils.getByName(coinName);
        if (coin == null) {
            return false;
        }
        // BTC and USDT try Bech32 first; if that check fails, the address still falls through to
        // the Base58Check test.
        if ((coin == CoinTypeUtils.BTC || coin == CoinTypeUtils.USDT) && isBech32(address)) {
            return true;
        }
        byte[] payload;
        try {
            payload = AddressDecoder.decodeChecked(address);
        } catch (AddressFormatException | RuntimeException e) {
            return false;
        }
        if (payload.length != 21) {
            return false;
        }
        // The & 0xff turns the signed byte into 0..255 so it can be compared with the hex
        // constants; for example, byte -128 becomes 128.
        int version = payload[0] & 0xff;
        // Coins missing from the switch, ATOM and the ETH-style chains among them, end in the
        // default false.
        switch (coin) {
            case BTC:
            case USDT:
            case BCH:
                return version == 0x00 || version == 0x05;
            case BTG:
                return version == 0x26 || version == 0x17;
            case LTC:
                return version == 0x30 || version == 0x32 || version == 0x05;
            case DOGE:
                return version == 0x1e || version == 0x16;
            case TRX:
                return version == 0x41;
            case ONT:
            case ONG:
                return version == 0x17;
            default:
                return false;
        }
    }

    /**
     * The password rule: letters and digits, both present.
     */
    public static boolean isValid(CharSequence password) {
        boolean letter = false;
        boolean digit = false;
        // Only ASCII letters and digits set a flag; any other character is passed over without
        // failing the check, so "ab1!" passes and "abc" does not.
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c < 128 && Character.isLetter(c)) {
                letter = true;
            } else if (c < 128 && Character.isDigit(c)) {
                digit = true;
            }
        }
        return letter && digit;
    }

    public static boolean isValidPassword(String password) {
        return isValid((CharSequence) password);
    }

    public static boolean passwordAvailable(String password) {
        return isValid((CharSequence) password);
    }

    /**
     * Reads the stream to its end in 4096-byte chunks and decodes all the bytes at once, so a
     * multi-byte character split across chunks still decodes. The stream is left open for the
     * caller.
     */
    public static String streamToString(InputStream in, String charsetName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString(charsetName);
    }

    /**
     * The checksum state starts at 1 and folds in the hrp values, then the data values. Each step
     * keeps the low 25 bits shifted up by 5, adds the new value, and for each of the old top 5
     * bits that was set XORs in the matching constant.
     */
    private static int polymod(int[] hrp, int[] values) {
        int[] gen = {0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3};
        int chk = 1;
        int[][] parts = {hrp, values};
        for (int[] part : parts) {
            for (int v : part) {
                int b = chk >>> 25;
                chk = ((chk & 0x1ffffff) << 5) ^ v;
                for (int i = 0; i < 5; i++) {
                    if (((b >>> i) & 1) == 1) {
                        chk ^= gen[i];
                    }
                }
            }
        }
        return chk;
    }

    /**
     * The result has length 2n+1: the high bits of each character, a 0 separator, then the low 5
     * bits of each character; "bc" becomes [3, 3, 0, 2, 3].
     */
    private static int[] hrpExpand(String hrp) {
        int[] out = new int[hrp.length() * 2 + 1];
        for (int i = 0; i < hrp.length(); i++) {
            out[i] = hrp.charAt(i) >> 5;
            out[i + hrp.length() + 1] = hrp.charAt(i) & 31;
        }
        return out;
    }

    private static byte[] bech32Checksum(String hrp, byte[] data) {
        // Six trailing zeros leave room for the checksum in the polymod input, and the XOR with 1
        // makes the finished string fold to 1 in isBech32.
        int[] values = new int[data.length + 6];
        for (int i = 0; i < data.length; i++) {
            values[i] = data[i];
        }
        int mod = polymod(hrpExpand(hrp), values) ^ 1;
        byte[] out = new byte[6];
        for (int i = 0; i < 6; i++) {
            // Splits the 30-bit result into six 5-bit values, highest first (shifts of 25, 20, 15,
            // 10, 5 and 0).
            out[i] = (byte) ((mod >>> (5 * (5 - i))) & 31);
        }
        return out;
    }

    /**
     * Regroups bits big-endian: acc collects input bits, and each full toBits group is written
     * from the top. With pad, a leftover is shifted left to fill one last group; for example, 0xff
     * from 8 to 5 bits gives [31, 28].
     */
    private static byte[] convertBits(byte[] data, int fromBits, int toBits, boolean pad) {
        int acc = 0;
        int bits = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int maxv = (1 << toBits) - 1;
        for (byte value : data) {
            // The & 0xff stops a negative byte from sign-extending into acc.
            acc = (acc << fromBits) | (value & 0xff);
            bits += fromBits;
            while (bits >= toBits) {
                bits -= toBits;
                out.write((acc >>> bits) & maxv);
            }
        }
        if (pad && bits > 0) {
            out.write((acc << (toBits - bits)) & maxv);
        }
        return out.toByteArray();
    }
}
