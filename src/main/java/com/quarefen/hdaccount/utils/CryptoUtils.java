package com.quarefen.hdaccount.utils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The wallet's cipher for seeds, keys and ids: AES/CBC/PKCS5Padding under the password's key
 * (HashUtils), with a random IV. The text is hex of IV followed by the cipher text. A String key
 * is the key's hex (HashUtils.hash / PasswordUtils.hash). Decryption that fails gives "".
 */
public class CryptoUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String encrypt(byte[] key, String data) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return HexUtils.toHex(out);
        } catch (Exception e) {
            return "";
        }
    }

    public static String encrypt(String key, String data) {
        return encrypt(HexUtils.fromHex(key), data);
    }

    public static String decrypt(byte[] key, String data) {
        try {
            byte[] in = HexUtils.fromHex(data);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String key, String data) {
        try {
            return decrypt(HexUtils.fromHex(key), data);
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String decryptSeed(String key, String data) {
        return decrypt(key, data);
    }

    public static String encryptMnemonic(String key, String mnemonic) {
        return encrypt(key, mnemonic);
    }
}
